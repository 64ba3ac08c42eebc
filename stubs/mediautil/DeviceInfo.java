// Stand-in for a media-player library part: the device's platform version (tests may set another).
package mediautil;

import android.os.Build;

public final class DeviceInfo {
    public static int SDK_INT = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
