// Stand-in for a media-player library part: an extractor of one container format, made with extractor flags.
package containerformat;

import extractor.Extractor;

public final class FlaggedContainerExtractor implements Extractor {
    public final int flags;

    public FlaggedContainerExtractor(int flags) {
        this.flags = flags;
    }
}
