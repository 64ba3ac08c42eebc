// Stand-in for the Play Billing library: SkuDetailsResponseListener, handed the product query's answer.
package u2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface g_2 {
    void a(e_2 result, List<SkuDetails> skuDetailsList);
}
