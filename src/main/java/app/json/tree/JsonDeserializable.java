/*
 * Declares a type that can produce an object from JSON, failing with JsonParseException.
 */
package app.json.tree;

public interface JsonDeserializable<T> 
{
    Object deserialize() throws JsonParseException;
}
