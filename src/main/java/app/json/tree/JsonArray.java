/*
 * Represents a JSON array as a raw list of elements, and its equality, hashing and iteration all
 * delegate to that list.
 */
package app.json.tree;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> 
{
    public final ArrayList items = new ArrayList();
    
    public boolean equals(Object that) {
        // Two arrays are equal when their lists hold equal elements in the same order.
        return (that == this) || ((that instanceof JsonArray) && ((JsonArray)that).items.equals(items));
    }

    public int hashCode() {
        return items.hashCode();
    }
    
    public Iterator<JsonElement> iterator() {
        return items.iterator();
    }

}
