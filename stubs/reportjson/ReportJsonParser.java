// Stand-in for the crash-report JSON transform: reads report parts from JSON (unknown keys are
// skipped) and writes them back through ENCODER.
package reportjson;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.List;

import encoding.DataEncoder;
import reportmodel.Entry;
import reportmodel.Frame;
import reportmodel.Record;
import reportmodel.ThreadReport;

public final class ReportJsonParser {
    /** Reads one report part from a reader placed on it. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    /** Writes report parts (and lists of them) as JSON text. */
    public static final DataEncoder ENCODER = ReportJsonParser::encode;

    private ReportJsonParser() {
    }

    /** A stack frame: pc, symbol, file, offset, importance. */
    public static Frame parseFrame(JsonReader reader) throws IOException {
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
        if (name == null) {
            throw new IllegalStateException("Missing required properties: name");
        }
        return new Record(name, base, size, uuid);
    }

    private static String encode(Object value) {
        StringWriter out = new StringWriter();
        try (JsonWriter writer = new JsonWriter(out)) {
            write(writer, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString();
    }

    private static void write(JsonWriter w, Object v) throws IOException {
        if (v instanceof ThreadReport) {
            ThreadReport t = (ThreadReport) v;
            w.beginObject().name("name").value(t.name).name("importance").value(t.importance).name("frames");
            write(w, t.frames);
            w.endObject();
        } else if (v instanceof Frame) {
            Frame f = (Frame) v;
            w.beginObject().name("pc").value(f.pc).name("symbol").value(f.symbol);
            if (f.file != null) {
                w.name("file").value(f.file);
            }
            w.name("offset").value(f.offset).name("importance").value(f.importance).endObject();
        } else if (v instanceof Entry) {
            Entry e = (Entry) v;
            w.beginObject().name("key").value(e.key).name("value").value(e.value).endObject();
        } else if (v instanceof Record) {
            Record r = (Record) v;
            w.beginObject().name("baseAddress").value(r.baseAddress).name("size").value(r.size).name("name").value(r.name);
            if (r.uuid != null) {
                w.name("uuid").value(r.uuid);
            }
            w.endObject();
        } else if (v instanceof List) {
            w.beginArray();
            for (Object item : (List<?>) v) {
                write(w, item);
            }
            w.endArray();
        } else {
            throw new IllegalArgumentException("Not a report part: " + v);
        }
    }
}
