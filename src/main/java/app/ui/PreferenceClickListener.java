package app.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.inmobi.ads.R;

public final class PreferenceClickListener implements Preference.c_2 {

    public final int action;
    public final SettingsFragment settings;

    @Override
    public final boolean b() {
        final SettingsFragment settingsFragment;

        // Action 0 asks for confirmation before changing the pin; any other action opens the
        // developer's store search page.
        switch (this.action) {
            case 0:
                settingsFragment = this.settings;
                androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(settingsFragment.requireActivity()).setTitle(settingsFragment.getString(R.string.app_name));
                builder.a.g = "Do you want to change pin?";
                builder.a.c = 2131689472;
                builder.a.l = true;
                builder.a("No", DismissClickListener.INSTANCE);
                // Only Yes leads to the pin change; No just dismisses the dialog.
                builder.b("Yes", new LockClickListener(settingsFragment));
                builder.c();
                break;

            default:
                settingsFragment = this.settings;
                settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledev")));
                break;
        }
        return false;
    }

    public PreferenceClickListener(SettingsFragment settings, int action) {
        this.action = action;
        this.settings = settings;
    }
}
