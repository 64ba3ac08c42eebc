/*
 * Click handler that dismisses its dialog and then launches the system folder picker, suggesting
 * PermissionHelper.TREE_URI as the start. The result comes back to the activity's onActivityResult
 * under PermissionHelper.REQUEST_CODE.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class OpenTreeClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public OpenTreeClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        intent.putExtra("android.provider.extra.INITIAL_URI", PermissionHelper.TREE_URI);
        activity.startActivityForResult(intent, PermissionHelper.REQUEST_CODE);
    }
}
