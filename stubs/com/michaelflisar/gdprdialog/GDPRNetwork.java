// Stand-in for the GDPR consent dialog library: one network (ad network or other service) that
// receives the user's data, named in the consent dialog.
package com.michaelflisar.gdprdialog;

import android.content.Context;

public final class GDPRNetwork {
    public final String name;
    public final String link;
    /** What the network does with the data, from the string resource given. */
    public final String type;
    public final boolean isAdNetwork;
    /** Whether the network has a partner list of its own (at link g). */
    public boolean d;
    public String g;

    public GDPRNetwork(Context context, String name, String link, int typeRes, boolean isAdNetwork) {
        this.name = name;
        this.link = link;
        this.type = context.getString(typeRes);
        this.isAdNetwork = isAdNetwork;
    }

    /** Sets the link of the network's partner list. */
    public GDPRNetwork b(String partnersLink) {
        this.d = true;
        this.g = partnersLink;
        return this;
    }
}
