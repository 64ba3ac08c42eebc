/*
 * Marks premium as unlocked in the preferences file named after the app_name string. It then
 * finishes Home and starts it again with the same intent. apply updates the in-memory preferences
 * at once and writes to disk later, so the restarted Home already reads true.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import io.landavo.waautoreply.R;

import io.landavo.waautoreply.ui.Home;

public final class PremiumUnlockRunnable implements Runnable {

    public final Home home;

    public final void run() {
        SharedPreferences sharedPreferences = home.getSharedPreferences(home.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isPremiumUnlocked", true);
        editor.apply();
        home.finish();
        home.startActivity(home.getIntent());
    }

    public PremiumUnlockRunnable(Home home) {
        this.home = home;
    }
}
