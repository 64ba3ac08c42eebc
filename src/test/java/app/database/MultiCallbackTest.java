/*
 * Tests MultiCallback, whose int kind, given to the constructor or fixed in a VARIANT_ constant,
 * selects what each of its methods does: read the target SDK, build extractor lists, parse JSON
 * report parts, act on a placement id, or send DRM key events. The next-call test checks
 * EventDatabase directly instead. Interstitial keeps its state across tests, so the @After hook
 * resets it after each one.
 */
package app.database;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.util.JsonReader;

import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.google.android.exoplayer2.drm.e_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.util.Collections;

import containerformat.ContainerExtractor;
import extractor.Extractor;
import persistence.EventDatabase;
import reportmodel.Entry;
import reportmodel.Frame;
import simpleformat.SimpleExtractor;
import streamformat.StreamExtractor;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetAds() {
        // Without this reset, the show and request counts for placement 722702 would carry over
        // into later tests.
        Interstitial.reset();
    }

    /** Kind 4 maps the store's next-call cursor: its first long, or 0 without a row. */
    @Test
    public void nextCallTimeIsTheFirstLongOrZero() {
        EventDatabase store = new EventDatabase(context, null, new EventDatabase.Config(10_000_000L, 80_000));
        TransportContext cct = TransportContext.builder().setBackendName("cct").build();
        // A context with no recorded row reads as 0, not null.
        assertEquals(Long.valueOf(0L), store.getNextCallTime(cct));
        store.recordNextCallTime(cct, 1234L);
        assertEquals(Long.valueOf(1234L), store.getNextCallTime(cct));
        store.close();
    }

    @Test
    public void extractGivesTheTargetSdk() {
        // The expected value is the application's targetSdkVersion written as a decimal string.
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), MultiCallback.VARIANT_2.extract(context));
    }

    @Test
    public void extractorListsByKind() {
        // Kind 12 returns exactly one SimpleExtractor for an empty Uri and an empty header map.
        Extractor[] simple = MultiCallback.VARIANT_12.createExtractors(Uri.EMPTY, Collections.emptyMap());
        assertEquals(1, simple.length);
        assertTrue(simple[0] instanceof SimpleExtractor);
        // Kind 13 is called through the no-argument overload, and kind 14 accepts a null header
        // map.
        assertTrue(new MultiCallback(13).createExtractors()[0] instanceof ContainerExtractor);
        assertTrue(MultiCallback.VARIANT_14.createExtractors(Uri.EMPTY, null)[0] instanceof StreamExtractor);
    }

    /** Kind 18 reads a key/value entry, the others a stack frame; unknown keys are skipped. */
    @Test
    public void parseHandsOnToTheReportParser() throws Exception {
        // The unknown key "odd" holds an array with an object inside it and sits between the known
        // keys, so the parser has to skip the whole nested value and still read "value" after it.
        Entry entry = (Entry) new MultiCallback(18).parse(reader("{\"key\":\"k\",\"odd\":[1,{}],\"value\":\"v\"}"));
        assertEquals("k", entry.key);
        assertEquals("v", entry.value);
        // The frame also carries "file", "offset" and a nested "odd" object around the checked
        // keys; only pc, symbol and importance are asserted.
        Frame frame = (Frame) MultiCallback.VARIANT_17.parse(
                reader("{\"pc\":16,\"symbol\":\"run\",\"odd\":{\"a\":1},\"file\":\"A.java\",\"offset\":4,\"importance\":2}"));
        assertEquals(16L, frame.pc);
        assertEquals("run", frame.symbol);
        assertEquals(2, frame.importance);
    }

    /** Kind 1 turns auto-requesting on for a placement: a shown ad is followed by a new request. */
    @Test
    public void placementConsumerTurnsOnAutoRequesting() {
        MultiCallback.VARIANT_1.a_6(722702);
        Interstitial.setAvailable("722702", true);
        // show takes an Activity; buildActivity(...).setup() creates, starts and resumes one.
        Interstitial.show("722702", Robolectric.buildActivity(android.app.Activity.class).setup().get());
        assertEquals(1, Interstitial.showCount("722702"));
        assertEquals(1, Interstitial.requestCount("722702"));
        // After the show the ad is no longer available, while the request count for the same
        // placement has gone from 0 to 1.
        assertFalse(Interstitial.isAvailable("722702"));
    }

    @Test
    public void otherKindsRequestARewardedAd() {
        // Rewarded counts are not reset between tests, so the count is read first and only the
        // increase of one is asserted.
        int before = Rewarded.requestCount("9");
        MultiCallback.VARIANT_0.a_6(9);
        assertEquals(before + 1, Rewarded.requestCount("9"));
    }

    /** Kind 10 tells the DRM listeners their keys were restored, the others that they were removed. */
    @Test
    public void acceptDispatchesDrmKeyEvents() {
        StringBuilder seen = new StringBuilder();
        e_2.a_2 dispatcher = new e_2.a_2();
        dispatcher.add(new e_2() {
            public void onDrmKeysLoaded() { seen.append("loaded "); }
            public void onDrmKeysRestored() { seen.append("restored "); }
            public void onDrmKeysRemoved() { seen.append("removed "); }
        });
        // Kind 10 runs before VARIANT_3, so the log reads "restored" then "removed", and
        // onDrmKeysLoaded never fires.
        new MultiCallback(10).accept(dispatcher);
        MultiCallback.VARIANT_3.accept(dispatcher);
        assertEquals("restored removed ", seen.toString());
    }

    /**
     * Wraps a JSON literal for the parse tests here and in ResultMapperTest.
     */
    static JsonReader reader(String json) {
        return new JsonReader(new StringReader(json));
    }
}
