// Stand-in for a media-player library part: extractor flags.
package extractor;

public final class ExtractorFlags {
    /** No flag set. */
    public static final int DEFAULT = 0;

    private ExtractorFlags() {
    }
}
