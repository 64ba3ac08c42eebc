// Stand-in for a media-player library part: codec helpers: the codec profile pattern and the type that scores codecs.
package mediacodec;

import java.util.regex.Pattern;

public final class CodecUtil {
    /** A profile or level written as an optional letter and digits, e.g. "L120". */
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    /** Gives a codec a score: the higher, the earlier the codec is tried. */
    public interface ScoreProvider {
        int compare(Object codecInfo);
    }

    private CodecUtil() {
    }
}
