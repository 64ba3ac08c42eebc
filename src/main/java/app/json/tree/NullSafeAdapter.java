/*
 * Wraps another TypeAdapter so that JSON null maps to Java null in both directions. Only non-null
 * values and non-null tokens ever reach the delegate.
 */
package app.json.tree;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NullSafeAdapter extends TypeAdapter<Object> 
{
    public final TypeAdapter delegate;
    
    public NullSafeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }
    
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            delegate.write(out, value);
        }
    }

    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed before returning, or the reader would still sit on
            // it for the next read.
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }
}
