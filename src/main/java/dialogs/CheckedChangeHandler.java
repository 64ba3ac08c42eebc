/*
 * Hides the given message view when the box becomes checked, for kind 1 only. Unchecking never
 * shows the message again; DialogClickHandler shows it when proceed is pressed without the tick.
 */
package dialogs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/** Kind 1: ticking the SAF dialog's checkbox hides its "please tick" message. */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final TextView message;
    public final int kind;

    public CheckedChangeHandler(TextView message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 1 && checked) {
            message.setVisibility(View.GONE);
        }
    }
}
