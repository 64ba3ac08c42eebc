/*
 * Declares a type that can turn itself into a JsonElement tree.
 */
package app.json.tree;

public interface JsonSerializable<T> 
{
    JsonElement serialize();
}
