// Stand-in for a media-player library part: an extractor of one container format.
package simpleformat;

import extractor.Extractor;

public final class SimpleExtractor implements Extractor {
}
