/*
 * Shows the files kept in the app's images, videos and audios folders in one list, switched by
 * three tabs. On each resume the three folders are read again and the list is filled with the
 * files of the tab selected at that moment. MediaTabListener, which is given this fragment, is
 * registered as the handler for tab changes. showTabContent swaps the adapter's list and shows or
 * hides the empty message.
 */
package io.landavo.waautoreply.fragment;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.media.FileUtils;
import app.ui.MediaTabListener;
import io.landavo.waautoreply.R;
import io.landavo.waautoreply.model.AppViewModel;
import io.landavo.waautoreply.utils.MediaObService;

/** The kept media in three tabs: images, videos and audios, each the files of its app folder. */
public class MediaFragment extends Fragment {
    public TabLayout tabs;
    public RecyclerView list;
    public TextView emptyView;
    /**
     * loadMedia replaces these lists rather than appending to them, so they hold only the files
     * from the latest read.
     */
    public ArrayList<AppViewModel> imageFiles = new ArrayList<>();
    public ArrayList<AppViewModel> videoFiles = new ArrayList<>();
    public ArrayList<AppViewModel> audioFiles = new ArrayList<>();
    public final MediaAdapter adapter = new MediaAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media, container, false);
        tabs = root.findViewById(R.id.media_tabs);
        list = root.findViewById(R.id.media_list);
        emptyView = root.findViewById(R.id.media_empty);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // Tabs are added in the order images, videos, audios, and onResume relies on these
        // positions.
        tabs.addTab(tabs.newTab().setText(R.string.deleted_tab_images));
        tabs.addTab(tabs.newTab().setText(R.string.deleted_tab_videos));
        tabs.addTab(tabs.newTab().setText(R.string.deleted_tab_audios));
        tabs.addOnTabSelectedListener(new MediaTabListener(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMedia();
        int position = tabs.getSelectedTabPosition();
        // Position 1 selects videos and 2 selects audios. Any other value, including -1 when no
        // tab is selected, shows images.
        showTabContent(position == 1 ? videoFiles : position == 2 ? audioFiles : imageFiles);
    }

    /** Reads the three app folders again. */
    public void loadMedia() {
        // Each folder is listed with its own type string passed to FileUtils.listMedia;
        // MediaObService.appFolder gives the folder's location.
        imageFiles = FileUtils.listMedia(MediaObService.appFolder(requireContext(), "images").getPath(), "image");
        videoFiles = FileUtils.listMedia(MediaObService.appFolder(requireContext(), "videos").getPath(), "video");
        audioFiles = FileUtils.listMedia(MediaObService.appFolder(requireContext(), "audios").getPath(), "audio");
    }

    public void showTabContent(List<AppViewModel> content) {
        // The adapter keeps the passed list itself, and notifyDataSetChanged redraws every row.
        adapter.items = content;
        adapter.notifyDataSetChanged();
        // The empty message is shown only when the chosen tab has no files.
        emptyView.setVisibility(content.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A row a file: its name and size. */
    public static final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
        public List<AppViewModel> items = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AppViewModel item = items.get(position);
            holder.name.setText(item.name);
            // The size is stored as a string holding a number of bytes and is parsed here.
            // formatShortFileSize then adds a unit, so 2048 shows as a value near 2 with a
            // kilobyte unit.
            holder.size.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), Long.parseLong(item.size)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView size;

            public Holder(View view) {
                super(view);
                name = view.findViewById(R.id.media_name);
                size = view.findViewById(R.id.media_size);
            }
        }
    }
}
