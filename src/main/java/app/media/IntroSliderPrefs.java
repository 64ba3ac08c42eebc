/*
 * Opens the private preferences file "snow-intro-slider" and keeps one editor made up front;
 * callers must still apply or commit its changes.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

public final class IntroSliderPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public IntroSliderPrefs(Context context) {
        this.prefs = context.getSharedPreferences("snow-intro-slider", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
}
