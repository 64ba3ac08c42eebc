// Stand-in for a media-player library part: an extractor of one container format.
package basicformat;

import extractor.Extractor;

public final class BasicExtractor implements Extractor {
}
