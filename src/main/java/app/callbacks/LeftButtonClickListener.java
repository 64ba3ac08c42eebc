/*
 * Shows a long toast on the Lock activity when clicked. PinCodeObserver hands one to each lock
 * fragment it builds.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import io.landavo.waautoreply.ui.Lock;

public final class LeftButtonClickListener implements View.OnClickListener {

    public final Lock lock;

    public final void onClick(View v) {
        Toast.makeText(lock, "Left button pressed", Toast.LENGTH_LONG).show();
    }

    public LeftButtonClickListener(Lock lock) {
        this.lock = lock;
    }
}
