/*
 * Passes a boolean event from an ad event stream to one of two static adapter handlers, along with
 * the bound adapter, request and audit result. The constructor that is used sets kind, and kind
 * picks the handler and decides whether payload is read as a banner wrapper or an ad type.
 */
package app.callbacks2;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

public final class WaterfallEventCallback implements EventStream.c_2 {

    // 0 = banner event, 1 = ad type event
    public final int kind;

    public final NetworkAdapter adapter;

    public final MediationRequest request;

    /**
     * Holds a BannerWrapper when kind is 0 and an ad type when kind is 1.
     */
    public final Object payload;

    public final WaterfallAuditResult auditResult;

    public WaterfallEventCallback(NetworkAdapter networkAdapter, MediationRequest mediationRequest, WaterfallAuditResult waterfallAuditResult, BannerWrapper bannerWrapper) {
        this.kind = 0;
        this.adapter = networkAdapter;
        this.request = mediationRequest;
        this.auditResult = waterfallAuditResult;
        this.payload = bannerWrapper;
    }

    public WaterfallEventCallback(NetworkAdapter networkAdapter, MediationRequest mediationRequest, Constants.AdType adType, WaterfallAuditResult waterfallAuditResult) {
        this.kind = 1;
        this.adapter = networkAdapter;
        this.request = mediationRequest;
        this.payload = adType;
        this.auditResult = waterfallAuditResult;
    }

    @Override
    public final void onEvent(Object event) {
        // Any kind other than 0 takes the ad type path, and only the two constructors set kind.
        switch (this.kind) {
            case 0:
                // In both branches the event must be a Boolean, or the cast throws.
                NetworkAdapter.a(this.adapter, this.request, this.auditResult, (BannerWrapper) this.payload, (Boolean) event);
                return;
            default:
                // Here the ad type comes before the audit result in the argument order, which is
                // the reverse of the banner call.
                NetworkAdapter.c(this.adapter, this.request, (Constants.AdType) this.payload, this.auditResult, (Boolean) event);
                return;
        }
    }
}
