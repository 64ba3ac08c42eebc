// Stand-in for the Fyber FairBid ads SDK: the view that holds a banner; on a size change the ad view
// takes the new size.
package com.fyber.fairbid.ads.banner.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    /** Resizes the ad view inside the banner view to width x height pixels. */
    public static void a(BannerView bannerView, View adView, int width, int height) {
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        adView.setLayoutParams(params);
        if (adView.getParent() == null) {
            bannerView.addView(adView);
        }
        bannerView.requestLayout();
    }
}
