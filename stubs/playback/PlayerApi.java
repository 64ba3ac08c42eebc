// Stand-in for a media-player library part: the player; Listener hears its errors.
package playback;

public final class PlayerApi {
    public interface Listener {
        void onPlayerError(PlaybackError error);
    }

    private PlayerApi() {
    }
}
