// Stand-in for the Play Billing library: BillingResult as the purchase check reads it.
package billing;

public final class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
