/*
 * Drives the DeletedChat screen under Robolectric. It covers which dialogs appear with and without
 * storage permissions and consent, the folder picker, and the bottom bar's two tabs. It also
 * covers the background service that copies media files into the app's folders, and the media tabs
 * that list those folders. Interstitial availability and counts are set and read per placement id,
 * and the premium flag is written to the app-named preferences before a screen starts. tearDown
 * restores SDK_INT and the Interstitial state because single tests change both.
 */
package io.landavo.waautoreply.deleted;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.fyber.fairbid.ads.Interstitial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.media.ConsentPrefs;
import app.media.PermissionHelper;
import io.landavo.waautoreply.R;
import io.landavo.waautoreply.fragment.MediaFragment;
import io.landavo.waautoreply.fragment.MessageFragment;
import io.landavo.waautoreply.model.AppViewModel;
import io.landavo.waautoreply.ui.DeletedChat;
import io.landavo.waautoreply.utils.MediaObService;

/** DeletedChat from Home's start, its dialogs, its bottom bar, the media copies and tabs. */
@RunWith(RobolectricTestRunner.class)
public class DeletedChatTest {
    /**
     * Placement ids read back from Interstitial: AD for the screen's start, TAB_AD for the media
     * tabs.
     */
    static final String AD = "722702", TAB_AD = "YOUR_PLACEMENT_ID";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved so tearDown can undo tests that set SDK_INT by reflection.
     */
    final int sdk = Build.VERSION.SDK_INT;
    final String name = app.getString(R.string.app_name);

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Interstitial.reset();
    }

    static DeletedChat start() {
        return Robolectric.buildActivity(DeletedChat.class).setup().get();
    }

    void grant() {
        shadowOf(app).grantPermissions(PermissionHelper.PERMISSIONS);
    }

    void premium() {
        // commit writes at once, so the next screen started reads the flag.
        app.getSharedPreferences(name, 0).edit().putBoolean("isPremiumUnlocked", true).commit();
    }

    /** The view in the last showing dialog that holds it, or null. */
    static View shown(int id) {
        // Walks every dialog shown so far and keeps the last one still showing that holds the id.
        // If two showing dialogs both hold it, the later one wins, and dismissed dialogs are
        // skipped.
        View found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(id) != null ? d.findViewById(id) : found;
        }
        return found;
    }

    static Fragment tab(DeletedChat activity, int item) {
        // Idling the main looper lets the navigation change finish before the nav host's primary
        // fragment is read.
        activity.bottomNav.setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.deleted_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static File write(File file, int size) throws IOException {
        // Creates missing parent folders and fills the file with size zero bytes. Other test
        // classes reuse it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void withPermissionsPicksFolderPersistsItAndStartsCopying() {
        grant();
        DeletedChat activity = start();
        // With permissions granted before start, the screen creates its audio folder under Music
        // and its video folder under DCIM, and starts MediaObService.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory("Music"), name + "/audios").isDirectory());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory("DCIM"), name + "/videos").isDirectory());
        assertEquals(MediaObService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMedia");
        // An OK result carrying the tree uri is stored twice: main_uri keeps the encoded form, and
        // main_uri_string the decoded one, where %3A becomes a colon.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), PermissionHelper.prefs.getString("main_uri", ""));
        assertEquals("content://com.android.externalstorage.documents/tree/primary:Media",
                PermissionHelper.prefs.getString("main_uri_string", ""));
        // A second start finds the saved uri and launches no picker.
        assertNull(shadowOf(start()).getNextStartedActivityForResult()); // the grant persists
    }

    @Test
    public void withoutPermissionsOnlyTheDialogWhoseCardRequestsThem() {
        // Without permissions there is neither the SAF dialog nor a picker. The dialog card shown
        // instead asks for permissions with request code 1.
        DeletedChat activity = start();
        assertNull(shown(R.id.safCheckBox));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shown(R.id.dialogContainerCard).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Granted then: from API 30 on the rationale's button opens the picker.
        grant();
        // Three results of 0, which is PERMISSION_GRANTED, one for each entry of
        // PermissionHelper.PERMISSIONS.
        activity.onRequestPermissionsResult(1, PermissionHelper.PERMISSIONS, new int[]{0, 0, 0});
        shown(R.id.button_saf_rationale).performClick();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void belowApi30NoFolderPickerAndFoldersAtStorageRoot() throws IOException {
        // Below API 30 the folders go under the storage root in a folder named after the app, and
        // no tree picker is involved. tearDown restores the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        grant();
        File root = new File(Environment.getExternalStorageDirectory(), name);
        // The source file sits beside the app's folder under the storage root, so one pass of the
        // service should copy it into audios.
        write(new File(root.getParent(), "WhatsApp/Media/WhatsApp Audio/AUD-1.mp3"), 3);
        DeletedChat activity = start();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(new File(root, "images").isDirectory());
        activity.onRequestPermissionsResult(1, PermissionHelper.PERMISSIONS, new int[]{0, 0, 0});
        assertNull(shown(R.id.button_saf_rationale));
        Robolectric.buildService(MediaObService.class).create().startCommand(0, 1).destroy();
        assertTrue(new File(root, "audios/AUD-1.mp3").exists());
    }

    @Test
    public void withConsentTheSafDialogAsksForTheTickThenOpensSettings() {
        grant();
        DeletedChat activity = start();
        // Drops the activities started during setup, so the checks below see only what the dialog
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        View message = shown(R.id.safNotifyMessage);
        // Proceeding without the tick shows the notice and starts nothing.
        shown(R.id.safProceedBtn).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shown(R.id.safLearnMoreTV).performClick();
        assertNotNull(shown(android.R.id.message));

        ((CheckBox) shown(R.id.safCheckBox)).setChecked(true);
        assertEquals(View.GONE, message.getVisibility());
        shown(R.id.safProceedBtn).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(new ConsentPrefs(activity).hasConsent());
        // Without consent: the notification dialog, whose card opens the settings too.
        DeletedChat again = start();
        shadowOf(again).clearNextStartedActivities();
        assertNull(shown(R.id.safCheckBox));
        shown(R.id.dialogContainerCard).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
        // The SAF dialog's cancel closes the screen.
        new ConsentPrefs(app).prefs.edit().clear().commit();
        DeletedChat third = start();
        shown(R.id.safCancelBtn).performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void bottomBarSwitchesFragmentsAndDeletedChatShowsAdOnlyWithoutPremium() {
        // One available interstitial is shown at start. Switching tabs shows no second one, and
        // with premium set nothing is shown or even requested.
        Interstitial.setAvailable(AD, true);
        DeletedChat activity = start();
        assertEquals(1, Interstitial.showCount(AD));
        assertTrue(tab(activity, R.id.deletedMedia) instanceof MediaFragment);
        assertTrue(tab(activity, R.id.deletedChat) instanceof MessageFragment);
        assertEquals(1, Interstitial.showCount(AD)); // none available any more
        premium();
        Interstitial.reset();
        Interstitial.setAvailable(AD, true);
        start();
        assertEquals(0, Interstitial.showCount(AD) + Interstitial.requestCount(AD));
    }

    @Test
    public void serviceCopiesNewMediaAndTheCopyOutlivesTheOriginal() throws Exception {
        // Source media under Android/media: a 10-byte image, and a 5-byte voice note one folder
        // deeper.
        File media = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
        File image = write(new File(media, "WhatsApp Images/IMG-1.jpg"), 10);
        write(new File(media, "WhatsApp Voice Notes/202350/PTT-1.opus"), 5);
        Intent started = shadowOf(start()).getNextStartedService();
        // The service is built from the intent the screen started, and startCommand runs the first
        // copy pass over the existing files.
        MediaObService service = Robolectric.buildService(MediaObService.class, started).create().startCommand(0, 1).get();
        File copy = new File(MediaObService.appFolder(app, "images"), "IMG-1.jpg");
        assertEquals(10, copy.length());
        assertTrue(new File(MediaObService.appFolder(app, "audios"), "PTT-1.opus").exists());
        // Deleting the source leaves the copy in place, so it is a separate file.
        assertTrue(image.delete());
        assertTrue(copy.exists());

        // A file arriving later is copied through the folder watch.
        File video = new File(MediaObService.appFolder(app, "videos"), "VID-1.mp4");
        // The file is written elsewhere first and then renamed into the watched folder, so it
        // appears there complete in one step.
        File arriving = write(new File(app.getCacheDir(), "VID-1.mp4"), 7);
        assertTrue(new File(media, "WhatsApp Video").mkdirs());
        // Polls up to 100 × 50 ms = 5 s until the service holds at least four observers, after the
        // video folder was created.
        for (int i = 0; i < 100 && service.observers.size() < 4; i++) {
            Thread.sleep(50);
        }
        assertTrue(arriving.renameTo(new File(media, "WhatsApp Video/VID-1.mp4")));
        // Polls up to 5 s until the copy reaches the 7 bytes of the arriving file.
        for (int i = 0; i < 100 && video.length() != 7; i++) {
            Thread.sleep(50);
        }
        assertEquals(7, video.length());
        // Called directly so the folder watches stop before the test ends.
        service.onDestroy();
    }

    @Test
    public void mediaTabsListTheAppFoldersAndSecondTabShowsAdOnlyWithoutPremium() throws IOException {
        // One file per tab: a 2048-byte image and a 4-byte video in the app's folders.
        write(new File(MediaObService.appFolder(app, "images"), "a.jpg"), 2048);
        write(new File(MediaObService.appFolder(app, "videos"), "c.mp4"), 4);
        Interstitial.setAvailable(TAB_AD, true);
        MediaFragment media = (MediaFragment) tab(start(), R.id.deletedMedia);
        AppViewModel image = media.adapter.items.get(0);
        assertEquals("a.jpg 2048 image", image.name + " " + image.size + " " + image.kind);
        assertTrue(image.path.endsWith("/images/a.jpg"));
        // The second tab lists the video and shows the TAB_AD interstitial once.
        media.tabs.getTabAt(1).select();
        assertEquals("video", media.adapter.items.get(0).kind);
        assertEquals(1, Interstitial.showCount(TAB_AD));
        // The third tab's folder has no files, so the list is empty and the empty view is visible.
        media.tabs.getTabAt(2).select();
        assertEquals(0, media.adapter.getItemCount());
        assertEquals(View.VISIBLE, media.emptyView.getVisibility());

        // The count stays at 1 from before, so with premium the second tab shows no further
        // interstitial.
        premium();
        Interstitial.setAvailable(TAB_AD, true);
        ((MediaFragment) tab(start(), R.id.deletedMedia)).tabs.getTabAt(1).select();
        assertEquals(1, Interstitial.showCount(TAB_AD));
    }
}
