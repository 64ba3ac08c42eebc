// Stand-in for a media-player library part: a listener of playback analytics events.
package analytics;

public interface PlaybackEventListener {
    void onOffloadStart();

    void onOffloadEnd();

    void onPlaybackStop();

    void onPlaybackReset();
}
