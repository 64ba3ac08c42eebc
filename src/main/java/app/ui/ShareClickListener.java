/*
 * Handles two settings entries: action 0 offers a plain-text share message naming the app and
 * linking its store page, and any other action opens the privacy policy page in a browser.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import io.landavo.waautoreply.R;

public final class ShareClickListener implements Preference.OnPreferenceClickListener {

    public final int action;
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent shareIntent;

        switch (this.action) {
            case 0:
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The text joins a fixed phrase, the app_name string and a store URL built from
                // this package's name.
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT, "Downloader Facebook Videos with " +
                                settings.requireContext().getResources().getString(R.string.app_name) +
                                " -  https://play.google.com/store/apps/details?id=" +
                                settings.requireContext().getPackageName()
                );
                // The text/plain type lets the system offer apps that accept shared text.
                shareIntent.setType("text/plain");
                settings.startActivity(shareIntent);
                break;

            default:
                settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
                break;
        }
        // False leaves the click unconsumed, so default preference handling still runs.
        return false;
    }

    public ShareClickListener(SettingsFragment settings, int action) {
        this.action = action;
        this.settings = settings;
    }
}
