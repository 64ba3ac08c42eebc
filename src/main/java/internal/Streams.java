/*
 * Writes a JSON tree to a Gson JsonWriter by recursing depth-first. Nulls and primitives become
 * single values; arrays and objects are opened, filled with their children in iteration order and
 * then closed.
 */
package internal;

import app.json.tree.JsonArray;
import app.json.tree.JsonElement;
import app.json.tree.JsonNull;
import app.json.tree.JsonObject;
import app.json.tree.JsonPrimitive;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/** Writes an app.json.tree element (and everything under it) to a Gson JsonWriter. */
public final class Streams {

    private Streams() {
    }

    public static void write(JsonElement element, JsonWriter writer) throws IOException {
        // A Java null is written as JSON null, the same as a JsonNull.
        if (element == null || element instanceof JsonNull) {
            writer.nullValue();
        } else if (element instanceof JsonPrimitive) {
            Object value = ((JsonPrimitive) element).value;
            if (value instanceof Number) {
                writer.value((Number) value);
            } else if (value instanceof Boolean) {
                writer.value(((Boolean) value).booleanValue());
            } else {
                // Values other than Number and Boolean are treated as strings, so a primitive must
                // hold one of these three types.
                writer.value((String) value);
            }
        } else if (element instanceof JsonArray) {
            writer.beginArray();
            for (JsonElement item : (JsonArray) element) {
                write(item, writer);
            }
            writer.endArray();
        } else if (element instanceof JsonObject) {
            writer.beginObject();
            // Members are written in the map's iteration order, so the output key order follows
            // that map.
            for (Map.Entry<String, JsonElement> member : ((JsonObject) element).members.entrySet()) {
                writer.name(member.getKey());
                write(member.getValue(), writer);
            }
            writer.endObject();
        } else {
            // Reached by any JsonElement subclass that none of the branches above handles.
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }
}
