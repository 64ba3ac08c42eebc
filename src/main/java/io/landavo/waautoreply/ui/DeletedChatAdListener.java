package io.landavo.waautoreply.ui;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

/**
 * Keeps an interstitial loaded by requesting a new one as soon as the current one is shown or
 * fails to show.
 */
public final class DeletedChatAdListener implements InterstitialListener {
    @Override
    public void onRequestStart(@NonNull String s) {

    }

    @Override
    public void onAvailable(@NonNull String s) {

    }

    @Override
    public void onShow(@NonNull String s, @NonNull ImpressionData impressionData) {
        Interstitial.request("722702");

    }

    @Override
    public void onHide(@NonNull String s) {

    }

    @Override
    public void onShowFailure(@NonNull String s, @NonNull ImpressionData impressionData) {
        Interstitial.request("722702");

    }

    @Override
    public void onClick(@NonNull String s) {

    }

    @Override
    public void onUnavailable(@NonNull String s) {

    }
}
