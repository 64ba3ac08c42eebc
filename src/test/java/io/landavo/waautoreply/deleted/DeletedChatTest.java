package io.landavo.waautoreply.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.media.ConsentPrefs;
import app.media.PermissionHelper;
import io.landavo.waautoreply.R;
import io.landavo.waautoreply.fragment.MediaFragment;
import io.landavo.waautoreply.fragment.MessageFragment;
import io.landavo.waautoreply.ui.DeletedChat;
import io.landavo.waautoreply.utils.MediaObService;

@RunWith(RobolectricTestRunner.class)
public class DeletedChatTest {
    static final String AD = "722702";
    final Application app = RuntimeEnvironment.getApplication();
    final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        Interstitial.reset();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    static DeletedChat start() {
        return Robolectric.buildActivity(DeletedChat.class).setup().get();
    }

    void grant() {
        shadowOf(app).grantPermissions(PermissionHelper.PERMISSIONS);
    }

    /** The last shown dialog that holds a view with this id. */
    static Dialog dialogWith(int viewId) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                found = d;
            }
        }
        return found;
    }

    static Fragment current(DeletedChat activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.deleted_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void withPermissionsPicksFolderPersistsItAndStartsCopying() {
        grant();
        DeletedChat activity = start();
        String appName = app.getString(R.string.app_name);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        assertTrue(new File(dcim, appName + "/images").isDirectory());
        assertTrue(new File(dcim, appName + "/videos").isDirectory());
        assertTrue(new File(music, appName + "/audios").isDirectory());
        assertEquals(MediaObService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMedia");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), PermissionHelper.prefs.getString("main_uri", ""));
        assertEquals("content://com.android.externalstorage.documents/tree/primary:Media",
                PermissionHelper.prefs.getString("main_uri_string", ""));
        assertTrue(PermissionHelper.isSafGranted(activity));
        // A later start finds the folder granted and opens no picker.
        DeletedChat again = start();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertEquals(tree, again.mainUri);
    }

    @Test
    public void withoutPermissionsOnlyTheDialogWhoseCardRequestsThem() {
        DeletedChat activity = start();
        Dialog dialog = dialogWith(R.id.dialogContainerCard);
        assertNotNull(dialog);
        assertNull(dialogWith(R.id.safCheckBox));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        dialog.findViewById(R.id.dialogContainerCard).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Granted afterwards: the folders are made and, from API 30 on, the rationale opens the picker.
        grant();
        activity.onRequestPermissionsResult(1, PermissionHelper.PERMISSIONS, new int[]{0, 0, 0});
        dialogWith(R.id.button_saf_rationale).findViewById(R.id.button_saf_rationale).performClick();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void belowApi30NoFolderPickerAndFoldersAtStorageRoot() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        grant();
        DeletedChat activity = start();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        File root = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        assertTrue(new File(root, "audios").isDirectory());
        assertTrue(new File(root, "images").isDirectory());
        activity.onRequestPermissionsResult(1, PermissionHelper.PERMISSIONS, new int[]{0, 0, 0});
        assertNull(dialogWith(R.id.button_saf_rationale));
    }

    @Test
    public void withConsentTheSafDialogAsksForTheTickThenOpensSettings() {
        grant();
        DeletedChat activity = start();
        shadowOf(activity).clearNextStartedActivities();
        Dialog saf = dialogWith(R.id.safCheckBox);
        assertNull(dialogWith(R.id.dialogContainerCard));
        View message = saf.findViewById(R.id.safNotifyMessage);
        saf.findViewById(R.id.safProceedBtn).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        saf.findViewById(R.id.safLearnMoreTV).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((CheckBox) saf.findViewById(R.id.safCheckBox)).setChecked(true);
        assertEquals(View.GONE, message.getVisibility());
        saf.findViewById(R.id.safProceedBtn).performClick();
        assertFalse(saf.isShowing());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(new ConsentPrefs(activity).hasConsent());
    }

    @Test
    public void safDialogCancelClosesTheScreen() {
        grant();
        DeletedChat activity = start();
        dialogWith(R.id.safCancelBtn).findViewById(R.id.safCancelBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutConsentTheNotificationDialogCardOpensListenerSettings() {
        grant();
        new ConsentPrefs(app).recordDisclosureAccepted();
        DeletedChat activity = start();
        assertNull(dialogWith(R.id.safCheckBox));
        Dialog dialog = dialogWith(R.id.dialogContainerCard);
        shadowOf(activity).clearNextStartedActivities();
        dialog.findViewById(R.id.dialogContainerCard).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void bottomBarSwitchesFragmentsAndDeletedChatShowsAdOnlyWithoutPremium() {
        Interstitial.setAvailable(AD, true);
        DeletedChat activity = start();
        assertEquals(1, Interstitial.showCount(AD));
        assertTrue(current(activity) instanceof MessageFragment);
        activity.bottomNav.setSelectedItemId(R.id.deletedMedia);
        ShadowLooper.idleMainLooper();
        assertTrue(current(activity) instanceof MediaFragment);
        Interstitial.setAvailable(AD, false);
        activity.bottomNav.setSelectedItemId(R.id.deletedChat);
        ShadowLooper.idleMainLooper();
        assertTrue(current(activity) instanceof MessageFragment);
        assertEquals(1, Interstitial.showCount(AD)); // none available: none shown

        app.getSharedPreferences(app.getString(R.string.app_name), 0).edit()
                .putBoolean("isPremiumUnlocked", true).commit();
        Interstitial.reset();
        Interstitial.setAvailable(AD, true);
        start();
        assertEquals(0, Interstitial.showCount(AD));
        assertEquals(0, Interstitial.requestCount(AD));
    }
}
