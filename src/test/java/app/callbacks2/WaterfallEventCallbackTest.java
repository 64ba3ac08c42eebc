/*
 * Checks, under Robolectric, that WaterfallEventCallback passes an onEvent result to a shared
 * NetworkAdapter and to the request's WaterfallAuditResult, for both of its constructor forms. The
 * banner form takes the wrapper as its last argument and keys it by the request's placement id.
 * The ad-type form takes an AdType and counts shows per type. In each test the TRUE and FALSE
 * events run in a fixed order, so every assertion depends on the state the earlier event left
 * behind.
 */
package app.callbacks2;

import static org.junit.Assert.*;

import android.view.View;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.internal.Constants.AdType;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterfallEventCallbackTest {
    /**
     * One adapter is held in a field, and both tests change its banners and shows maps; JUnit
     * makes a new test instance for each method, so each test gets its own adapter.
     */
    private final NetworkAdapter adapter = new NetworkAdapter("inmobi");

    /** The banner kind: a shown banner is kept for its placement, a failed one dropped. */
    @Test
    public void bannerEventReachesTheAdapter() {
        MediationRequest request = new MediationRequest(AdType.BANNER, 722703);
        WaterfallAuditResult audit = new WaterfallAuditResult(request);
        // A real View needs an Android Context, which the Robolectric application supplies.
        BannerWrapper banner = new BannerWrapper(new View(RuntimeEnvironment.getApplication()));
        WaterfallEventCallback callback = new WaterfallEventCallback(adapter, request, audit, banner);

        callback.onEvent(Boolean.TRUE);
        assertSame(banner, adapter.banners.get(722703));
        assertTrue(audit.displayed);

        // FALSE comes after TRUE, so these assertions check that the stored banner is removed and
        // displayed is reset, not just that they were never set.
        callback.onEvent(Boolean.FALSE);
        assertFalse(adapter.banners.containsKey(722703));
        assertFalse(audit.displayed);
    }

    /** The ad-type kind counts a shown full-screen ad of that type only. */
    @Test
    public void adTypeEventReachesTheAdapter() {
        MediationRequest request = new MediationRequest(AdType.REWARDED, 5);
        WaterfallAuditResult audit = new WaterfallAuditResult(request);
        WaterfallEventCallback callback = new WaterfallEventCallback(adapter, request, AdType.REWARDED, audit);

        // FALSE runs first, and the map has no entry at all for REWARDED; only the later TRUE
        // brings the count to 1.
        callback.onEvent(Boolean.FALSE);
        assertNull(adapter.shows.get(AdType.REWARDED));
        callback.onEvent(Boolean.TRUE);
        assertEquals(Integer.valueOf(1), adapter.shows.get(AdType.REWARDED));
        assertTrue(audit.displayed);
    }
}
