// Stand-in for a media-player library part: an extractor of one container format.
package streamformat;

import extractor.Extractor;

public final class StreamExtractor implements Extractor {
}
