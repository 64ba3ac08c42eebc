/*
 * Declares a factory that builds a TypeAdapter for a given type.
 */
package app.json.tree;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
