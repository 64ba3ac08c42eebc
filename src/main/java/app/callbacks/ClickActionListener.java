/*
 * Handles two kinds of click, picked by mode. Mode 0 turns the clicked SkuDetails into purchase
 * parameters and checks them against what the Home activity's billing client supports. It then
 * asks the client for a buy intent and starts ProxyBillingActivity with it. Any other mode opens
 * the system notification-listener settings and dismisses a Dialog. In mode 0, after any failure
 * control leaves the labeled block, so the closing log line runs on every path that does not
 * throw. The target's type depends on mode: SkuDetails for 0, Dialog otherwise.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import io.landavo.waautoreply.ui.Home;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import u2.l_2;
import u2.q_2;
import u2.w_2;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * 0 selects the purchase branch; every other value selects the settings branch.
     */
    public final int mode;

    public final Activity activity;
    /**
     * Cast per branch at click time, so a target of the wrong type for the mode fails there with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0: {
                // Mode 0 needs the activity to be Home, because its billingClient and logTag are
                // used below.
                Home home = (Home) activity;
                SkuDetails skuDetails = (SkuDetails) target;

                // Validate the selected SKUs before building the purchase parameters
                final ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.add(skuDetails);
                if (skuList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                // The list holds only the clicked SKU, so a null target passes the emptiness check
                // and fails here with the null-SKU message.
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // With more than one SKU, every SKU must match the first SKU's type and c() value.
                // Any pair that involves a play_pass_subs SKU is exempt from both checks.
                if (skuList.size() > 1) {
                    SkuDetails firstDetails = skuList.get(0);
                    String firstType = firstDetails.getType();
                    for (int i = 0; i < skuList.size(); i++) {
                        SkuDetails details = skuList.get(i);
                        if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs")
                                && !firstType.equals(details.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = firstDetails.c();
                    for (int i = 0; i < skuList.size(); i++) {
                        SkuDetails details = skuList.get(i);
                        if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs")
                                && !firstPackage.equals(details.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }

                u2.d_2 purchaseParams = new u2.d_2();
                // True when the first SKU's c() is non-empty. The flag later counts as an extra
                // parameter, which the client must back with flag j.
                purchaseParams.a = !skuList.get(0).c().isEmpty();
                purchaseParams.b = null;
                purchaseParams.d = null;
                purchaseParams.c = null;
                purchaseParams.e = 0;
                purchaseParams.f = skuList;
                purchaseParams.g = false;

                // Launch the billing flow; every failure is reported through the billing client
                u2.b_2 billingClient = home.billingClient;
                launchFlow: {
                    // When f() is false, nothing is requested and l_2.i is reported.
                    if (!billingClient.f()) {
                        billingClient.h(l_2.i);
                    } else {
                        ArrayList<SkuDetails> flowSkus = new ArrayList<>();
                        flowSkus.addAll(purchaseParams.f);
                        SkuDetails firstSku = flowSkus.get(0);
                        String skuType = firstSku.getType();
                        // The checks run in order, and the first one that fails decides the
                        // reported result: a subs SKU needs flag h, any extra parameter needs j,
                        // and several SKUs need o.
                        if (skuType.equals("subs") && !billingClient.h) {
                            zza.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            billingClient.h(l_2.k);
                        } else if ((purchaseParams.g || purchaseParams.b != null || purchaseParams.d != null
                                || purchaseParams.e != 0 || purchaseParams.a) && !billingClient.j) {
                            zza.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            billingClient.h(l_2.e);
                        } else if (flowSkus.size() > 1 && !billingClient.o) {
                            zza.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            billingClient.h(l_2.l);
                        } else {
                            // Joins each SKU's toString with a comma and space between them, so
                            // SKUs A and B give "A, B". The timeout and exception logs reuse this
                            // text.
                            String skuListText = "";
                            for (int i = 0; i < flowSkus.size(); i++) {
                                skuListText = skuListText + flowSkus.get(i);
                                if (i < flowSkus.size() - 1) {
                                    skuListText = skuListText.concat(", ");
                                }
                            }
                            zza.zzj("BillingClient",
                                    "Constructing buy intent for " + skuListText + ", item type: " + skuType);
                            Future<?> future;
                            // With j true, the request goes through w_2 with a Bundle of extra
                            // params. Otherwise q_2 gets only the first SKU and its type.
                            if (billingClient.j) {
                                Bundle extraParams = zza.zze(purchaseParams, billingClient.k, billingClient.p, billingClient.b);
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocId = false;
                                // Each offer list gets one entry per SKU, empty or not, so its
                                // indices line up with flowSkus. The has flags decide whether a
                                // list is attached at all. Details tokens, by contrast, collect
                                // only non-empty values.
                                for (int i = 0; i < flowSkus.size(); i++) {
                                    SkuDetails details = flowSkus.get(i);
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        detailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = "";
                                    // The offer token is parsed from the raw JSON string in
                                    // details.a, while the other offer fields come from the
                                    // JSONObject details.b. There, optString gives an empty string
                                    // and optInt gives 0 for a missing key.
                                    try {
                                        offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                    } catch (JSONException e) {
                                        // an unparsable JSON leaves the token empty
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    String serializedDocId = details.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (!detailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                // An offer token on any SKU requires flag m. Without it, l_2.f is
                                // reported and no request is made.
                                if (hasOfferIdToken) {
                                    if (!billingClient.m) {
                                        billingClient.h(l_2.f);
                                        break launchFlow;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                // Kept for the API version choice below.
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    extraParams.putString("skuPackageName", firstSku.c());
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // The first SKU is sent as the main item and the rest go in
                                // parallel lists. For example, three SKUs give two-element
                                // additionalSkus and additionalSkuTypes lists.
                                if (flowSkus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkus.size() - 1);
                                    for (int i = 1; i < flowSkus.size(); i++) {
                                        additionalSkus.add(flowSkus.get(i).getSku());
                                        additionalSkuTypes.add(flowSkus.get(i).getType());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // The proxy package comes from the extra on the intent that
                                // launched Home. Its versionName is read through billingClient.e's
                                // package manager, and the value is "package not found" when that
                                // package isn't installed.
                                if (!TextUtils.isEmpty(home.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = home.getIntent().getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Takes the first rule that matches: n together with a package
                                // name gives 15, else k gives 9, else purchaseParams.g picks 7 or
                                // 6. Since g was set false above, the last case yields 6.
                                int apiVersion;
                                if (billingClient.n && hasSkuPackageName) {
                                    apiVersion = 15;
                                } else if (billingClient.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = purchaseParams.g ? 7 : 6;
                                }
                                // Both paths pass the request, 5000L and billingClient.c to
                                // billingClient.j and receive a Future for the Bundle.
                                future = billingClient.j(new w_2(billingClient, apiVersion, firstSku, skuType, purchaseParams, extraParams),
                                        5000L, null, billingClient.c);
                            } else {
                                future = billingClient.j(new q_2(billingClient, firstSku, skuType), 5000L, null, billingClient.c);
                            }
                            try {
                                // Waits on the calling thread for up to 5000 ms. A timeout lands
                                // in the TimeoutException catch.
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zza.zza(buyIntentBundle, "BillingClient");
                                zza.zzh(buyIntentBundle, "BillingClient");
                                // A non-zero code is wrapped in a new e_2 and reported. Only code
                                // 0 goes on to read BUY_INTENT from the Bundle.
                                if (responseCode != 0) {
                                    zza.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    u2.e_2 result = new u2.e_2();
                                    result.a = responseCode;
                                    billingClient.h(result);
                                    break launchFlow;
                                }
                                // ProxyBillingActivity receives the PendingIntent under the same
                                // BUY_INTENT key.
                                Intent intent = new Intent(home, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                home.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                zza.zzk("BillingClient", "Time out while launching billing flow: ; for sku: "
                                        + skuListText + "; try to reconnect");
                                billingClient.h(l_2.j);
                                break launchFlow;
                            } catch (Exception e) {
                                zza.zzk("BillingClient", "Exception while launching billing flow: ; for sku: "
                                        + skuListText + "; try to reconnect");
                                billingClient.h(l_2.i);
                                break launchFlow;
                            }
                        }
                    }
                }
                // Runs after success and after every reported failure, but not after a validation
                // exception.
                Log.e(home.logTag, "showPremiumUpgradeDialog: buy now button clicked");
                break;
            }

            default: {
                // Non-zero modes expect the target to be the Dialog to close once the settings
                // screen is started.
                Dialog dialogBox = (Dialog) target;
                activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                dialogBox.dismiss();
            }
        }
    }

    public ClickActionListener(Activity activity, Object target, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.target = target;
    }
}
