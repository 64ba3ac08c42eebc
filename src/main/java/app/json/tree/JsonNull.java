/*
 * Represents JSON null. Every JsonNull equals every other and all share one hash, so the shared
 * INSTANCE and separately built ones are interchangeable.
 */
package app.json.tree;

public final class JsonNull extends JsonElement
{
    public static final JsonNull INSTANCE = new JsonNull();
    
    @Deprecated
    public JsonNull() {}
    
    public boolean equals(Object that) {
        return (this == that) || (that instanceof JsonNull);
    }
    
    public int hashCode() {
        return JsonNull.class.hashCode();
    }
}
