// Stand-in for the Play Billing library: BillingClientStateListener, told how the setup ended.
package u2;

public interface c_2 {
    void a(e_2 billingResult);
}
