/*
 * Handles two settings entries: action 0 asks in a dialog whether to change the pin, and any other
 * action opens a store search page in a browser.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import io.landavo.waautoreply.R;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final int action;
    public final SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.action) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(settings.requireActivity()).setTitle(settings.getString(R.string.app_name));
                builder.setMessage("Do you want to change pin?");
                builder.setIcon(R.mipmap.ic_launcher);
                // The dialog can also be closed with Back or an outside tap, doing the same as No.
                builder.setCancelable(true);
                builder.setNegativeButton("No", DismissClickListener.INSTANCE);
                // Yes hands off to LockClickListener, which opens the lock screen.
                builder.setPositiveButton("Yes", new LockClickListener(settings));
                builder.show();
                break;

            default:
                settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledev")));
                break;
        }
        // False leaves the click unconsumed, so the preference's default handling still runs.
        return false;
    }

    public PreferenceClickListener(SettingsFragment settings, int action) {
        this.action = action;
        this.settings = settings;
    }
}
