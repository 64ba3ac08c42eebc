/*
 * Tests DeferredCallback, which is built from two arguments and an int kind. The kind decides what
 * invoke does, and the two arguments are used by whichever callback method is called. The
 * Robolectric Application is used for broadcasts and views, and the store, context and event
 * helpers come from BoundCallbackTest.
 */
package app.database;

import static app.callbacks2.BoundCallbackTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.PlaybackEventListener;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.fyber.fairbid.*;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.google.android.gms.tasks.*;
import java.util.*;
import messaging.IntentReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import persistence.EventDatabase;
import runtime.TransportEvent;
import scheduling.Uploader;
import support.BidMaterials;

@RunWith(RobolectricTestRunner.class)
public class DeferredCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void invokeByKind() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy for PlaybackEventListener records the name of each method called on it,
        // in call order, without a hand-written implementation.
        Object listener = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PlaybackEventListener.class}, (proxy, method, args) -> calls.add(method.getName()));
        new DeferredCallback(null, null, 6).invoke(listener);
        new DeferredCallback(null, null, 7).invoke(listener);
        new DeferredCallback(null, null, 3).invoke(listener);
        // Kinds 6 and 7 make one call each and kind 3 makes two, so these four names in this order
        // come from the three invokes.
        assertEquals(Arrays.asList("onOffloadStart", "onOffloadEnd", "onPlaybackStop", "onPlaybackReset"), calls);
    }

    @Test
    public void onCompleteTaskReleasesReceivedIntent() {
        IntentReceiver receiver = new IntentReceiver();
        Intent intent = new Intent("work");
        TaskCompletionSource<Void> work = new TaskCompletionSource<>();
        // The test expects the intent to stay in pending while the task is open, and to be removed
        // once setResult completes the task.
        receiver.receive(intent, work.getTask());
        assertEquals(1, receiver.pending.size());
        work.setResult(null);
        assertEquals(0, receiver.pending.size());
    }

    @Test
    public void thenResendsOnlyA402Result() throws Exception {
        Intent intent = new Intent("msg");
        Task<Integer> ok = Tasks.forResult(0);
        // Any result other than 402, here 0, returns the very same task object.
        assertSame(ok, new DeferredCallback(app, intent, 1).then(ok));
        // A 402 result gives a task whose result is -1 and sends one broadcast; the call before it
        // sent none, so the total is 1.
        assertEquals(-1, ((Task<?>) new DeferredCallback(app, intent, 1).then(Tasks.forResult(402))).getResult());
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void executeLoadsStoredEventsWithChunksJoined() {
        EventDatabase store = store(null, 10_000_000L);
        // The test expects the payload to read back byte for byte with the same metadata, so any
        // splitting of the payload into chunks on write is undone on read.
        TransportEvent big = event("t", 2500);
        store.persist(context("cct", null), big);
        TransportEvent read = new Uploader(store).pendingEvents(context("cct", null)).get(0);
        assertArrayEquals(big.getEncodedPayload().bytes, read.getEncodedPayload().bytes);
        assertEquals(big.getMetadata(), read.getMetadata());
    }

    @Test
    public void callbacksReachTheirTargets() {
        // a() on this kind joins the adapter's network name and the given id into "net - predicted
        // ad unit id: u1".
        assertEquals("net - predicted ad unit id: u1", new DeferredCallback(new n1_2("net"), "u1", 1).a());

        MediationManager manager = new MediationManager();
        BidMaterials bid = new BidMaterials(3, 0.5);
        WaterfallAuditResult audit = new WaterfallAuditResult(null);
        // onComplete stores the audit in the manager's audits map under the bid object as its key.
        new DeferredCallback(manager, bid, 1).onComplete(audit, null);
        assertSame(audit, manager.audits.get(bid));
        // A failed DisplayResult copies its message into the audit's displayError.
        new DeferredCallback(new jd(), audit, 1).onEvent(new DisplayResult(false, "no fill"));
        assertEquals("no fill", audit.displayError);
        BannerView banner = new BannerView(app);
        View ad = new View(app);
        // onSizeChange attaches the ad view to the banner and sets the view's layout width to the
        // given 320.
        new DeferredCallback(banner, ad, 1).onSizeChange(320, 50);
        assertSame(banner, ad.getParent());
        assertEquals(320, ad.getLayoutParams().width);
    }
}
