// Stand-in for the Fyber FairBid ads SDK internals: the location provider; b_2 is the callback type the app's merged callback carries (no member is called).
package com.fyber.fairbid.mediation;

public final class LocationProvider {
    public interface b_2 {
    }

    private LocationProvider() {
    }
}
