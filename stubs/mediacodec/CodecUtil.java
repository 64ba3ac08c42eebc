// Stand-in for a media-player library part: codec helpers: the type that scores codecs.
package mediacodec;

public final class CodecUtil {
    /** Gives a codec a score: the higher, the earlier the codec is tried. */
    public interface ScoreProvider {
        int compare(Object codecInfo);
    }

    private CodecUtil() {
    }
}
