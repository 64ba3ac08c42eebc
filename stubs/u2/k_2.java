// Stand-in for the Play Billing library: the connection to the store's billing service. It asks the
// store which api versions it supports and ends the setup with the result.
package u2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzd;

public final class k_2 implements ServiceConnection {
    public final b_2 a;
    public final c_2 b;

    public k_2(b_2 client, c_2 listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        zza.zzj("BillingClient", "Billing service connected.");
        // A binder from another process fails here, where the library wraps it in an IPC proxy and
        // runs these queries on its worker thread.
        IInterface local = binder == null ? null : binder.queryLocalInterface(zzd.DESCRIPTOR);
        if (!(local instanceof zzd)) {
            a.a = 0;
            zza.zzk("BillingClient", "Billing service speaks no known protocol.");
            b.a(l_2.b);
            return;
        }
        zzd store = (zzd) local;
        String pkg = a.e.getPackageName();
        int code = store.isBillingSupported(3, pkg, "inapp");
        if (code != 0) {
            a.a = 0;
            b.a(new e_2(code, "In-app billing not supported."));
            return;
        }
        a.h = store.isBillingSupported(3, pkg, "subs") == 0;
        a.j = store.isBillingSupported(6, pkg, "inapp") == 0;
        a.k = store.isBillingSupported(9, pkg, "inapp") == 0;
        a.m = store.isBillingSupported(12, pkg, "inapp") == 0;
        a.o = a.m;
        a.n = store.isBillingSupported(15, pkg, "inapp") == 0;
        a.f = store;
        a.a = 2;
        b.a(l_2.h);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zza.zzk("BillingClient", "Billing service disconnected.");
        // The library also tells its state listener that the service disconnected; this stub does
        // not.
        a.f = null;
        a.a = 0;
    }
}
