package app.media;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentPrefs {
    public SharedPreferences prefs;

    public ConsentPrefs(Context context) {
        super();
        this.prefs = context.getSharedPreferences("notifyConsent", Context.MODE_PRIVATE);
        prefs.edit();
    }

    /**
     * Defaults to true when "isNotifyConsent" has never been stored.
     */
    public final boolean isConsentGiven() {
        return this.prefs.getBoolean("isNotifyConsent", true);
    }

}
