// Stand-in for the Play Billing library: asks the store for the buy intent with the extra params.
package u2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class w_2 implements Callable<Bundle> {
    public final b_2 a;
    public final int b;
    public final SkuDetails c;
    public final String d;
    public final d_2 e;
    public final Bundle f;

    public w_2(b_2 client, int apiVersion, SkuDetails sku, String type, d_2 params, Bundle extraParams) {
        this.a = client;
        this.b = apiVersion;
        this.c = sku;
        this.d = type;
        this.e = params;
        this.f = extraParams;
    }

    @Override
    public Bundle call() {
        return a.f.getBuyIntentExtraParams(b, a.e.getPackageName(), c.getSku(), d, null, f);
    }
}
