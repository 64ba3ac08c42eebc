/*
 * A JsonParseException subtype for malformed JSON, catchable by either type.
 */
package app.json.tree;

public final class JsonSyntaxException extends JsonParseException
{

    public JsonSyntaxException(String msg) {
        super(msg);
    }
    
    public JsonSyntaxException(String msg, Throwable cause) {
        super(msg, cause);
    }
    
    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
