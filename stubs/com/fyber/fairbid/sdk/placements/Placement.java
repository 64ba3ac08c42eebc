// Stand-in for the Fyber FairBid ads SDK internals: an ad placement.
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;

public final class Placement {
    public final int id;
    public final Constants.AdType adType;

    public Placement(int id, Constants.AdType adType) {
        this.id = id;
        this.adType = adType;
    }
}
