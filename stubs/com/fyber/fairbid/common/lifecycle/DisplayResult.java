// Stand-in for the Fyber FairBid ads SDK internals: whether an ad was shown, or why not.
package com.fyber.fairbid.common.lifecycle;

public final class DisplayResult {
    public final boolean success;
    public final String errorMessage;

    public DisplayResult(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }
}
