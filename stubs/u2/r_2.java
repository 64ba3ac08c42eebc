// Stand-in for the Play Billing library: the product query, run on the client's worker thread; the
// answer goes to the listener on the main thread.
package u2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class r_2 implements Callable<Object> {
    public final b_2 a;
    public final String b;
    public final List<m_2> c;
    public final g_2 d;

    public r_2(b_2 client, String type, List<m_2> skus, g_2 listener) {
        this.a = client;
        this.b = type;
        this.c = skus;
        this.d = listener;
    }

    @Override
    public Object call() {
        ArrayList<String> ids = new ArrayList<>();
        for (m_2 sku : c) {
            ids.add(sku.a);
        }
        Bundle query = new Bundle();
        // All product IDs go to the store in one request here, whereas the Play Billing library
        // splits the list into batches of 20 IDs per request.
        query.putStringArrayList("ITEM_ID_LIST", ids);
        e_2 result;
        List<SkuDetails> list = null;
        try {
            Bundle answer = a.f.getSkuDetails(3, a.e.getPackageName(), b, query);
            int code = zza.zza(answer, "BillingClient");
            result = new e_2(code, zza.zzh(answer, "BillingClient"));
            ArrayList<String> details = answer == null ? null : answer.getStringArrayList("DETAILS_LIST");
            if (code == 0 && details == null) {
                result = l_2.g;
            } else if (code == 0) {
                list = new ArrayList<>();
                for (String json : details) {
                    list.add(new SkuDetails(json));
                }
            }
        } catch (Exception e) {
            zza.zzk("BillingClient", "querySkuDetailsAsync got an exception: " + e);
            result = l_2.i;
            list = null;
        }
        final e_2 finalResult = result;
        final List<SkuDetails> finalList = list;
        a.c.post(() -> d.a(finalResult, finalList));
        return null;
    }
}
