/*
 * Opens the private preferences file "snow-help-dialog" and keeps one editor made up front;
 * callers must still apply or commit its changes.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

public final class HelpDialogPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public HelpDialogPrefs(Context context) {
        this.prefs = context.getSharedPreferences("snow-help-dialog", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
}
