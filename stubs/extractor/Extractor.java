// Stand-in for a media-player library part: a media container extractor (the type the factories list; no member is called).
package extractor;

public interface Extractor {
}
