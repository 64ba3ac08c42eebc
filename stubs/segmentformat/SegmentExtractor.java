// Stand-in for a media-player library part: an extractor of one container format, made with extractor flags.
package segmentformat;

import extractor.Extractor;

public final class SegmentExtractor implements Extractor {
    public final int flags;

    public SegmentExtractor(int flags) {
        this.flags = flags;
    }
}
