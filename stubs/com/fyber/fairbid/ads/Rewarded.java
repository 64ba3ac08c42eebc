// Stand-in for the Fyber FairBid ads SDK: rewarded placements. No ad is ever available; a request
// is only recorded.
package com.fyber.fairbid.ads;

import java.util.HashMap;
import java.util.Map;

public final class Rewarded {
    private static final Map<String, Integer> requests = new HashMap<>();

    private Rewarded() {
    }

    public static synchronized void request(String placementId) {
        requests.merge(placementId, 1, Integer::sum);
    }

    public static boolean isAvailable(String placementId) {
        return false;
    }

    /** Requests the rewarded placement with this numeric id. */
    public static void b(Integer placementId) {
        request(String.valueOf(placementId));
    }

    public static synchronized int requestCount(String placementId) {
        Integer n = requests.get(placementId);
        return n == null ? 0 : n;
    }
}
