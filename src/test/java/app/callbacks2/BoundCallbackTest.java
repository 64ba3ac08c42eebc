/*
 * Robolectric tests for EventDatabase storage and for several kinds of BoundCallback. The storage
 * tests cover inline payloads, chunked large payloads and drops at the size limit. The callback
 * tests cover a token callback, message formatting, fetch completion and listener dispatch. The
 * static helpers build the fixtures: a context, a seeded event, a store, and a query flattened to
 * text; BoundQueryCallbackTest reuses store.
 */
package app.callbacks2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.*;
import com.fyber.fairbid.n1_2;
import com.google.firebase.messaging.*;
import core.AppInstance;
import datatransport.Priority;
import encoding.*;
import events.ListenerList;
import java.util.*;
import listeners.StateListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import persistence.EventDatabase;
import reporting.DroppedEvent;
import runtime.TransportEvent;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class BoundCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The builder is cast so its priority and extras fields can be set directly; priority is
     * always HIGHEST.
     */
    public static TransportContext context(String backend, byte[] extras) {
        SimpleTransportContext.Builder b = (SimpleTransportContext.Builder) TransportContext.builder().setBackendName(backend);
        b.priority = Priority.HIGHEST;
        b.extras = extras;
        return b.build();
    }

    /**
     * The Random is seeded with the size, so events of equal size carry identical bytes on every
     * run.
     */
    public static TransportEvent event(String name, int size) {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        return new TransportEvent(name, 7, new EncodedPayload(new PayloadFormat("json"), bytes), 10L, 20L,
                Collections.singletonMap("k", "v"));
    }

    public static EventDatabase store(String name, long max) {
        return new EventDatabase(RuntimeEnvironment.getApplication(), name, new EventDatabase.Config(max, 1000));
    }
    /**
     * Joins column 0 of each row with a trailing ';', e.g. "a;b;" for two rows and "" for none; a
     * null cell appends "null".
     */
    private static String rows(EventDatabase store, String sql) {
        StringBuilder out = new StringBuilder();
        try (Cursor c = store.getDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) out.append(c.getString(0)).append(';');
        }
        return out.toString();
    }

    @Test
    public void applyStoresInlineAndReusesContextRow() {
        EventDatabase store = store(null, 10_000_000L);
        long first = store.persist(context("cct", null), event("t", 10));
        // The second event reuses the same context, so its id is just the next one.
        assertEquals(first + 1, store.persist(context("cct", null), event("t", 10)));
        store.persist(context("cct", new byte[] {1, 2}), event("t", 10));
        assertEquals("null;AQI=\n;", rows(store, "SELECT extras FROM transport_contexts"));
        // The first two events share context 1 and the third, with other extras, gets context 2;
        // all three 10-byte payloads stay inline.
        assertEquals("1;1;2;", rows(store, "SELECT context_id FROM events WHERE inline AND length(payload) = 10"));
        assertEquals("k=v;k=v;k=v;", rows(store, "SELECT name || '=' || value FROM event_metadata"));
        assertEquals("", rows(store, "SELECT * FROM event_payloads"));
    }

    @Test
    public void applySplitsLargePayloadIntoNumberedChunks() {
        EventDatabase store = store(null, 10_000_000L);
        // 2500 bytes are stored out of line: the event row has inline 0 and an empty payload, so
        // the sum is 0. The pieces are 1000 + 1000 + 500.
        long id = store.persist(context("cct", null), event("t", 2500));
        assertEquals("0;", rows(store, "SELECT inline + length(payload) FROM events"));
        assertEquals("1:1000;2:1000;3:500;", rows(store, "SELECT sequence_num || ':' || length(bytes) FROM event_payloads"
                + " WHERE event_id = " + id + " ORDER BY sequence_num"));
    }

    @Test
    public void applyDropsAtSizeLimitAsCacheFull() {
        // All three stores use one file. A limit one byte above use accepts a second event; a
        // limit equal to use rejects the third with -1.
        EventDatabase roomy = store("events.db", 10_000_000L);
        roomy.persist(context("cct", null), event("t", 10));
        assertTrue(store("events.db", roomy.getUsedBytes() + 1).persist(context("cct", null), event("t", 10)) > 0);
        EventDatabase full = store("events.db", roomy.getUsedBytes());
        assertEquals(-1L, full.persist(context("cct", null), event("gone", 10)));
        assertEquals("2;", rows(full, "SELECT count(*) FROM events"));
        // The rejected event is counted as dropped under its name, "gone".
        DroppedEvent dropped = full.loadClientMetrics().droppedBySource.get("gone").get(0);
        assertEquals(DroppedEvent.Reason.CACHE_FULL, dropped.reason);
        assertEquals(1, dropped.count);
    }

    @Test
    public void thenStoresTokenAndBroadcastsOnlyForDefaultAppOnChange() throws Exception {
        // The default app stores its token under the key "" and broadcasts NEW_TOKEN only when no
        // matching cached token is passed. A repeat with the cached token, and another app's
        // token, are stored without a broadcast, so exactly one broadcast is sent.
        FirebaseMessaging fm = new FirebaseMessaging(new AppInstance(app, "[DEFAULT]"));
        assertEquals("tok1", new BoundCallback(fm, "sender", null).then("tok1").getResult());
        a_2.a_3 cached = FirebaseMessaging.c(app).b("", "sender");
        assertEquals("tok1", cached.a);
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.google.firebase.messaging.NEW_TOKEN", sent.getAction());
        assertEquals("tok1", sent.getStringExtra("token"));
        assertEquals("tok1", new BoundCallback(fm, "sender", cached).then("tok1").getResult());
        FirebaseMessaging other = new FirebaseMessaging(new AppInstance(app, "other"));
        assertEquals("tok2", new BoundCallback(other, "sender", cached).then("tok2").getResult());
        assertEquals("tok2", FirebaseMessaging.c(app).b("other", "sender").a);
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void aOnCompleteAndInvokeReachTheirTargets() throws Exception {
        // This target formats "%d ads" with the arguments and puts the name first: "net - 2 ads".
        assertEquals("net - 2 ads", new BoundCallback(new n1_2("net"), "%d ads", new Object[] {2}).a());

        SettableFuture fetch = new SettableFuture();
        // onComplete(true, null) settles the fetch future with a result that reports no success.
        new BoundCallback(new NetworkAdapter("net"), new FetchOptions(Constants.AdType.BANNER, "1"), fetch)
                .onComplete(true, null);
        assertFalse(((DisplayableFetchResult) fetch.get()).isSuccess());
        int[] changes = {0};
        ListenerList list = new ListenerList();
        list.add((StateListener) () -> changes[0]++);
        // send hands the callback to every listener in the list, so the single listener runs once.
        list.send(new BoundCallback(null, null, null));
        assertEquals(1, changes[0]);
    }
}
