/*
 * Builds the settings screen from an XML resource, then attaches a click handler to each known
 * preference key once the view exists, skipping keys the screen lacks. The action integer given to
 * each listener class picks its behavior; for example, NavigationClickListener 0, 1 and 2 serve
 * auto reply, rating and help. The fingerprint switch starts enabled only when the app lock switch
 * is on.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import callbacks.ClickListener;

import app.callbacks2.BoundCallback;
import io.landavo.waautoreply.R;

public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflate the settings XML and install it as the root screen; a non-null rootKey selects
        // a nested PreferenceScreen.
        setPreferencesFromResource(R.xml.settings_prefs, rootKey);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // By now onCreatePreferences has inflated the screen, so findPreference can locate the
        // entries.
        super.onViewCreated(view, savedInstanceState);
        Preference preference;
        preference = this.findPreference("auto_reply");
        if (preference != null)
            preference.setOnPreferenceClickListener(new NavigationClickListener(this, 0));
        SwitchPreference appLock = this.findPreference("app_lock");
        SwitchPreference fingerAuth = this.findPreference("finger_auth");
        // Clicks on the app lock switch go to BoundCallback, which gets both switches so it can
        // act on the fingerprint one.
        if (appLock != null)
            appLock.setOnPreferenceClickListener(new BoundCallback(this, appLock, fingerAuth));
        // Requires finger_auth to exist whenever app_lock does, because fingerAuth is used without
        // a null check.
        if (appLock != null) {
            boolean locked = appLock.isChecked();
            if (locked) {
                fingerAuth.setEnabled(true);
            } else if (!locked) {
                fingerAuth.setEnabled(false);
            }
        }

        preference = this.findPreference("change_pin");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
        }

        // Share and privacy both use ShareClickListener: 0 sends share text and 1 opens the
        // privacy page.
        preference = this.findPreference("shareApp");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new ShareClickListener(this, 0));
        }

        preference = this.findPreference("rateApp");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new NavigationClickListener(this, 1));
        }

        preference = this.findPreference("contact");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new ClickListener(this, 14));
        }

        // PreferenceClickListener 1 opens the store search, while 0 above handles change pin.
        preference = this.findPreference("moreApp");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
        }

        preference = this.findPreference("privacy");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new ShareClickListener(this, 1));
        }

        preference = this.findPreference("helpApp");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new NavigationClickListener(this, 2));
        }
    }

    public static final int mode;

    static {
        mode = 0;
    }
}
