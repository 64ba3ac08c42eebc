package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import io.landavo.waautoreply.ui.ResponderSettings;
import io.landavo.waautoreply.ui.Tutorial;

public final class NavigationClickListener implements Preference.OnPreferenceClickListener {

    public final int action;
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final SettingsFragment settingsFragment;

        // Action 0 opens the responder settings, 1 the store listing, and any other value the
        // tutorial.
        switch (this.action) {
            case 0:
                settingsFragment = this.settings;
                settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), ResponderSettings.class));
                break;

            case 1:
                settingsFragment = this.settings;
                // The market scheme needs an installed store app; without one, the web listing for
                // the same package opens instead.
                try {
                    settingsFragment.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + settingsFragment.requireContext().getPackageName()))
                    );
                } catch (ActivityNotFoundException e) {
                    settingsFragment.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + settingsFragment.requireContext().getPackageName())));
                }
                break;

            default:
                settingsFragment = this.settings;
                settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), Tutorial.class));
                break;
        }
        return false;
    }

    public NavigationClickListener(SettingsFragment settings, int action) {
        this.action = action;
        this.settings = settings;
    }
}
