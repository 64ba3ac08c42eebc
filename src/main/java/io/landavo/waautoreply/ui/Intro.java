/*
 * Runs a three-page onboarding pager, shown only while a stored first-launch flag is still true.
 * onCreate wires the pager, its adapter, the dot indicator and the skip and next buttons.
 * pageListener keeps the dots and button labels in step with the selected page. Every way out goes
 * through openHome, which clears the flag before starting the next screen.
 */
package io.landavo.waautoreply.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.IntroSliderPrefs;
import io.landavo.waautoreply.R;

/**
 * First-launch slider over three layouts. Leaving through skip or through next on the last page
 * clears "IsFirstTimeLaunch", so later launches go straight to Home (through Lock when "app_lock" is on).
 */
public class Intro extends AppCompatActivity {

    public ViewPager pager;
    public LinearLayout dotsLayout;
    public TextView[] dots;
    public int[] pageLayouts;
    public IntroSliderPrefs prefs;
    public TextView skipView;
    public TextView nextView;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_app_intro);

        // The intro is only shown on the first launch
        prefs = new IntroSliderPrefs(this);
        // A missing key defaults to true, so a fresh install counts as a first launch.
        boolean isFirstLaunch = prefs.prefs.getBoolean("IsFirstTimeLaunch", true);
        if (!isFirstLaunch) {
            openHome();
            finish();
        }

        // These layout flags let content draw behind the status bar, which is made transparent a
        // few lines below.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        pager = findViewById(R.id.sliders);
        dotsLayout = findViewById(R.id.dots);
        skipView = findViewById(R.id.skip);
        nextView = findViewById(R.id.next);

        pageLayouts = new int[]{
                R.layout.slide_one,
                R.layout.slide_two,
                R.layout.slide_three
        };

        // The listener redraws the dots only when a page is selected, so the starting page's dots
        // are drawn here.
        updateDots(DEFAULT_INDEX);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        IntroPagerAdapter adapter = new IntroPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageListener);

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHome();
            }
        });
        nextView.setOnClickListener(v -> {
            // Example with three pages: on index 2, nextIndex is 3, which is not below 3, so next
            // on the last page leaves to the home screen.
            int nextIndex = getItem() + 1;
            if (nextIndex < pageLayouts.length) {
                pager.setCurrentItem(nextIndex);
            } else {
                openHome();
            }
        });
    }

    public void openHome() {
        // commit writes synchronously, so the cleared flag is stored before the next screen
        // starts.
        prefs.editor.putBoolean("IsFirstTimeLaunch", false);
        prefs.editor.commit();
        // app_lock is read from the default shared preferences, a different store from the intro's
        // own prefs.
        boolean appLock = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("app_lock", false);
        startActivity(new Intent(this, appLock ? Lock.class : Home.class));
        // Finishing removes the intro from the back stack, so back does not return to it.
        finish();
    }

    private int getItem() {
        return pager.getCurrentItem();
    }

    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // On the last page next becomes the finishing button and skip is hidden, since both
            // would end in openHome.
            if (position == pageLayouts.length - 1) {
                nextView.setText(getString(R.string.ffc_done));
                skipView.setVisibility(View.GONE);
            } else {
                nextView.setText(getString(R.string.next));
                skipView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    public void updateDots(int position) {
        // Rebuilt on every call: the old dot views are removed and one new TextView is created per
        // page.
        dots = new TextView[pageLayouts.length];
        // Both colour arrays are indexed by page position, so each needs at least
        // pageLayouts.length entries; the colours can differ per page.
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            // Every dot first gets the current page's inactive colour; the selected dot is
            // recoloured after the loop.
            dots[i].setTextColor(inactiveColors[position]);
            dotsLayout.addView(dots[i]);
        }

        // Guards an empty page list; position must still lie within 0 to length minus 1.
        if (dots.length > 0) {
            dots[position].setTextColor(activeColors[position]);
        }
    }

    /**
     * Each inflated page view is itself the key object the pager tracks.
     */
    public final class IntroPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageLayouts.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the pager expects the adapter to add the view itself
            // on the next line.
            View view = inflater.inflate(pageLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the view as its key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // Removed views are not cached, so returning to a page inflates its layout again.
            container.removeView(view);
        }

    }

}
