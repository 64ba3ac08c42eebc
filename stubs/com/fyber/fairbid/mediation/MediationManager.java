// Stand-in for the Fyber FairBid ads SDK internals: the mediation manager: keeps the waterfall outcome of each bid.
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

import java.util.HashMap;
import java.util.Map;

import support.BidMaterials;

public final class MediationManager {
    public final Map<BidMaterials, WaterfallAuditResult> audits = new HashMap<>();
    public final Map<BidMaterials, Throwable> failures = new HashMap<>();

    /** A bid's waterfall ended: its audit is kept, or its error if it failed. */
    public static void a(MediationManager manager, BidMaterials bid, WaterfallAuditResult audit, Throwable error) {
        if (error != null) {
            manager.failures.put(bid, error);
        } else {
            manager.audits.put(bid, audit);
        }
    }
}
