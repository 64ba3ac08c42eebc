/*
 * Checks that NullSafeAdapter writes and reads JSON null itself and passes every other value to
 * its delegate. The test writes a two-element array and then reads that same text back in order,
 * so the read half depends on the exact output of the write half.
 */
package app.json.tree;

import static org.junit.Assert.*;

import com.google.gson.stream.*;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NullSafeAdapterTest {

    @Test
    public void handlesNullBothWaysAndPassesValuesToDelegate() throws IOException {
        // The delegate changes case in both directions, so the output shows whether a value went
        // through it. Calling its write with null would throw on toUpperCase.
        NullSafeAdapter adapter = new NullSafeAdapter(new TypeAdapter<String>() {
            public void write(JsonWriter out, String value) throws IOException {
                out.value(value.toUpperCase());
            }

            public String read(JsonReader in) throws IOException {
                return in.nextString().toLowerCase();
            }
        });
        StringWriter text = new StringWriter();
        JsonWriter out = new JsonWriter(text);
        out.beginArray();
        adapter.write(out, null);
        adapter.write(out, "ab");
        out.endArray();
        assertEquals("[null,\"AB\"]", text.toString());

        JsonReader in = new JsonReader(new StringReader(text.toString()));
        in.beginArray();
        // The first array element is the null written above, and the adapter must return it as
        // null without calling the delegate's nextString.
        assertNull(adapter.read(in));
        assertEquals("ab", adapter.read(in));
        in.endArray();
    }
}
