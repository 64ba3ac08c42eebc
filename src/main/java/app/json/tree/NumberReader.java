/*
 * Declares a strategy that reads one number from a JsonReader.
 */
package app.json.tree;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface NumberReader 
{
    Number read(JsonReader reader) throws IOException;
}
