// Stand-in for the lock-screen library's PIN screen configuration (x2.a_2) and its builder (a_3).
package x2;

import android.content.Context;

public final class a_2 {

    /** Whether the fingerprint option is offered; this stand-in reads no fingerprint, PIN only. */
    public final boolean a;
    /** Title shown above the keys. */
    public final String b;
    /** 0 creates a new code, 1 unlocks with the stored one. */
    public final int c;
    /** Number of digits of a code. */
    public final int d;

    public a_2(a_3 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
    }

    public static final class a_3 {
        public final Context e;
        public boolean a;
        public String b = "";
        public int c;
        public int d = 4;

        public a_3(Context context) {
            this.e = context;
        }
    }
}
