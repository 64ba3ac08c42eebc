// Stand-in for the Fyber FairBid ads SDK: the start-up builder (configure for an app id, then start).
// It only records which app id was started; no network is contacted and no ad is ever loaded.
package com.fyber;

import android.app.Activity;

public final class a_2 {
    /** App id of the last start, null while the SDK was never started. */
    public static volatile String startedAppId;

    public final String appId;

    private a_2(String appId) {
        this.appId = appId;
    }

    /** Configures the SDK for an app id. */
    public static a_2 b(String appId) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("app id must not be empty");
        }
        return new a_2(appId);
    }

    /** Starts the SDK from an activity. */
    public void d(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity must not be null");
        }
        startedAppId = appId;
    }
}
