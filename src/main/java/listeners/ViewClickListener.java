/*
 * A click handler that starts ResponderSettings from the activity it was given.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.landavo.waautoreply.ui.ResponderSettings;

/**
 * Home's floating action button: opens the auto-reply settings.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ViewClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The given activity serves as the context, so the settings screen opens on top of it.
        activity.startActivity(new Intent(activity, ResponderSettings.class));
    }
}
