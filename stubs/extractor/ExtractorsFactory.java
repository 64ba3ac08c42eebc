// Stand-in for a media-player library part: makes the extractors to try on a media stream.
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map headers);
}
