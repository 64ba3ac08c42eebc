// Stand-in for the Play Billing library: ProxyBillingActivity. It runs the store's BUY_INTENT and
// broadcasts the store's answer as "com.android.vending.billing.PURCHASES_UPDATED" to this app.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zza;

/**
 * Skips the launch when recreated from saved state, so the purchase flow starts only once; a
 * missing or failing BUY_INTENT, or a result without extras, broadcasts code 6 (1 for a cancel)
 * before finishing.
 */
public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_CODE_LAUNCH_ACTIVITY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent == null) {
            zza.zzk("ProxyBillingActivity", "No BUY_INTENT given.");
            broadcast(6, null);
            finish();
            return;
        }
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_LAUNCH_ACTIVITY, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            zza.zzk("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + e);
            broadcast(6, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LAUNCH_ACTIVITY) {
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null) {
                broadcast(zza.zza(extras, "ProxyBillingActivity"), extras);
            } else {
                // No answer from the store: a cancel is the user's, anything else an error.
                broadcast(resultCode == RESULT_CANCELED ? 1 : 6, null);
            }
        }
        finish();
    }

    private void broadcast(int code, Bundle extras) {
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        intent.setPackage(getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("RESPONSE_CODE", code);
        sendBroadcast(intent);
    }
}
