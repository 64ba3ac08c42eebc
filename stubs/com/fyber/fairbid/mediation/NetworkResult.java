// Stand-in for the Fyber FairBid ads SDK internals: the network that won a placement's waterfall.
package com.fyber.fairbid.mediation;

public final class NetworkResult {
    public final String network;

    public NetworkResult(String network) {
        this.network = network;
    }
}
