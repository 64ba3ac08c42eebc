// Stand-in for a media-player library part: a media source's host; Listener is the type the app's merged callback carries (no member is called).
package mediasource;

public final class MediaSourceHost {
    public interface Listener {
    }

    private MediaSourceHost() {
    }
}
