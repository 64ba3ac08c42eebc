// Stand-in for the Fyber FairBid ads SDK: interstitial placements. No ad network is reached, so no
// ad is ever available: request records the request and tells the listener the placement is
// unavailable, isAvailable answers false, show shows nothing and reports a failed show.
// setAvailable exists only so tests can make a placement available.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Interstitial {
    private static final Map<String, Integer> requests = new HashMap<>();
    private static final Map<String, Integer> shows = new HashMap<>();
    private static final Set<String> available = new HashSet<>();
    private static final Set<String> autoRequest = new HashSet<>();
    private static InterstitialListener listener;

    private Interstitial() {
    }

    public static void setInterstitialListener(InterstitialListener l) {
        synchronized (Interstitial.class) {
            listener = l;
        }
    }

    public static void request(String placementId) {
        InterstitialListener l;
        boolean has;
        synchronized (Interstitial.class) {
            requests.merge(placementId, 1, Integer::sum);
            l = listener;
            has = available.contains(placementId);
        }
        if (l != null) {
            l.onRequestStart(placementId);
            if (has) {
                l.onAvailable(placementId);
            } else {
                l.onUnavailable(placementId);
            }
        }
    }

    public static synchronized boolean isAvailable(String placementId) {
        return available.contains(placementId);
    }

    /** Shows the placement's ad if one is available; the ad is used up by the show. */
    public static void show(String placementId, Activity activity) {
        InterstitialListener l;
        boolean shown;
        boolean again;
        synchronized (Interstitial.class) {
            shown = activity != null && available.remove(placementId);
            if (shown) {
                shows.merge(placementId, 1, Integer::sum);
            }
            l = listener;
            again = shown && autoRequest.contains(placementId);
        }
        if (l != null) {
            ImpressionData data = new ImpressionData(placementId);
            if (shown) {
                l.onShow(placementId, data);
                l.onHide(placementId);
            } else {
                l.onShowFailure(placementId, data);
            }
        }
        if (again) {
            request(placementId);
        }
    }

    /** Turns on auto-requesting for a numeric placement: each show of it is followed by a new request. */
    public static synchronized void a(Integer placementId) {
        autoRequest.add(String.valueOf(placementId));
    }

    /** Turns auto-requesting off again for a numeric placement (the default). */
    public static synchronized void b(Integer placementId) {
        autoRequest.remove(String.valueOf(placementId));
    }

    /** How often the placement was requested. */
    public static synchronized int requestCount(String placementId) {
        Integer n = requests.get(placementId);
        return n == null ? 0 : n;
    }

    /** How often an ad of the placement was shown. */
    public static synchronized int showCount(String placementId) {
        Integer n = shows.get(placementId);
        return n == null ? 0 : n;
    }

    public static synchronized boolean isAutoRequesting(String placementId) {
        return autoRequest.contains(placementId);
    }

    public static synchronized InterstitialListener getListener() {
        return listener;
    }

    /** Tests only: makes an ad of the placement available (or takes it away). */
    public static synchronized void setAvailable(String placementId, boolean isAvailable) {
        if (isAvailable) {
            available.add(placementId);
        } else {
            available.remove(placementId);
        }
    }

    /** Tests only: forgets every request, show, availability and the listener. */
    public static synchronized void reset() {
        requests.clear();
        shows.clear();
        available.clear();
        autoRequest.clear();
        listener = null;
    }
}
