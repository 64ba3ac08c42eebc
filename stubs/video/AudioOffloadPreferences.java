// Stand-in for a media-player library part: the audio offload choice.
package video;

public final class AudioOffloadPreferences {
    public final int audioOffloadMode;

    public AudioOffloadPreferences(int audioOffloadMode) {
        this.audioOffloadMode = audioOffloadMode;
    }
}
