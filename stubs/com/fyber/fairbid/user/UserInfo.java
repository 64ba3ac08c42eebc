// Stand-in for the Fyber FairBid ads SDK: the user's privacy choices, kept in the app's preferences.
package com.fyber.fairbid.user;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserInfo {
    static final String PREFS = "fairbid_user_info";
    static final String GDPR = "gdpr_consent";

    private UserInfo() {
    }

    public static void setGdprConsent(boolean consent, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(GDPR, consent).apply();
    }

    /** The stored GDPR consent, or null if none was given. */
    public static Boolean getGdprConsent(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.contains(GDPR) ? prefs.getBoolean(GDPR, false) : null;
    }
}
