// Stand-in for the Fyber FairBid ads SDK internals: the outcome of an adapter's fetch: an ad to show, or why there is none.
package com.fyber.fairbid.mediation.abstr;

public final class DisplayableFetchResult {
    /** Null when an ad was fetched. */
    public final String failure;

    public DisplayableFetchResult(String failure) {
        this.failure = failure;
    }

    public boolean isSuccess() {
        return failure == null;
    }
}
