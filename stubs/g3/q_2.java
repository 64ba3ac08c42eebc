// Stand-in for the GDPR consent dialog library's network holder: the networks that go into the setup.
package g3;

import com.michaelflisar.gdprdialog.GDPRNetwork;

public final class q_2 {
    public static GDPRNetwork b;
    public static GDPRNetwork c;
    public static GDPRNetwork d;
    public static GDPRNetwork e;

    private q_2() {
    }
}
