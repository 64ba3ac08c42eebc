/*
 * Shows the device's phone contacts as a checklist and, unless premium is unlocked, shows ads.
 * Before the list is built, the saved selection is loaded from ReplySettingsStore into the shared
 * DataStore.names, because ContactAdapter ticks each row whose name is in that list. Names are
 * read from the contacts provider sorted by display name, with consecutive repeats dropped, and
 * passed to the adapter. Each row's checkbox gets a ContactCheckListener built from the adapter
 * and the row position. When the "isPremiumUnlocked" flag is false, a banner goes into the ad
 * container and an interstitial is requested with AllContactsAdListener attached.
 */
package io.landavo.waautoreply.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ActivityAllContactsBinding;
import app.media.DataStore;
import app.media.ReplySettingsStore;
import app.media.StringListToken;

import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.banner.BannerOptions;
import io.landavo.waautoreply.R;

import java.util.ArrayList;
import java.util.List;

public class AllContacts extends AppCompatActivity {

    public ActivityAllContactsBinding binding;
    public ReplySettingsStore prefs;
    /**
     * Both lists receive the same names in the same order; only contactNames is handed to the
     * adapter.
     */
    public ArrayList<String> contactNames;
    public ArrayList<String> allContactNames;


    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_contacts);
        prefs = new ReplySettingsStore(this);
        // This must happen before the adapter is set, since onBindViewHolder reads DataStore.names
        // to choose each checkbox's state.
        DataStore.names = prefs.getList(ReplySettingsStore.CONTACT_NAMES, new StringListToken());

        contactNames = new ArrayList<>();
        allContactNames = new ArrayList<>();


        String previousName = "";
        // A contact with several numbers yields one row per number, and sorting by display name
        // puts those rows next to each other so the check below can collapse them: for example,
        // Ann, Ann, Bob becomes Ann, Bob.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // Check for duplicates and exclude them
            if (!name.equals(previousName)) {
                contactNames.add(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                allContactNames.add(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                // Only the last kept name is remembered, so repeats are removed only because the
                // ascending sort makes them adjacent.
                previousName = name;
            }
        }
        cursor.close();

        // Create and set the adapter for the RecyclerView
        ContactAdapter adapter = new ContactAdapter(contactNames);
        binding.contactsList.setAdapter(adapter);

        binding.backButton.setOnClickListener(view -> {
            onBackPressed();
        });


        // Premium state is a boolean in the preferences file named after the app-name string; it
        // defaults to false, so ads show whenever the key is absent.
        SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);


        if (!sharedPreferences.getBoolean("isPremiumUnlocked", false)) {

            @SuppressLint("CutPasteId")
            FrameLayout containerLayout = findViewById(R.id.ad_view_container);


            // Show the banner ad
            Banner.show("722703", new BannerOptions().placeInContainer(containerLayout), this);
        }

        SharedPreferences sharedPreferences1 = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        if (!sharedPreferences1.getBoolean("isPremiumUnlocked", false)) {

            // The interstitial is only requested here; the listener requests it again after each
            // show or failed show.
            Interstitial.request("722702");

            Interstitial.setInterstitialListener(new AllContactsAdListener());
        }

    }

    /**
     * The adapter keeps the list reference it is given and reads it on every bind and count.
     */
    public final class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
        public List<String> items;
        public ContactAdapter(List<String> items) {
            this.items = items;
        }
        @NonNull
        @Override
        public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contacts, parent, false);
            return new ContactViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ContactViewHolder holder, @SuppressLint("RecyclerView") int position) {

            holder.nameView.setText(items.get(position));
            // The initial view shows the name's first character, for example "Bob" gives "B".
            holder.initialView.setText(String.valueOf(items.get(position).charAt(0)));

            // The checked state is set on every bind, because reused holders would otherwise keep
            // the previous row's tick; the previous row's listener is detached first.
            holder.checkBox.setOnCheckedChangeListener(null);
            // An exact string match against the saved names decides the tick, so a name differing
            // in any character is shown unticked.
            if (DataStore.names.contains(items.get(position))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // The listener is attached only after setChecked, so setting the restored state
            // doesn't reach ContactCheckListener.
            holder.checkBox.
                    setOnCheckedChangeListener(new ContactCheckListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class ContactViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, initialView;
            public CheckBox checkBox;


            /**
             * The three views are looked up once per inflated row and then reused on each bind.
             */
            public ContactViewHolder(@NonNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.cb_listcontacts);
                nameView = itemView.findViewById(R.id.tvcontactsname_listcontacts);
                initialView = itemView.findViewById(R.id.tvcontactsinitialsname_listcontacts);


            }
        }
    }
}
