// Stand-in for the transport runtime's encoded event payload: the bytes and their encoding.
package encoding;

public final class EncodedPayload {
    public final PayloadFormat encoding;
    public final byte[] bytes;

    public EncodedPayload(PayloadFormat encoding, byte[] bytes) {
        if (encoding == null || bytes == null) {
            throw new NullPointerException("encoding and bytes are required");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
