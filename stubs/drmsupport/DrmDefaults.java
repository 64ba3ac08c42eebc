// Stand-in for a media-player library part: DRM constants.
package drmsupport;

public final class DrmDefaults {
    /** No DRM scheme. */
    public static final int NONE = 0;

    private DrmDefaults() {
    }
}
