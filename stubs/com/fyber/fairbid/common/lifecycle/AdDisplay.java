// Stand-in for the Fyber FairBid ads SDK internals: one showing of an ad and how it ended.
package com.fyber.fairbid.common.lifecycle;

public final class AdDisplay {
    public DisplayResult result;
}
