// Stand-in for the Play Billing library: asks the store for the buy intent of one product.
package u2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class q_2 implements Callable<Bundle> {
    public final b_2 a;
    public final SkuDetails b;
    public final String c;

    public q_2(b_2 client, SkuDetails sku, String type) {
        this.a = client;
        this.b = sku;
        this.c = type;
    }

    @Override
    public Bundle call() {
        return a.f.getBuyIntent(3, a.e.getPackageName(), b.getSku(), c, null);
    }
}
