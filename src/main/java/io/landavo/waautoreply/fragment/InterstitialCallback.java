package io.landavo.waautoreply.fragment;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

/**
 * Keeps an interstitial loading: a new one is requested after every show or failed show, and other
 * events are ignored.
 */
public final class InterstitialCallback implements InterstitialListener {
    @Override
    public void onRequestStart(@NonNull String placementId) {

    }

    @Override
    public void onAvailable(@NonNull String placementId) {

    }

    @Override
    public void onUnavailable(@NonNull String placementId) {

    }

    @Override
    public void onShowFailure(@NonNull String placementId, @NonNull ImpressionData impressionData) {
        // Request new Ad
        Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
    }

    @Override
    public void onShow(@NonNull String placementId, @NonNull ImpressionData impressionData) {
        // Request new Ad
        Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
    }

    @Override
    public void onClick(@NonNull String placementId) {

    }

    @Override
    public void onHide(@NonNull String placementId) {

    }
}
