// Stand-in for the encoders library's data encoder: turns a value into its encoded text.
package encoding;

public interface DataEncoder {
    String encode(Object value);
}
