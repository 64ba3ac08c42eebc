// Stand-in for the Fyber FairBid ads SDK internals: what a bid on a placement was made of.
package support;

public final class BidMaterials {
    public final int placementId;
    public final double price;

    public BidMaterials(int placementId, double price) {
        this.placementId = placementId;
        this.price = price;
    }
}
