// Stand-in for the Play Billing library: the store's billing service as the client talks to it.
// A service connection is used only when its binder holds this interface locally
// (queryLocalInterface(DESCRIPTOR)); this stand-in speaks no remote protocol, so with no store
// provided in-process there is no billing service.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IInterface;

public interface zzd extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** 0 when the store supports this api version for the product type. */
    int isBillingSupported(int apiVersion, String packageName, String type);

    /** Answer with RESPONSE_CODE and DETAILS_LIST (product JSON strings) for ITEM_ID_LIST. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus);

    /** Answer with RESPONSE_CODE and BUY_INTENT (a PendingIntent). */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload);

    /** Like getBuyIntent, with the extra params of newer api versions. */
    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload, Bundle extraParams);
}
