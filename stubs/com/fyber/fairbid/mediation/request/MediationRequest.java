// Stand-in for the Fyber FairBid ads SDK internals: a request for an ad of a placement.
package com.fyber.fairbid.mediation.request;

import com.fyber.fairbid.internal.Constants;

public final class MediationRequest {
    public final Constants.AdType adType;
    public final int placementId;

    public MediationRequest(Constants.AdType adType, int placementId) {
        this.adType = adType;
        this.placementId = placementId;
    }
}
