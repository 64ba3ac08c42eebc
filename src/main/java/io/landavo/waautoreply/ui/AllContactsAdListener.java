/*
 * Keeps an interstitial loaded for the screen that installs this listener. After each ad shown or
 * each failed show, it requests the same placement again. All other callbacks do nothing.
 */
package io.landavo.waautoreply.ui;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public final class AllContactsAdListener implements InterstitialListener {
    @Override
    public void onRequestStart(@NonNull String placementId) {

    }

    @Override
    public void onAvailable(@NonNull String placementId) {

    }

    @Override
    public void onShow(@NonNull String placementId, @NonNull ImpressionData impressionData) {
        // The request is made on show rather than on hide, so the next ad begins loading while the
        // current one is still on screen.
        Interstitial.request("722702");

    }

    @Override
    public void onHide(@NonNull String placementId) {

    }

    @Override
    public void onShowFailure(@NonNull String placementId, @NonNull ImpressionData impressionData) {
        Interstitial.request("722702");

    }

    @Override
    public void onClick(@NonNull String placementId) {

    }

    @Override
    public void onUnavailable(@NonNull String placementId) {

    }
}
