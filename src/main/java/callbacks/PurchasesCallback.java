package callbacks;

import app.database.DeferredAction;
import billing.BillingResult;
import io.landavo.waautoreply.ui.Home;
import u2.e_2;
import u2.i_2;

/**
 * Home's purchases listener: each purchase result goes to the purchase check
 * (DeferredAction.onBillingResult), which unlocks premium only for code 0.
 */
public final class PurchasesCallback implements i_2 {
    public final Home home;
    public final int kind;

    public PurchasesCallback(Home home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void a(e_2 result) {
        new DeferredAction(home, kind).onBillingResult(new BillingResult(result.a));
    }
}
