package io.landavo.waautoreply.ui;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

/**
 * Keeps an ad cached by requesting the next one after each show or failed show. The placement ID
 * is fixed and ignores placementId, so it must match the ID used in Home. The other callbacks do
 * nothing.
 */
public final class InterstitialReloader implements InterstitialListener {

    @Override
    public final void onAvailable(@NonNull String placementId) {
        // An Interstitial ad is available for the given placementId.
    }

    @Override
    public final void onUnavailable(@NonNull String placementId) {
        // No Interstitial ad is available for the given placementId.
    }

    @Override
    public final void onRequestStart(@NonNull String placementId) {
        // An Interstitial ad was requested for the given placementId.
    }

    @Override
    public final void onShow(@NonNull String placementId, @NonNull ImpressionData impressionData) {
        // An Interstitial ad was shown for the given placementId.

        // Re-cache it immediately
        Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
    }

    @Override
    public final void onShowFailure(@NonNull String placementId, @NonNull ImpressionData impressionData) {
        // An Interstitial ad failed to show for the given placementId.

        // Re-cache it immediately
        Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
    }

    @Override
    public final void onClick(@NonNull String placementId) {
        // An Interstitial ad was clicked for the given placementId.
    }

    @Override
    public final void onHide(@NonNull String placementId) {
        // An Interstitial ad was hidden for the given placementId.
    }
}
