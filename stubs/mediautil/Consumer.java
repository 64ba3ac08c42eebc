// Stand-in for a media-player library part: a consumer of one value.
package mediautil;

public interface Consumer {
    void accept(Object value);
}
