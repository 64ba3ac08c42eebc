// Stand-in for a media-player library part: a DRM session manager; b_2 is a reference to it that can be released.
package com.google.android.exoplayer2.drm;

public final class f_2 {
    public interface b_2 {
        void release();
    }

    private f_2() {
    }
}
