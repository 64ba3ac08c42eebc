/*
 * Unchecked exception for failures while turning JSON into objects; callers need not declare it.
 */
package app.json.tree;

public class JsonParseException extends RuntimeException {

    public JsonParseException(String msg) {
        super(msg);
    }
    
    public JsonParseException(String msg, Throwable cause) {
        super(msg, cause);
    }
    
    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
