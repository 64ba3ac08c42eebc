/*
 * Exercises DeferredAction, whose constructor pairs a target with an int kind (0 in every call
 * here), by calling each of its callback methods on a different target and checking that target's
 * state afterwards. A second test drives Uploader and WorkInitializer over an EventDatabase built
 * with the store, context and event helpers imported from BoundCallbackTest.
 */
package app.database;

import static app.callbacks2.BoundCallbackTest.*;
import static org.junit.Assert.*;

import com.fyber.fairbid.*;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.sdk.placements.PlacementsHandler.PlacementChangeEvent;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Tasks;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDisplay;
import persistence.EventDatabase;
import scheduling.*;
import transport.TransportContext;
import video.VideoFrameReleaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DeferredActionTest {

    @Test
    public void onDisplayChangedSetsVsyncFromRefreshRateOrUnknown() {
        VideoFrameReleaseHelper helper = new VideoFrameReleaseHelper();
        // A 50 Hz refresh rate gives a vsync period of 1e9 / 50 = 20,000,000 ns; the expected
        // offset of 16,000,000 ns is 80% of that period.
        Shadows.shadowOf(ShadowDisplay.getDefaultDisplay()).setRefreshRate(50f);
        new DeferredAction(helper, 0).onDisplayChanged(ShadowDisplay.getDefaultDisplay());
        assertEquals(20_000_000L, helper.vsyncDurationNs);
        assertEquals(16_000_000L, helper.vsyncOffsetNs);
        // A null display sets both fields to -9223372036854775807, which is Long.MIN_VALUE + 1,
        // and does not keep the values from the previous call.
        new DeferredAction(helper, 0).onDisplayChanged(null);
        assertEquals(-9223372036854775807L, helper.vsyncDurationNs);
        assertEquals(-9223372036854775807L, helper.vsyncOffsetNs);
    }

    @Test
    public void executeGivesNextCallTimeOrSchedulesActiveContexts() {
        EventDatabase store = store(null, 10_000_000L);
        TransportContext busy = context("cct", new byte[] {5});
        TransportContext idle = context("idle", null);
        // busy gets a stored event, while idle only gets a next-call row, which
        // Uploader.nextCallTime reads back as 1234.
        store.persist(busy, event("t", 3));
        store.recordNextCallTime(idle, 1234L);
        assertEquals(Long.valueOf(1234L), new Uploader(store).nextCallTime(idle));

        List<Object> scheduled = new ArrayList<>();
        // The scheduler lambda appends each context and attempt pair it receives; Runnable::run
        // runs the work on the calling thread, so the list is complete when
        // ensureContextsScheduled returns.
        new WorkInitializer(Runnable::run, store, (c, attempt) -> Collections.addAll(scheduled, c, attempt))
                .ensureContextsScheduled();
        // Only busy, which has a stored event, is scheduled, with attempt 1; idle has a next-call
        // row but no events, so it is left out.
        assertEquals(Arrays.asList(busy, 1), scheduled);
    }

    @Test
    public void callbacksReachTheirTargets() throws Exception {
        NetworkAdapter adapter = new NetworkAdapter("net");
        new DeferredAction(adapter, 0).onComplete(true, null);
        assertTrue(adapter.started);
        List<Object> seen = new ArrayList<>();
        PlacementChangeEvent event = new PlacementChangeEvent(Collections.emptyMap());
        // The cast chooses the EventCallback target; onEvent passes on the event's placements map
        // rather than the event itself.
        new DeferredAction((lambdas.EventCallback) seen::add, 0).onEvent(event);
        assertSame(event.placements, seen.get(0));
        j5_2 inMobi = new j5_2();
        new DeferredAction(inMobi, 0).onInitializationComplete(null);
        assertEquals(Boolean.TRUE, inMobi.started.get());
        e5_2 holder = new e5_2();
        new DeferredAction(holder, 0).onSuccess(new AppSetIdInfo("set-id", AppSetIdInfo.SCOPE_DEVELOPER));
        assertEquals("set-id", holder.appSetId);
        CountDownLatch latch = new CountDownLatch(1);
        // then() on a task that has already completed counts the latch down from 1 to 0 before it
        // returns.
        new DeferredAction(latch, 0).then(Tasks.forResult(null));
        assertEquals(0, latch.getCount());
    }
}
