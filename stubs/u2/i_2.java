// Stand-in for the Play Billing library: PurchasesUpdatedListener, told the result of each purchase.
package u2;

public interface i_2 {
    void a(e_2 result);
}
