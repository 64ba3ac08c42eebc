// Stand-in for a Firebase app instance: its name, its context, and whether it is still alive.
package core;

import android.content.Context;

public final class AppInstance {
    public static final String DEFAULT_NAME = "[DEFAULT]";

    public final String name;
    public final Context context;
    private volatile boolean deleted;

    public AppInstance(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    public void delete() {
        deleted = true;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp " + name + " was deleted");
        }
    }
}
