// Stand-in for Firebase messaging's entry class: the app it belongs to (a), its context (d), the app
// version it stamps on tokens (k) and the shared token store (c).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import core.AppInstance;

public class FirebaseMessaging {
    private static a_2 store;

    public final AppInstance a;
    public final Context d;
    public final VersionInfo k;

    public FirebaseMessaging(AppInstance app) {
        a = app;
        d = app.context;
        k = new VersionInfo(d);
    }

    /** The one token store of the application. */
    public static synchronized a_2 c(Context context) {
        Context app = context.getApplicationContext();
        if (store == null || store.context != app) {
            store = new a_2(app);
        }
        return store;
    }

    /** Prefix of this app's token keys: none for the default app, else the app's name. */
    public String d() {
        a.ensureActive();
        return AppInstance.DEFAULT_NAME.equals(a.name) ? "" : a.name;
    }

    /** The app's version code as text, stamped on every stored token. */
    public static final class VersionInfo {
        private final Context context;

        VersionInfo(Context context) {
            this.context = context;
        }

        public String a() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return String.valueOf(info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
