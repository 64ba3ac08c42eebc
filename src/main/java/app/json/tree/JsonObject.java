/*
 * Represents a JSON object as a LinkedTreeMap from member names to elements, and equality and
 * hashing delegate to that map.
 */
package app.json.tree;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObject extends JsonElement 
{
    /**
     * LinkedTreeMap keeps members in insertion order, while its equals still compares them as an
     * unordered map.
     */
    public final LinkedTreeMap<String, JsonElement> members;

    public JsonObject() {
        members = new LinkedTreeMap<>();
    }
    
    public boolean equals(Object that) {
        return (that == this) || (that instanceof JsonObject) && ((JsonObject)that).members.equals(members);
    }
    
    public int hashCode() {
        return members.hashCode();
    }
}
