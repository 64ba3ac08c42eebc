// Stand-in for the Play Billing library: the receiver of "com.android.vending.billing.PURCHASES_UPDATED",
// which hands each purchase result to the app's purchases listener.
package u2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zza;

public final class n_2 extends BroadcastReceiver {
    public final i_2 a;
    /** Whether the receiver is registered. */
    public boolean b;
    public final o_2 c;

    public n_2(o_2 owner, i_2 listener) {
        this.c = owner;
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        e_2 result = new e_2(zza.zza(extras, "BillingBroadcastManager"), zza.zzh(extras, "BillingBroadcastManager"));
        a.a(result);
    }
}
