/*
 * Handles three settings entries, chosen by action: 0 opens ResponderSettings, 1 opens this app's
 * store listing and any other value opens Tutorial.
 */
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
        switch (this.action) {
            case 0:
                settings.startActivity(new Intent(settings.getActivity(), ResponderSettings.class));
                break;

            case 1:
                // The market scheme is tried first, and if no installed app handles it,
                // startActivity throws ActivityNotFoundException.
                try {
                    settings.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + settings.requireContext().getPackageName()))
                    );
                } catch (ActivityNotFoundException e) {
                    // Falls back to the same listing as a web page, built from the package name
                    // just as before.
                    settings.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + settings.requireContext().getPackageName())));
                }
                break;

            default:
                settings.startActivity(new Intent(settings.requireContext(), Tutorial.class));
                break;
        }
        // Returning false reports the click as not consumed, so the preference's default handling
        // still runs.
        return false;
    }

    public NavigationClickListener(SettingsFragment settings, int action) {
        this.action = action;
        this.settings = settings;
    }
}
