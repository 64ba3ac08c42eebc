/*
 * Base type for the JSON tree nodes. It offers a checked downcast to JsonPrimitive and renders any
 * node as JSON text by writing it through Streams into a string.
 */
package app.json.tree;

import internal.Streams;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {

    public final JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        // Any non-primitive node, such as an object, array or null, is rejected, and its JSON text
        // goes into the message.
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }
    
    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets the writer emit non-finite numbers such as NaN, which strict mode
            // rejects.
            jsonWriter.setLenient(true);
            Streams.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            // Writing into a StringWriter raises no real I/O error, so an IOException here is
            // treated as an impossible state.
            throw new AssertionError(e);
        }
    }
}
