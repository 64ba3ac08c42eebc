// Stand-in for Firebase common's registrar: the minimum SDK version the app declares, as text.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The app's minSdkVersion as text; empty when unknown (no application info or before N). */
    public static String a(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || Build.VERSION.SDK_INT < 24) {
            return "";
        }
        return String.valueOf(info.minSdkVersion);
    }
}
