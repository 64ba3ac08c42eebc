// Stand-in for a media-player library part: times video frame releases to the display's vsync.
package video;

import android.view.Display;

public final class VideoFrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public static final class DisplayHelper {
        public interface Listener {
            void onDisplayChanged(Display display);
        }

        private DisplayHelper() {
        }
    }
}
