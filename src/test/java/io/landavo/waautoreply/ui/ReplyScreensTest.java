/*
 * Robolectric tests of the reply screens, each checked through the setting it stores in
 * ReplySettingsStore or the activity it starts. The ResponderSettings and GroupReply switches must
 * write the store and show it again, and the AllContacts list must come out deduplicated and
 * sorted from the fake phone book below. Ticks in that list must reach both the static
 * DataStore.names and the stored CONTACT_NAMES list. The contacts screen must request one banner
 * and one interstitial only while the premium flag is off. openContacts registers the provider and
 * lays the list out, so rows exist as view holders before row() looks them up.
 */
package io.landavo.waautoreply.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.Interstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.media.DataStore;
import app.media.ReplySettingsStore;
import app.media.StringListToken;
import io.landavo.waautoreply.R;

@RunWith(RobolectricTestRunner.class)
public class ReplyScreensTest {

    /** The phone book: one row per number, so a name with two numbers comes twice. */
    public static final class Contacts extends ContentProvider {
        /**
         * Returning true tells the framework the provider loaded, so queries on
         * ContactsContract.AUTHORITY reach it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection and selection and always answers a single display-name
         * column, so the screen can only read names from it.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String column = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
            List<String> names = new ArrayList<>(Arrays.asList("Carol", "Alice", "Bob", "Alice"));
            // Sorting happens only when the screen asks for the display-name column first. A sort
            // order such as DISPLAY_NAME + " ASC" gives Alice, Alice, Bob, Carol. Any other order
            // leaves Carol, Alice, Bob, Alice, so a sorted result then has to come from the screen
            // itself.
            if (sortOrder != null && sortOrder.startsWith(column)) {
                Collections.sort(names);
            }
            // The duplicated Alice stands for one contact with two numbers, which the screen has
            // to collapse into one row.
            MatrixCursor cursor = new MatrixCursor(new String[]{column});
            for (String name : names) {
                cursor.addRow(new Object[]{name});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The screen under test only queries, so the write operations answer null or 0 and
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue, so each call checks the
     * next start in order. It throws if nothing was started.
     */
    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Registers the provider again on each call, so every test and every reopen reads the same
     * four rows.
     */
    private static AllContacts openContacts() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AllContacts contacts = Robolectric.buildActivity(AllContacts.class).setup().get();
        RecyclerView list = contacts.binding.contactsList;
        // Measuring with 0 (an unspecified size) and then laying out in a 1000 by 2000 box makes
        // the RecyclerView create view holders for the rows that fit. Without this,
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Runs the work still posted to the main looper, so the list has finished binding before
        // the test reads any row.
        shadowOf(Looper.getMainLooper()).idle();
        return contacts;
    }

    /**
     * Gives null for a position that has no laid-out view holder.
     */
    private static AllContacts.ContactAdapter.ContactViewHolder row(AllContacts contacts, int i) {
        return (AllContacts.ContactAdapter.ContactViewHolder)
                contacts.binding.contactsList.findViewHolderForAdapterPosition(i);
    }

    /**
     * Covers both directions of the switch and shows that a freshly built screen reads the stored
     * value when it is set up.
     */
    @Test
    public void responderSettingsSwitchIsStoredAndRowsOpenContactsAndGroups() {
        ResponderSettings screen = Robolectric.buildActivity(ResponderSettings.class).setup().get();
        // A fresh store has AUTO_REPLY unset, and the screen shows that as off.
        assertFalse(screen.binding.toggleSwitch.isChecked());
        screen.binding.toggleSwitch.setChecked(true);
        assertTrue(new ReplySettingsStore(app()).getBoolean(ReplySettingsStore.AUTO_REPLY));
        assertTrue(Robolectric.buildActivity(ResponderSettings.class).setup().get().binding.toggleSwitch.isChecked());
        screen.binding.toggleSwitch.setChecked(false);
        assertFalse(new ReplySettingsStore(app()).getBoolean(ReplySettingsStore.AUTO_REPLY));

        // rowOne leads to the contacts list and rowTwo to the group screen.
        screen.binding.rowOne.performClick();
        assertEquals(AllContacts.class.getName(), started());
        screen.binding.rowTwo.performClick();
        assertEquals(GroupReply.class.getName(), started());
    }

