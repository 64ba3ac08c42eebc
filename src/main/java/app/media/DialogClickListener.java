/*
 * Click handler for a dialog's button. It always dismisses the dialog first, then, depending on
 * mode, either asks for the storage and contact permissions or finishes the activity.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class DialogClickListener implements View.OnClickListener {
    // 0 requests the permissions, any other value closes the activity
    public final int mode;
    public final Dialog dialog;
    public final Activity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                // The answer arrives in the activity's onRequestPermissionsResult under request
                // code 1.
                ActivityCompat.requestPermissions(activity, PermissionHelper.PERMISSIONS, 1);
                return;
            default:
                dialog.dismiss();
                activity.finish();
                return;
        }
    }

    public DialogClickListener(Dialog dialog, Activity activity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
    }


}
