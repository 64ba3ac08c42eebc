/*
 * Dismisses its Dialog on click, whatever the mode. SkuDetailsResponseListener creates one with
 * mode 1 for the premium dialog's close icon.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissMultiListener implements View.OnClickListener {

    public final int mode;

    public final Dialog dialog;

    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }

    public DialogDismissMultiListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
