// Stand-in for the Fyber FairBid ads SDK internals: a mediated network's adapter. It starts, fetches
// and reports displays; no network is reached, so a fetch never finds an ad.
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.r3_2;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

import java.util.HashMap;
import java.util.Map;

public class NetworkAdapter {
    public final String network;
    /** Null until the start ended. */
    public Boolean started;
    public Throwable startError;
    /** The last successful fetch of each ad type. */
    public final Map<Constants.AdType, r3_2> fetched = new HashMap<>();
    /** The banner shown for each placement id. */
    public final Map<Integer, BannerWrapper> banners = new HashMap<>();
    /** How many full-screen ads of each type were shown. */
    public final Map<Constants.AdType, Integer> shows = new HashMap<>();

    public NetworkAdapter(String network) {
        this.network = network;
    }

    /** Fetches an ad; there is never one to fetch. */
    public DisplayableFetchResult fetch(FetchOptions options) {
        return new DisplayableFetchResult("No fill: " + network + " has no " + options.adType + " ad");
    }

    /** The start ended: started only if it said so without an error. */
    public static void i(NetworkAdapter adapter, Boolean success, Throwable error) {
        adapter.started = error == null && Boolean.TRUE.equals(success);
        adapter.startError = error;
    }

    /** The start ended and a fetch waits on it: the future gets the fetch, or why there was none. */
    public static void h(NetworkAdapter adapter, FetchOptions options, SettableFuture future, Boolean success, Throwable error) {
        i(adapter, success, error);
        if (error != null) {
            future.setException(error);
        } else if (!adapter.started) {
            future.setException(new IllegalStateException(adapter.network + " did not start"));
        } else {
            future.set(adapter.fetch(options));
        }
    }

    /** A fetch ended: the fetch keeps its result; a successful one is kept for its ad type. */
    public static void b(NetworkAdapter adapter, FetchOptions options, Constants.AdType adType, r3_2 fetch,
                         DisplayableFetchResult result, Throwable error) {
        fetch.result = result;
        fetch.error = error;
        if (error == null && result != null && result.isSuccess()) {
            adapter.fetched.put(adType, fetch);
        } else {
            adapter.fetched.remove(adType);
        }
    }

    /** A banner was (or failed to be) shown for a request. */
    public static void a(NetworkAdapter adapter, MediationRequest request, WaterfallAuditResult audit,
                         BannerWrapper banner, Boolean shown) {
        audit.displayed = shown;
        if (shown) {
            adapter.banners.put(request.placementId, banner);
        } else {
            adapter.banners.remove(request.placementId);
        }
    }

    /** A full-screen ad was (or failed to be) shown for a request. */
    public static void c(NetworkAdapter adapter, MediationRequest request, Constants.AdType adType,
                         WaterfallAuditResult audit, Boolean shown) {
        audit.displayed = shown;
        if (shown) {
            adapter.shows.merge(adType, 1, Integer::sum);
        }
    }

    /** An ad display ended with a result. */
    public static void j(NetworkAdapter adapter, AdDisplay display, MediationRequest request, Constants.AdType adType,
                         WaterfallAuditResult audit, DisplayResult result) {
        display.result = result;
        audit.displayError = result.errorMessage;
        c(adapter, request, adType, audit, result.success);
    }
}
