/*
 * Tests ResultMapper, which, like MultiCallback, picks its behaviour from an int kind given to the
 * constructor or fixed in a VARIANT_ constant, along with EventDatabase queries. Each test gets
 * its own store through the field initializer. The @After hook closes that store, restores
 * DeviceInfo.SDK_INT and resets Interstitial, so no test leaves the shared SDK level or ad counts
 * changed. Contexts come from a local helper that writes priority and extras straight into the
 * builder's fields. Events are added with raw SQL, so the rows the test counts are exactly the
 * ones it inserts.
 */
package app.database;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fyber.fairbid.ads.Interstitial;
import com.google.android.exoplayer2.drm.e_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import basicformat.BasicExtractor;
import containerformat.FlaggedContainerExtractor;
import datatransport.Priority;
import mediacodec.CodecInfo;
import mediautil.DeviceInfo;
import persistence.EventDatabase;
import playback.PlaybackError;
import playback.PlayerApi;
import reporting.DroppedEvent;
import reportmodel.Record;
import reportmodel.ThreadReport;
import segmentformat.SegmentExtractor;
import streamformat.PacketStreamExtractor;
import support.CodedException;
import transport.SimpleTransportContext;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
public class ResultMapperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A field initializer, so each test instance opens its own store, which restore closes.
     */
    private final EventDatabase store = new EventDatabase(context, null, new EventDatabase.Config(10_000_000L, 80_000));
    /**
     * Captures the SDK level before any test changes it, so that restore can put it back.
     */
    private final int sdk = DeviceInfo.SDK_INT;

    @After
    public void restore() {
        DeviceInfo.SDK_INT = sdk;
        Interstitial.reset();
        store.close();
    }

    /**
     * Casts to SimpleTransportContext.Builder to set priority and extras directly; extras may be
     * null.
     */
    private static TransportContext context(String backend, Priority priority, byte[] extras) {
        SimpleTransportContext.Builder builder = (SimpleTransportContext.Builder) TransportContext.builder();
        builder.setBackendName(backend);
        builder.priority = priority;
        builder.extras = extras;
        return builder.build();
    }

    private void addEvent(TransportContext ctx) {
        // findContextId needs the context row to exist already, so recordNextCallTime must have
        // run for ctx first; the other columns of the event row are fixed values.
        SQLiteDatabase db = store.getDatabase();
        db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms, uptime_ms, payload, num_attempts)"
                + " VALUES (?, 't', 1, 1, x'01', 0)", new Object[] {store.findContextId(db, ctx)});
    }

    /** Kind 4 lists the contexts that have events, their extras decoded from Base64. */
    @Test
    public void activeContextsAreThoseWithEvents() {
        TransportContext withExtras = context("cct", Priority.HIGHEST, new byte[] {0, 7, -1});
        TransportContext plain = context("cct", Priority.DEFAULT, null);
        TransportContext idle = context("idle", Priority.VERY_LOW, null);
        // Recording a next-call time creates a context row for each of the three, which addEvent
        // then looks up by id.
        for (TransportContext c : new TransportContext[] {withExtras, plain, idle}) {
            store.recordNextCallTime(c, 0L);
        }
        addEvent(withExtras);
        addEvent(plain);

        List<TransportContext> active = store.loadActiveContexts();

        // idle has a context row but no event, so only two of the three come back; withExtras
        // still equals its original after its extras pass through Base64.
        assertEquals(2, active.size());
        assertTrue(active.contains(withExtras));
        assertTrue(active.contains(plain));
    }

    /** Kind 2 answers the first long or null; kind 5 whether a row exists (a second drop adds to the first). */
    @Test
    public void firstLongOrNullAndRowExists() {
        TransportContext cct = context("cct", Priority.DEFAULT, null);
        // Before any row exists the lookup returns null rather than 0.
        assertNull(store.findContextId(store.getDatabase(), cct));
        store.recordNextCallTime(cct, 5L);
        assertTrue(store.findContextId(store.getDatabase(), cct) > 0);

        // Two drops with the same reason and log source share one row, whose count is 2 + 3 = 5.
        store.recordDropped(2L, DroppedEvent.Reason.CACHE_FULL, "log");
        store.recordDropped(3L, DroppedEvent.Reason.CACHE_FULL, "log");
        try (Cursor c = store.getDatabase().rawQuery("SELECT events_dropped_count FROM log_event_dropped", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(5L, c.getLong(0));
        }
    }

    /** A thread report: frames, name and importance; unknown keys are skipped. */
    @Test
    public void parseReadsAThreadReport() throws Exception {
        // The second frame has no importance key, and the unknown "odd" object, which holds an
        // array, is skipped before importance and frames are read.
        ThreadReport thread = (ThreadReport) ResultMapper.VARIANT_22.parse(MultiCallbackTest.reader(
                "{\"name\":\"main\",\"odd\":{\"x\":[1]},\"importance\":4,\"frames\":["
                        + "{\"pc\":1,\"symbol\":\"a\",\"importance\":4},{\"pc\":2,\"symbol\":\"b\"}]}"));
        assertEquals("main", thread.name);
        assertEquals(4, thread.importance);
        assertEquals(2, thread.frames.size());
        assertEquals("b", thread.frames.get(1).symbol);
    }

    @Test
    public void kind23ReadsABinaryImage() throws Exception {
        // The boolean "skip" key is unknown and is skipped; baseAddress before it and name after
        // it are both read.
        Record image = (Record) ResultMapper.VARIANT_23.parse(MultiCallbackTest.reader(
                "{\"baseAddress\":4096,\"size\":512,\"skip\":true,\"name\":\"libc.so\",\"uuid\":\"ab\"}"));
        assertEquals("libc.so", image.name);
        assertEquals(4096L, image.baseAddress);
    }

    /** Google codecs first; the MTK raw decoder last only below SDK 26. */
    @Test
    public void compareRanksCodecs() {
        ResultMapper scores = ResultMapper.VARIANT_13;
        // Both the OMX.google and the c2.android names score 1, and a vendor codec scores 0.
        assertEquals(1, scores.compare(new CodecInfo("OMX.google.aac.decoder")));
        assertEquals(1, scores.compare(new CodecInfo("c2.android.aac.decoder")));
        assertEquals(0, scores.compare(new CodecInfo("OMX.qcom.audio.decoder")));
        CodecInfo mtk = new CodecInfo("OMX.MTK.AUDIO.DECODER.RAW");
        // The MTK raw decoder scores 0 at SDK 26 and -1 at 25, so the cutoff lies between them;
        // restore resets SDK_INT afterwards.
        DeviceInfo.SDK_INT = 26;
        assertEquals(0, scores.compare(mtk));
        DeviceInfo.SDK_INT = 25;
        assertEquals(-1, scores.compare(mtk));
    }

    @Test
    public void extractorListsByKind() {
        // Kind 14 returns an empty array, the only kind checked here that returns no extractors.
        assertEquals(0, ResultMapper.VARIANT_14.createExtractors(Uri.EMPTY, Collections.emptyMap()).length);
        // buildExtractors is the no-argument form; createExtractors takes a Uri and a header map.
        assertTrue(new ResultMapper(15).buildExtractors()[0] instanceof BasicExtractor);
        assertTrue(ResultMapper.VARIANT_16.createExtractors(Uri.EMPTY, Collections.emptyMap())[0] instanceof SegmentExtractor);
        assertTrue(ResultMapper.VARIANT_17.buildExtractors()[0] instanceof FlaggedContainerExtractor);
        assertTrue(ResultMapper.VARIANT_18.buildExtractors()[0] instanceof PacketStreamExtractor);
    }

    /** a_6 turns auto-requesting off again: a shown ad is not followed by a new request. */
    @Test
    public void placementConsumerTurnsOffAutoRequesting() {
        MultiCallback.VARIANT_1.a_6(722702);
        // MultiCallback.VARIANT_1 and then ResultMapper.VARIANT_19 run on the same placement; no
        // request follows the show, so the later call decides the outcome.
        ResultMapper.VARIANT_19.a_6(722702);
        Interstitial.setAvailable("722702", true);
        Interstitial.show("722702", Robolectric.buildActivity(android.app.Activity.class).setup().get());
        assertEquals(1, Interstitial.showCount("722702"));
        assertEquals(0, Interstitial.requestCount("722702"));
    }

    @Test
    public void acceptTellsKeysLoaded() {
        // A one-element array lets the anonymous listener set a flag the test reads afterwards; a
        // call to restored or removed fails the test.
        boolean[] loaded = {false};
        e_2.a_2 dispatcher = new e_2.a_2();
        dispatcher.add(new e_2() {
            public void onDrmKeysLoaded() { loaded[0] = true; }
            public void onDrmKeysRestored() { fail(); }
            public void onDrmKeysRemoved() { fail(); }
        });
        ResultMapper.VARIANT_20.accept(dispatcher);
        assertTrue(loaded[0]);
    }

    /** invoke reports a playback error with code 1003 caused by error code 1. */
    @Test
    public void invokeReportsAPlayerError() {
        PlaybackError[] seen = new PlaybackError[1];
        // The cast chooses the PlayerApi.Listener target, and the lambda keeps the reported error
        // in a one-element array.
        ResultMapper.VARIANT_24.invoke((PlayerApi.Listener) error -> seen[0] = error);
        assertEquals(1003, seen[0].errorCode);
        // The cause is a CodedException with code 1, which is separate from the outer errorCode of
        // 1003.
        assertEquals(1, ((CodedException) seen[0].getCause()).code);
    }
}
