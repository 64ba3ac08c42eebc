// Stand-in for the Play Billing library: runs when a product query times out.
package u2;

public final class u_2 implements Runnable {
    public final g_2 a;

    public u_2(g_2 listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.a(l_2.j, null);
    }
}
