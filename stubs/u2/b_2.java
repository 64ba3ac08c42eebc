// Stand-in for the Play Billing library's client (BillingClient). It has no store of its own: it
// binds only to a "com.android.vending" billing service, and uses it only when that service is an
// in-process store (see play_billing.zzd). Without one, setup reports billing unavailable, so
// nothing is ever bought; results of purchases arrive through the PURCHASES_UPDATED receiver.
package u2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzd;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class b_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    /** Library version sent to the store. */
    public final String b = "4.0.0";
    /** Main thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final o_2 d;
    public final Context e;
    /** The connected store service, null while not connected. */
    public volatile zzd f;
    public k_2 g;
    /** Store features: subscriptions (h), extra params (j), api 9 (k), offer id tokens (m), api 15 (n), multi-item (o). */
    public boolean h;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n;
    public boolean o;
    /** Whether pending purchases are enabled. */
    public final boolean p;
    private ExecutorService executor;

    public b_2(boolean enablePendingPurchases, Context context, i_2 listener) {
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.d = new o_2(this.e, listener);
    }

    /** Whether the client is connected to a store service. */
    public boolean f() {
        return a == 2 && f != null && g != null;
    }

    /** A handler on the calling thread's looper, or the main one. */
    public Handler g() {
        Looper looper = Looper.myLooper();
        return looper == null ? c : new Handler(looper);
    }

    /** Reports a purchase-flow failure to the purchases listener. */
    public e_2 h(e_2 result) {
        d.c.a.a(result);
        return result;
    }

    /** The result for a call that could not be made. */
    public e_2 i() {
        return (a == 0 || a == 3) ? l_2.i : l_2.g;
    }

    /**
     * Runs the call on the client's worker thread. When it is not done after (most of) the timeout
     * it is cancelled and onTimeout runs on the handler. Null if the call could not be scheduled.
     */
    public <T> Future<T> j(Callable<T> call, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future<T> future;
        try {
            synchronized (this) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
                future = executor.submit(call);
            }
        } catch (Exception e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95d));
        return future;
    }
}
