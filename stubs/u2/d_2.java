// Stand-in for the Play Billing library: BillingFlowParams, what a purchase flow is started with.
package u2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class d_2 {
    /** Whether the product names a package of its own. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Old purchase token of a replaced subscription. */
    public String c;
    /** Obfuscated profile id. */
    public String d;
    /** Replacement (proration) mode. */
    public int e;
    public ArrayList<SkuDetails> f;
    /** Whether the purchase is a VR purchase. */
    public boolean g;
}
