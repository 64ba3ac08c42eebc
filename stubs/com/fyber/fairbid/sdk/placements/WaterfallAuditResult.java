// Stand-in for the Fyber FairBid ads SDK internals: what a request's waterfall gave: the winning network (null: no fill) and whether its ad was shown.
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;

public final class WaterfallAuditResult {
    public final MediationRequest request;
    public NetworkResult winner;
    /** Null until a display was reported. */
    public Boolean displayed;
    public String displayError;

    public WaterfallAuditResult(MediationRequest request) {
        this.request = request;
    }
}
