// Stand-in for the Fyber FairBid ads SDK: where a banner goes.
package com.fyber.fairbid.ads.banner;

import android.view.ViewGroup;

public final class BannerOptions {
    public ViewGroup container;

    public BannerOptions placeInContainer(ViewGroup container) {
        this.container = container;
        return this;
    }
}
