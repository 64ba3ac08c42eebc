/*
 * Handles the confirming button of the change-pin dialog by starting a WarmUp and then opening the
 * Lock activity with a fromSettings extra.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import setup.WarmUp;

import io.landavo.waautoreply.ui.Lock;

public final class LockClickListener implements DialogInterface.OnClickListener {

    /**
     * The fragment supplies both the Context for the Intent and the startActivity call.
     */
    public final SettingsFragment settings;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new WarmUp().start();
        this.settings.startActivity(new Intent(this.settings.getActivity(), Lock.class).putExtra("fromSettings", "fromSettings"));
    }

    public LockClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
}
