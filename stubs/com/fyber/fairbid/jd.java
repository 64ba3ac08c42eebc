// Stand-in for the Fyber FairBid ads SDK internals: tracks what became of a shown ad.
package com.fyber.fairbid;

import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

public final class jd {
    public DisplayResult lastResult;

    /** Records a display result in the tracker and in the waterfall's audit. */
    public static void b(jd tracker, WaterfallAuditResult audit, DisplayResult result) {
        tracker.lastResult = result;
        audit.displayed = result.success;
        audit.displayError = result.errorMessage;
    }
}