    @Test
    public void contactsAreListedOnceSortedAndTicksAreStored() {
        // Seeding the store with Bob makes the first screen tick Bob (row 1) and leave Alice (row
        // 0) unticked.
        new ReplySettingsStore(app()).putList(ReplySettingsStore.CONTACT_NAMES, Arrays.asList("Bob"));
        AllContacts contacts = openContacts();
        // Four cursor rows become three names: the duplicate Alice is dropped and the names come
        // out in order.
        assertEquals(Arrays.asList("Alice", "Bob", "Carol"), contacts.contactNames);
        assertFalse(row(contacts, 0).checkBox.isChecked());
        assertTrue(row(contacts, 1).checkBox.isChecked());

        // Ticking Alice and unticking Bob leaves ["Alice"] both in memory and in the store.
        row(contacts, 0).checkBox.setChecked(true);
        row(contacts, 1).checkBox.setChecked(false);
        assertEquals(Arrays.asList("Alice"), DataStore.names);
        assertEquals(Arrays.asList("Alice"),
                new ReplySettingsStore(app()).getList(ReplySettingsStore.CONTACT_NAMES, new StringListToken()));
        // a reused row bound to another contact changes no tick
        contacts.binding.contactsList.getAdapter().onBindViewHolder(row(contacts, 0), 2);
        assertEquals(Arrays.asList("Alice"), DataStore.names);

        // Clears the static list, so the reopened screen can only take its ticks from the stored
        // CONTACT_NAMES.
        DataStore.names = new ArrayList<>();
        AllContacts reopened = openContacts();
        assertTrue(row(reopened, 0).checkBox.isChecked());
        assertFalse(row(reopened, 1).checkBox.isChecked());
        reopened.binding.backButton.performClick();
        assertTrue(reopened.isFinishing());
    }

    /**
     * The stub ad counters are static and outlive a single test, so the test compares against the
     * counts read before the screen opens.
     */
    @Test
    public void contactAdsOnlyWithoutPremium() {
        int banners = Banner.requestCount("722703");
        int interstitials = Interstitial.requestCount("722702");
        openContacts();
        assertEquals(banners + 1, Banner.requestCount("722703"));
        assertEquals(interstitials + 1, Interstitial.requestCount("722702"));

        // Sets the premium flag in the preferences file named after the app name. The second open
        // must then add no request to either counter.
        app().getSharedPreferences(app().getString(R.string.app_name), 0).edit()
                .putBoolean("isPremiumUnlocked", true).commit();
        openContacts();
        assertEquals(banners + 1, Banner.requestCount("722703"));
        assertEquals(interstitials + 1, Interstitial.requestCount("722702"));
    }

    @Test
    public void groupSwitchIsStoredAndShownAgainOnResume() {
        ActivityController<GroupReply> controller = Robolectric.buildActivity(GroupReply.class).setup();
        GroupReply screen = controller.get();
        screen.binding.groupSwitch.setChecked(true);
        assertTrue(new ReplySettingsStore(app()).getBoolean("GroupEnable"));

        // The store is changed while the screen is paused, so the switch can only show false if
        // onResume reads the store again.
        controller.pause();
        new ReplySettingsStore(app()).putBoolean("GroupEnable", false);
        controller.resume();
        assertFalse(screen.binding.groupSwitch.isChecked());
    }

    @Test
    public void tutorialAndWebShowTheirContent() {
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
        TextView text = tutorial.findViewById(R.id.tutorial_text);
        assertEquals(tutorial.getString(R.string.tutorial_text), text.getText().toString());

        Web web = Robolectric.buildActivity(Web.class).setup().get();
        // The shadow records the last URL given to the WebView, so this checks that Web loads its
        // own URL constant.
        assertEquals(Web.URL, shadowOf(web.webView).getLastLoadedUrl());
    }
}
