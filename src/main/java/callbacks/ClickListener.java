/*
 * Handles a settings preference click according to the code it was built with. Only the CONTACT
 * code opens an email draft to ADDRESS, with the app name as the subject; any other code does
 * nothing.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import app.ui.SettingsFragment;

/**
 * Settings click handler chosen by a code; code 14 ("contact") opens an email draft to the app's
 * address.
 */
public final class ClickListener implements Preference.OnPreferenceClickListener {

    public static final int CONTACT = 14;
    public static final String ADDRESS = "contact@mail.example";

    public final SettingsFragment settings;
    public final int code;

    public ClickListener(SettingsFragment settings, int code) {
        this.settings = settings;
        this.code = code;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (code == CONTACT) {
            // Using ACTION_SENDTO with a mailto URI limits the choice to email apps; EXTRA_EMAIL
            // repeats the address for apps that read the recipient from that extra instead.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ADDRESS));
            mail.putExtra(Intent.EXTRA_EMAIL, new String[]{ADDRESS});
            mail.putExtra(Intent.EXTRA_SUBJECT, settings.getString(io.landavo.waautoreply.R.string.app_name));
            settings.startActivity(mail);
        }
        // Returning false reports the click as not handled, so the preference's own click
        // behaviour still runs after this one.
        return false;
    }
}
