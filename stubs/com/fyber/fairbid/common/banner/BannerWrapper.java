// Stand-in for the Fyber FairBid ads SDK internals: a banner ad view and its size-change listener type.
package com.fyber.fairbid.common.banner;

import android.view.View;

public final class BannerWrapper {
    public interface OnSizeChangeListener {
        void onSizeChange(int width, int height);
    }

    public final View view;

    public BannerWrapper(View view) {
        this.view = view;
    }
}
