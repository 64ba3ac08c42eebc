// Stand-in for the Play Billing library: the holder of the purchases-updated receiver and its context.
package u2;

import android.content.Context;

public final class o_2 {
    public final Context b;
    public final n_2 c;

    public o_2(Context context, i_2 listener) {
        this.b = context;
        this.c = new n_2(this, listener);
    }
}
