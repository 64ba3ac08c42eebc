/*
 * Resolves the app's MAIN/LAUNCHER activity through the package manager, as a launcher would, and
 * starts it on a fresh install. It prints the non-empty texts of the visible views that lie on
 * screen. It then checks that the launcher is Intro showing its first slide, with three dots and
 * the skip button visible.
 */
package io.landavo.waautoreply.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does (the manifest's MAIN/LAUNCHER activity) on a fresh install and
 * prints the texts its screen shows. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroStartTest {

    @Test
    public void freshInstallShowsFirstSlideWithThreeDots() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage restricts resolution to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first match; this throws if the manifest declares no launcher activity.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);

        // Passing the launch intent gives the activity the same intent a launcher would send.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen of " + launcher.getSimpleName() + ":" + texts);

        // The cast fails the test if the launcher activity is not Intro.
        Intro intro = (Intro) activity;
        assertFalse(intro.isFinishing());
        assertEquals(0, intro.pager.getCurrentItem());
        assertEquals(3, intro.dotsLayout.getChildCount());
        assertTrue(intro.skipView.getVisibility() == View.VISIBLE);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Skips hidden views and those laid out off the screen, such as the pager's next page.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped, so only visible words are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
