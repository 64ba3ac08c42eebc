// Stand-in for the Fyber FairBid ads SDK: what an impression reports (here only its placement).
package com.fyber.fairbid.ads;

public final class ImpressionData {
    public final String placementId;

    public ImpressionData(String placementId) {
        this.placementId = placementId;
    }
}
