// Stand-in for the Fyber FairBid ads SDK: banner placements. No ad is ever available, so show only
// records the request and puts nothing in the container.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerOptions;

import java.util.HashMap;
import java.util.Map;

public final class Banner {
    private static final Map<String, Integer> requests = new HashMap<>();

    private Banner() {
    }

    public static synchronized void show(String placementId, BannerOptions options, Activity activity) {
        requests.merge(placementId, 1, Integer::sum);
    }

    /** How often a banner of the placement was asked for. */
    public static synchronized int requestCount(String placementId) {
        Integer n = requests.get(placementId);
        return n == null ? 0 : n;
    }
}
