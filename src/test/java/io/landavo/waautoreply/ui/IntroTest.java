/*
 * Tests Intro's slider and its first-launch flag. The Next button advances the pager, recolors the
 * dots, and on the last slide becomes Done and hides Skip. Done or Skip opens Home, finishes Intro
 * and clears IsFirstTimeLaunch in the snow-intro-slider preferences. On any later launch Intro
 * goes straight to Home, or to Lock when the app_lock preference is on.
 */
package io.landavo.waautoreply.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.landavo.waautoreply.R;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * Holds IsFirstTimeLaunch, which defaults to true when absent.
     */
    private static SharedPreferences introPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("snow-intro-slider", Context.MODE_PRIVATE);
    }

    /**
     * Consumes the next started activity and checks that it is Home, that Intro is finishing, and
     * that the first-launch flag is now false.
     */
    private static void assertOpensHome(Intro intro) {
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertFalse(introPrefs().getBoolean("IsFirstTimeLaunch", true));
    }

    @Test
    public void nextWalksTheSlidesAndDoneOpensHome() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        // Index 1 of the active-dot color array is the color that the second dot must take once
        // slide 1 is shown.
        int active = intro.getResources().getIntArray(R.array.array_dot_active)[1];

        intro.nextView.performClick();
        assertEquals(1, intro.pager.getCurrentItem());
        assertEquals(active, intro.dots[1].getCurrentTextColor());
        assertEquals(View.VISIBLE, intro.skipView.getVisibility());

        intro.nextView.performClick();
        assertEquals(2, intro.pager.getCurrentItem());
        assertEquals("Done", intro.nextView.getText().toString());
        assertEquals(View.GONE, intro.skipView.getVisibility());
        assertEquals(3, intro.dotsLayout.getChildCount());
        // The flag is still unset on the last slide; only the Done tap clears it.
        assertTrue(introPrefs().getBoolean("IsFirstTimeLaunch", true));

        intro.nextView.performClick();
        assertOpensHome(intro);
    }

    @Test
    public void skipOnFirstLaunchAndEveryLaterLaunchGoHome() {
        Intro first = Robolectric.buildActivity(Intro.class).setup().get();
        assertFalse(first.isFinishing());
        first.skipView.performClick();
        assertOpensHome(first);

        // Only create() is run, so the redirect to Home happens during onCreate, before the slides
        // are shown.
        Intro later = Robolectric.buildActivity(Intro.class).create().get();
        assertOpensHome(later);

        // Reads the default shared preferences; with app_lock on, a later launch goes to Lock
        // instead of Home.
        PreferenceManager.getDefaultSharedPreferences(later).edit().putBoolean("app_lock", true).commit();
        Intro locked = Robolectric.buildActivity(Intro.class).create().get();
        assertEquals(Lock.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
    }
}
