/*
 * Checks two things. Dropped counts recorded in an EventDatabase come back per source in the
 * metrics report. A query callback's completion puts the ad into its fetch and registers that
 * fetch with the adapter.
 */
package app.callbacks2;

import static org.junit.Assert.*;

import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants.AdType;
import com.fyber.fairbid.mediation.abstr.*;
import com.fyber.fairbid.r3_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import persistence.EventDatabase;
import reporting.*;

@RunWith(RobolectricTestRunner.class)
public class BoundQueryCallbackTest {

    @Test
    public void applyReadsDroppedCountsPerSourceThroughCursorCallback() {
        EventDatabase store = BoundCallbackTest.store(null, 5_000_000L);
        // Both drops for "a" share one reason, so they merge into one entry of 2 + 3 = 5. "b"
        // keeps its own reason.
        store.recordDropped(2, DroppedEvent.Reason.CACHE_FULL, "a");
        store.recordDropped(3, DroppedEvent.Reason.CACHE_FULL, "a");
        store.recordDropped(1, DroppedEvent.Reason.UNKNOWN, "b");
        MetricsReport report = store.loadClientMetrics();
        assertEquals(5, report.droppedBySource.get("a").get(0).count);
        assertEquals(DroppedEvent.Reason.UNKNOWN, report.droppedBySource.get("b").get(0).reason);
        // The report carries the store's limit as given to store().
        assertEquals(5_000_000L, report.storageLimitBytes);
    }

    @Test
    public void onCompleteHandsFetchToAdapter() {
        NetworkAdapter adapter = new NetworkAdapter("net");
        r3_2 fetch = new r3_2();
        DisplayableFetchResult ad = new DisplayableFetchResult(null);
        // The fetch ends up holding the ad and is filed in adapter.fetched under the ad type
        // passed in.
        new BoundQueryCallback(adapter, new FetchOptions(AdType.REWARDED, "1"), AdType.REWARDED, fetch).onComplete(ad, null);
        assertSame(ad, fetch.result);
        assertSame(fetch, adapter.fetched.get(AdType.REWARDED));
    }
}
