/*
 * Reports whether the device runs Android 11 (API 30) or newer.
 */
package app.media;

import android.os.Build;

public final class SdkUtils {
    public static boolean isApi30OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
