// Stand-in for the Fyber FairBid ads SDK internals: one fetch of a network adapter: its result or its error.
package com.fyber.fairbid;

import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

public final class r3_2 {
    public DisplayableFetchResult result;
    public Throwable error;
}
