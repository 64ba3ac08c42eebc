package app.media;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentPrefs {
    public SharedPreferences prefs;

    public ConsentPrefs(Context context) {
        this.prefs = context.getSharedPreferences("notifyConsent", Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true when "isNotifyConsent" has never been stored.
     */
    public final boolean hasConsent() {
        return this.prefs.getBoolean("isNotifyConsent", true);
    }

    /**
     * Stores that the user accepted the notification-access disclosure of the SAF dialog, so the
     * plain notification permission dialog is shown from then on.
     */
    public final void recordDisclosureAccepted() {
        prefs.edit().putBoolean("isNotifyConsent", false).apply();
    }
}
