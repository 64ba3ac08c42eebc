// Stand-in for the GDPR consent dialog library: what the consent dialog shows and allows.
package com.michaelflisar.gdprdialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GDPRSetup {
    public final List<GDPRNetwork> networks;
    /** Privacy policy link shown in the dialog. */
    public String a;
    /** Whether the user may decline (no consent); a stored decline is then final. */
    public boolean c;
    /** Whether a stored decline is final even when declining is not offered. */
    public boolean d;
    /** Whether the dialog may be dismissed without an answer. */
    public boolean f = true;
    /** Location checks (a5.a_2) the preparation task runs before the dialog opens. */
    public int[] i = new int[0];
    /** Whether the dialog lists the networks by name. */
    public boolean m;
    /** Extra country codes the location check counts as inside the EEA. */
    public List<String> n = new ArrayList<>();

    public GDPRSetup(GDPRNetwork... networks) {
        this.networks = Arrays.asList(networks);
    }
}
