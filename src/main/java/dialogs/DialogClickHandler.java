package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.media.ConsentPrefs;

/**
 * Kind 1: the SAF dialog's proceed. Without the tick it shows the "please tick" message and stays;
 * with it, it records the accepted disclosure in ConsentPrefs (from then on the plain notification
 * permission dialog is used), closes the dialog and opens the notification listener settings.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final CheckBox checkBox;
    public final TextView message;
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogClickHandler(CheckBox checkBox, TextView message, Activity activity, Dialog dialog, int kind) {
        this.checkBox = checkBox;
        this.message = message;
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 1) {
            return;
        }
        if (!checkBox.isChecked()) {
            message.setVisibility(View.VISIBLE);
            return;
        }
        new ConsentPrefs(activity).recordDisclosureAccepted();
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
