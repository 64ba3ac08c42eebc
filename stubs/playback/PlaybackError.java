// Stand-in for a media-player library part: a playback error with its error code.
package playback;

public final class PlaybackError extends Exception {
    public final int errorCode;

    private PlaybackError(Throwable cause, int errorCode) {
        super("playback error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public static PlaybackError create(Throwable cause, int errorCode) {
        return new PlaybackError(cause, errorCode);
    }
}
