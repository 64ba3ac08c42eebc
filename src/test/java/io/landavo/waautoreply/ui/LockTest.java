/*
 * Tests Lock's PIN screen in both of its modes. With no stored passcode, typing four digits stores
 * one and opens Home, passing along any CopyContent extra. With a stored passcode, only the
 * matching code finishes Lock. Opened with fromSettings, Lock finishes without starting Home. The
 * helpers open Lock, find its PIN fragment, tap digit keys and read the passcode from the pref_app
 * preferences.
 */
package io.landavo.waautoreply.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /** Opens Lock as the app opens it and returns its PIN fragment from the container. */
    static Lock open(Intent intent) {
        // Idling after setup lets the fragment transaction and its posted work complete before the
        // fragment is looked up.
        Lock lock = Robolectric.buildActivity(Lock.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    static y2.f_2 pinScreen(Lock lock) {
        // Looks the fragment up by its container id on each call, so it is the current instance.
        return (y2.f_2) lock.getSupportFragmentManager().findFragmentById(2131362121);
    }

    static void type(Lock lock, String code) {
        for (char c : code.toCharArray()) {
            // c - '0' maps a digit character to its key index, so '2' taps keys[2].
            pinScreen(lock).keys[c - '0'].performClick();
        }
    }

    static String storedPin(Lock lock) {
        // Null means no passcode is stored yet.
        return lock.getSharedPreferences("pref_app", 0).getString("passCode", null);
    }

    @Test
    public void withoutPinItCreatesOneStoresItAndOpensHome() {
        Lock lock = open(new Intent().putExtra("CopyContent", "hello"));
        assertEquals("Create Passcode", pinScreen(lock).titleView.getText().toString());

        // On the create screen, back does not finish Lock.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        pinScreen(lock).leftButton.performClick();
        assertEquals("Left button pressed", ShadowToast.getTextOfLatestToast());

        assertNull(storedPin(lock));
        type(lock, "1234");
        // Only the presence of a stored value is checked, not its form.
        assertNotNull(storedPin(lock));
        Intent home = shadowOf(lock).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // The CopyContent extra passed to Lock is forwarded to Home.
        assertEquals("hello", home.getStringExtra("CopyContent"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void storedPinUnlocksOnlyWithTheRightCode() {
        Lock fromSettings = open(new Intent().putExtra("fromSettings", "fromSettings"));
        // Preferences start empty in each test, so this first entry creates the passcode that the
        // rest of the test unlocks against.
        type(fromSettings, "2580");
        assertTrue(fromSettings.isFinishing());
        // Opened from settings, Lock finishes without starting Home.
        assertNull(shadowOf(fromSettings).getNextStartedActivity());

        Lock lock = open(new Intent());
        assertEquals("Unlock with Pin or Fingerprint", pinScreen(lock).titleView.getText().toString());
        type(lock, "1111");
        // A wrong code neither finishes Lock nor starts an activity; the screen accepts the next
        // four digits afterwards.
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());

        type(lock, "2580");
        assertTrue(lock.isFinishing());
        Intent home = shadowOf(lock).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("CopyContent"));
    }
}
