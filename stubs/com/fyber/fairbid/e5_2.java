// Stand-in for the Fyber FairBid ads SDK internals: the holder of the device's app set id.
package com.fyber.fairbid;

import com.google.android.gms.appset.AppSetIdInfo;

public final class e5_2 {
    public String appSetId;
    public int scope;

    /** Keeps the id and scope of a fetched app set id. */
    public static void a(e5_2 holder, AppSetIdInfo info) {
        holder.appSetId = info.getId();
        holder.scope = info.getScope();
    }
}
