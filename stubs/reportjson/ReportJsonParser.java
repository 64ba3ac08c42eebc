// Stand-in for the crash-report JSON transform: reads report parts from JSON (unknown keys are
// skipped).
package reportjson;

import android.util.JsonReader;

import java.io.IOException;

import reportmodel.Entry;
import reportmodel.Frame;
import reportmodel.Record;

public final class ReportJsonParser {
    /** Reads one report part from a reader placed on it. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    private ReportJsonParser() {
    }

    /** A stack frame: pc, symbol, file, offset, importance. */
    public static Frame parseFrame(JsonReader reader) throws IOException {
        // Only symbol is checked here, so a missing pc, offset or importance silently stays 0; the
        // library's frame builder reports those as missing properties.
        long pc = 0, offset = 0;
        int importance = 0;
        String symbol = null, file = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "pc": pc = reader.nextLong(); break;
                case "symbol": symbol = reader.nextString(); break;
                case "file": file = reader.nextString(); break;
                case "offset": offset = reader.nextLong(); break;
                case "importance": importance = reader.nextInt(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        if (symbol == null) {
            throw new IllegalStateException("Missing required properties: symbol");
        }
        return new Frame(pc, symbol, file, offset, importance);
    }

    /** A key and its value. */
    public static Entry parseEntry(JsonReader reader) throws IOException {
        String key = null, value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "key": key = reader.nextString(); break;
                case "value": value = reader.nextString(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        if (key == null || value == null) {
            throw new IllegalStateException("Missing required properties:" + (key == null ? " key" : "") + (value == null ? " value" : ""));
        }
        return new Entry(key, value);
    }

    /** A binary image: name, baseAddress, size, uuid. */
    public static Record parseRecord(JsonReader reader) throws IOException {
        String name = null, uuid = null;
        long base = 0, size = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name": name = reader.nextString(); break;
                case "baseAddress": base = reader.nextLong(); break;
                case "size": size = reader.nextLong(); break;
                case "uuid": uuid = reader.nextString(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        // Only name is checked, so a missing baseAddress or size stays 0; the library's
        // binary-image builder reports them as missing.
        if (name == null) {
            throw new IllegalStateException("Missing required properties: name");
        }
        return new Record(name, base, size, uuid);
    }
}
