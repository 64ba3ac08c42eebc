/*
 * Robolectric tests of SettingsFragment inside the Settings activity. Each preference is clicked
 * through click(), and the test reads the intent the click started, if any. target() reduces that
 * intent to the started class name or, for implicit intents, the data string. The app-lock tests
 * also check that the fingerprint switch follows the lock switch. Change-pin first creates a pin
 * through LockTest, then follows the confirm dialog into Lock.
 */
package io.landavo.waautoreply.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsFragment fragment;

    /**
     * Idling the main looper lets the fragment transaction finish, so the fragment can be found in
     * android.R.id.content.
     */
    @Before
    public void openSettings() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Returns null when the click started no activity, and consumes the intent it returns.
     */
    private Intent click(String key) {
        Preference preference = fragment.findPreference(key);
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * An explicit intent gives its class name, an implicit one its data, e.g. "mailto:…" or a
     * store URL.
     */
    private static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void autoReplyOpensResponderSettingsAndHelpOpensTutorial() {
        assertEquals(ResponderSettings.class.getName(), target(click("auto_reply")));
        assertEquals(Tutorial.class.getName(), target(click("helpApp")));
    }

    @Test
    public void appLockOnOpensLockAndEnablesFingerprintOffClearsAndDisablesIt() {
        // Fingerprint stays disabled until the app lock is on.
        SwitchPreference finger = fragment.findPreference("finger_auth");
        assertFalse(finger.isEnabled());

        // Turning the lock on starts Lock with the "fromSettings" extra and ticks and enables
        // fingerprint in the same click.
        Intent lock = click("app_lock");
        assertEquals(Lock.class.getName(), target(lock));
        assertEquals("fromSettings", lock.getStringExtra("fromSettings"));
        assertTrue(finger.isChecked());
        assertTrue(finger.isEnabled());

        // The second click turns the lock off, starts nothing, and unticks and disables
        // fingerprint again.
        assertNull(click("app_lock"));
        assertFalse(((SwitchPreference) fragment.findPreference("app_lock")).isChecked());
        assertFalse(finger.isChecked());
        assertFalse(finger.isEnabled());
    }

    @Test
    public void changePinAsksAndYesOpensLockToCreateANewPin() {
        // Creates the pin 1234 first. The starts that step made are then cleared, so the next
        // started intent can only come from the dialog.
        LockTest.type(LockTest.open(new Intent()), "1234");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The click itself starts nothing; it only shows the confirm dialog.
        assertNull(click("change_pin"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to change pin?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Lock.class.getName(), target(lock));
        assertEquals("fromSettings", lock.getStringExtra("fromSettings"));
        // Opening Lock with the intent from the dialog must show the create screen, not the unlock
        // screen.
        Lock opened = LockTest.open(lock);
        assertEquals("Create Passcode", LockTest.pinScreen(opened).titleView.getText().toString());
    }

    @Test
    public void linksOpenTheirPages() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent share = click("shareApp");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        assertEquals("mailto:contact@mail.example", target(click("contact")));
        assertEquals("https://play.google.com/store/search?q=exampledev", target(click("moreApp")));
        assertEquals("https://policy.example/privacy", target(click("privacy")));
    }

    @Test
    public void rateOpensTheStoreOrTheWebListingWithoutStore() {
        // By default Robolectric records any start without resolving it, so the market: link
        // counts as opened.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("market://details?id=" + pkg, target(click("rateApp")));

        String web = "https://play.google.com/store/apps/details?id=" + pkg;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, a start that no activity resolves throws. The market: link
        // now fails and only the web listing, answered by the fake browser, can open, so the
        // fragment has to fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, target(click("rateApp")));
    }
}
