/*
 * Shows the stored senders in a vertical list and reloads them through a new UserLoader on every
 * resume. A swipe on a row passes that row's position to deleteAt. deleteAt removes the sender
 * from the adapter's list and from the database, then shows or hides the empty view.
 */
package io.landavo.waautoreply.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MessageAdapter;
import app.media.SwipeDeleteDecoration;
import app.ui.UserLoader;
import database.AppDatabase;
import io.landavo.waautoreply.R;
import model.MessageData;

/**
 * The users whose messages were kept. A left swipe deletes a user with its messages.
 */
public class MessageFragment extends Fragment {
    /**
     * Set in onCreateView and read later by deleteAt, so they are null until the view has been
     * created.
     */
    public Context context;
    public RecyclerView recyclerView;
    public View emptyView;
    public SwipeDeleteDecoration swipeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the returned root itself, so it is inflated with
        // attachToRoot false.
        View root = inflater.inflate(R.layout.store_fragment_users, container, false);
        context = requireContext();
        recyclerView = root.findViewById(R.id.store_users);
        emptyView = root.findViewById(R.id.store_users_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // An anonymous subclass lets the swipe callback reach this fragment's deleteAt.
        swipeCallback = new SwipeDeleteDecoration(context) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The position can be -1 when the row is already leaving the list; deleteAt's
                // range check discards that case.
                deleteAt(viewHolder.getAdapterPosition());
            }
        };
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new loader on each resume makes the list show messages stored while the screen was
        // away.
        new UserLoader(this).execute();
    }

    /** Deletes the user of that row, its messages with it, and takes the row off the list. */
    public void deleteAt(int position) {
        MessageAdapter adapter = (MessageAdapter) recyclerView.getAdapter();
        // Returns without change when no adapter is set yet or the position is out of range, e.g.
        // -1, or 5 in a list of 5.
        if (adapter == null || position < 0 || position >= adapter.users.size()) {
            return;
        }
        // The list is changed before notifyItemRemoved so that the adapter's count already matches
        // what it is told.
        MessageData user = adapter.users.remove(position);
        // The delete runs on the calling thread, which is the UI thread when it comes from a
        // swipe.
        AppDatabase.getInstance(context).database.getUserDao().delete(user);
        adapter.notifyItemRemoved(position);
        // Once the last row is gone, the count is 0 and the empty view appears.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
