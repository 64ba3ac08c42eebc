/*
 * Switches the media fragment's list when a tab is chosen: position 0 shows image files, 1 shows
 * video files and 2 shows audio files. Before showing video files, it may show an interstitial ad
 * to users whose premium flag is unset, if an ad is ready. Reselect and unselect events are
 * ignored.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.fyber.fairbid.ads.Interstitial;
import com.google.android.material.tabs.TabLayout;
import io.landavo.waautoreply.R;

import io.landavo.waautoreply.fragment.MediaFragment;

public final class MediaTabListener implements TabLayout.OnTabSelectedListener {

    public final MediaFragment fragment;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Context context;
        SharedPreferences prefs;

        // Positions other than 0, 1 or 2 change nothing.
        final int tabPosition = tab.getPosition();
        if (tabPosition == 0)
            this.fragment.showTabContent(this.fragment.imageFiles);
        else if (tabPosition == 1) {
            context = this.fragment.requireContext();
            // Preferences come from the file named by the app_name string in private mode (0), and
            // a missing premium flag counts as false.
            prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
            // Users without premium see an interstitial when opening this tab
            if (!prefs.getBoolean("isPremiumUnlocked", false))
                if (Interstitial.isAvailable("YOUR_PLACEMENT_ID"))
                    Interstitial.show("YOUR_PLACEMENT_ID", this.fragment.getActivity());
            // Video files are shown whether or not an ad was displayed.
            this.fragment.showTabContent(this.fragment.videoFiles);
        } else if (tabPosition == 2)
            this.fragment.showTabContent(this.fragment.audioFiles);
    }

    public MediaTabListener(MediaFragment fragment) {
        this.fragment = fragment;
    }
}
