/*
 * Receives the SKU query result and shows one dialog per returned SKU. Nothing happens unless
 * result code a is 0 and the list is non-null. A SKU whose toString contains remove_ads gets a
 * premium dialog built on the UI thread. It shows the SKU's price and has close, buy and restore
 * buttons. Buy uses ClickActionListener mode 0 with that SKU, and restore uses
 * HomeMenuClickListener mode 1. Any other SKU gets a network-error dialog whose retry button only
 * dismisses it.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.SkuDetails;

import io.landavo.waautoreply.R;
import io.landavo.waautoreply.ui.Home;

import java.util.List;

public final class SkuDetailsResponseListener implements u2.g_2 {

    public final Home home;

    @SuppressLint("SetTextI18n")
    public final void a(@NonNull final u2.e_2 result, @Nullable final List<SkuDetails> skuDetailsList) {
        // A non-zero code or a null list returns at once, with no dialog and no log.
        if (result.a != 0 || skuDetailsList == null) {
            return;
        }

        Log.e(home.logTag, "onSkuDetailsResponse: " + skuDetailsList);

        // Each SKU is handled on its own. For example, a list with one remove_ads SKU and two
        // others shows one premium dialog and two error dialogs.
        for (SkuDetails sku : skuDetailsList) {
            if (sku.toString().contains("remove_ads")) {

                // runOnUiThread runs the dialog code at once when already on the UI thread and
                // posts it there otherwise, so the filtered log below may print first.
                home.runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    public final void run() {
                        Log.e(home.logTag, "showPremiumUpgradeDialog: called");

                        Dialog dialogPurchase = new Dialog(home);
                        dialogPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogPurchase.setContentView(R.layout.premium_dialog);
                        dialogPurchase.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Full width, height fitted to content.
                        dialogPurchase.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogPurchase.setCancelable(true);
                        ImageView closeDialog = dialogPurchase.findViewById(R.id.close);
                        CardView purchaseNow = dialogPurchase.findViewById(R.id.buy);
                        TextView restorePurchase = dialogPurchase.findViewById(R.id.restore);
                        LinearLayout priceTextLayout = dialogPurchase.findViewById(R.id.price_text_container);
                        TextView priceText = dialogPurchase.findViewById(R.id.price);
                        if (sku != null) {
                            priceTextLayout.setVisibility(View.VISIBLE);
                            // optString returns an empty string when the SKU JSON has no price
                            // key.
                            priceText.setText(sku.b.optString("price"));
                        }
                        closeDialog.setOnClickListener(new DialogDismissMultiListener(dialogPurchase, 1));
                        // Buy carries this same SKU into the purchase flow, and restore opens the
                        // prefilled restore-purchase email.
                        purchaseNow.setOnClickListener(new ClickActionListener(home, sku, 0));
                        restorePurchase.setOnClickListener(new HomeMenuClickListener(home, 1));

                        dialogPurchase.show();
                    }
                });
                Log.e(home.logTag, "onSkuDetailsResponse: filtered " + sku);
            } else {
                // Unlike the premium dialog, this one is created and shown directly on the thread
                // that called a.
                final Dialog dialogBox = new Dialog(home);
                dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogBox.setContentView(R.layout.network_error);
                dialogBox.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogBox.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogBox.setCancelable(true);
                CardView retryAction = dialogBox.findViewById(R.id.retry_action);

                retryAction.setOnClickListener(new DialogDismissSimpleListener(dialogBox, 0));
                dialogBox.show();
            }
        }
    }

    public SkuDetailsResponseListener(Home home) {
        this.home = home;
    }
}
