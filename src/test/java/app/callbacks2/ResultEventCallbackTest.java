/*
 * Robolectric tests for ResultEventCallback in two kinds. Registered on a waterfall future, the
 * placement kind clears the pending request, records the winner in the audit, files the audit with
 * the handler and completes the caller's future with the result or the error. The display kind
 * records each display result and counts only successful shows on the adapter.
 */
package app.callbacks2;

import static org.junit.Assert.*;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Constants.AdType;
import com.fyber.fairbid.k1_2;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class ResultEventCallbackTest {
    /**
     * The request id matches the placement and pending ids used below, so they all refer to the
     * same placement.
     */
    private final MediationRequest request = new MediationRequest(AdType.INTERSTITIAL, 722702);
    private final WaterfallAuditResult audit = new WaterfallAuditResult(request);

    /** The placement-result kind settles the placement through the handler once its future completes. */
    @Test
    public void placementResultSettlesThePlacement() throws Exception {
        k1_2 requests = new k1_2();
        requests.pending.add(722702);
        SettableFuture future = new SettableFuture();
        PlacementsHandler handler = new PlacementsHandler();
        SettableFuture waterfall = new SettableFuture();
        // Registered as a listener, the callback runs only when set() completes the waterfall
        // future.
        waterfall.addListener(new ResultEventCallback(requests, audit, future, handler,
                new Placement(722702, AdType.INTERSTITIAL)));
        NetworkResult result = new NetworkResult("inmobi");

        waterfall.set(result);

        // Completion removes the id from pending, makes the result the winner, files the audit
        // under the placement id and passes the result to the caller's future.
        assertFalse(requests.pending.contains(722702));
        assertSame(result, audit.winner);
        assertSame(audit, handler.lastAudits.get(722702));
        assertSame(result, future.get());
    }

    @Test
    public void failedWaterfallPassesTheErrorOn() {
        SettableFuture future = new SettableFuture();
        IllegalStateException error = new IllegalStateException("no fill");
        // With an error given, the callback records no winner and fails the future with that error
        // as its cause.
        new ResultEventCallback(new k1_2(), audit, future, new PlacementsHandler(),
                new Placement(7, AdType.BANNER)).onComplete(new NetworkResult("x"), error);
        assertNull(audit.winner);
        try {
            future.get();
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
            return;
        }
        // Reached only if get() returned normally instead of throwing.
        throw new AssertionError("no error");
    }

    /** The display kind hands the display result to the adapter: a shown ad counts, a failed one does not. */
    @Test
    public void displayEventReachesTheAdapter() {
        NetworkAdapter adapter = new NetworkAdapter("inmobi");
        AdDisplay display = new AdDisplay();
        ResultEventCallback callback = new ResultEventCallback(adapter, display, request, AdType.INTERSTITIAL, audit);

        DisplayResult failed = new DisplayResult(false, "expired");
        // A failed result is still stored on the display, and its message goes to the audit; no
        // show is counted.
        callback.onEvent(failed);
        assertSame(failed, display.result);
        assertEquals("expired", audit.displayError);
        assertFalse(audit.displayed);
        assertNull(adapter.shows.get(AdType.INTERSTITIAL));

        // A successful result marks the audit displayed and starts the adapter's show count for
        // this type at 1.
        callback.onEvent(new DisplayResult(true, null));
        assertTrue(audit.displayed);
        assertEquals(Integer.valueOf(1), adapter.shows.get(AdType.INTERSTITIAL));
    }
}
