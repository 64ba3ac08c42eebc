/*
 * Dismisses its Dialog on click for any mode. SkuDetailsResponseListener attaches one with mode 0
 * to the network-error dialog's retry button, which only closes it.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissSimpleListener implements View.OnClickListener {

    public final int mode;

    public final Dialog dialog;

    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }

    public DialogDismissSimpleListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
