package io.landavo.waautoreply.ui;

import android.content.DialogInterface;

/**
* Simply dismisses the dialog whose button this listener is assigned to.
*/
public final class DialogDismisser implements DialogInterface.OnClickListener {

    /**
     * The button index is ignored, so whichever button uses this listener just dismisses.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        //Closes the dialog
        dialogInterface.dismiss();
    }
}
