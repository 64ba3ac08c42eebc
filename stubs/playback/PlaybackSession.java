// Stand-in for a media-player library part: a playback session; Listener is the type the app's merged callback carries (no member is called).
package playback;

public final class PlaybackSession {
    public interface Listener {
    }

    private PlaybackSession() {
    }
}
