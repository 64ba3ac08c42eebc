// Stand-in for the Fyber FairBid ads SDK internals: what a network adapter is asked to fetch.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.internal.Constants;

public final class FetchOptions {
    public final Constants.AdType adType;
    public final String networkInstanceId;

    public FetchOptions(Constants.AdType adType, String networkInstanceId) {
        this.adType = adType;
        this.networkInstanceId = networkInstanceId;
    }
}
