/*
 * Binds the values that a placement or ad display step needs, and later passes them, together with
 * an incoming result or event, to a static handler. Each constructor prepares the fields for one
 * of the two callbacks. onComplete casts the fields the way the placement constructor set them,
 * and onEvent casts them the way the display constructor set them. An instance built one way is
 * therefore only meaningful for its own callback, because the casts depend on which constructor
 * filled the fields.
 */
package app.callbacks2;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.k1_2;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

public final class ResultEventCallback implements EventStream.c_2, SettableFuture.Listener {

    /**
     * Either a k1_2 or a network adapter, depending on the constructor.
     */
    public final Object target;

    public final WaterfallAuditResult auditResult;

    /**
     * first, second and third hold different types under each constructor: future, handler and
     * placement, or display, request and ad type.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    // Bound for the placement result listener
    public ResultEventCallback(k1_2 k1, WaterfallAuditResult waterfallAuditResult, SettableFuture settableFuture, PlacementsHandler placementsHandler, Placement placement) {
        this.target = k1;
        this.auditResult = waterfallAuditResult;
        this.first = settableFuture;
        this.second = placementsHandler;
        this.third = placement;
    }

    // Bound for the display result event
    public ResultEventCallback(NetworkAdapter networkAdapter, AdDisplay adDisplay, MediationRequest mediationRequest, Constants.AdType adType, WaterfallAuditResult waterfallAuditResult) {
        this.target = networkAdapter;
        this.first = adDisplay;
        this.second = mediationRequest;
        this.third = adType;
        this.auditResult = waterfallAuditResult;
    }

    @Override
    public final void onComplete(Object result, Throwable error) {
        // The incoming result is cast to NetworkResult and passed on with its error, after the
        // bound k1_2, audit result, future, handler and placement.
        PlacementsHandler.a((k1_2) this.target, this.auditResult, (SettableFuture) this.first, (PlacementsHandler) this.second, (Placement) this.third, (NetworkResult) result, error);
    }

    @Override
    public final void onEvent(Object event) {
        // The event is cast to DisplayResult and passed on after the bound adapter, display,
        // request, ad type and audit result.
        NetworkAdapter.j((NetworkAdapter) this.target, (AdDisplay) this.first, (MediationRequest) this.second, (Constants.AdType) this.third, this.auditResult, (DisplayResult) event);
    }
}
