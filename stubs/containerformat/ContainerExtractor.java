// Stand-in for a media-player library part: an extractor of one container format.
package containerformat;

import extractor.Extractor;

public final class ContainerExtractor implements Extractor {
}
