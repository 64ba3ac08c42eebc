// Stand-in for the Fyber FairBid ads SDK internals: shared constants (the ad types).
package com.fyber.fairbid.internal;

public final class Constants {
    public enum AdType { BANNER, INTERSTITIAL, REWARDED }

    private Constants() {
    }
}
