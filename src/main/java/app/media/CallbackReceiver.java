/*
 * Broadcast receiver that hands every intent it receives, whatever its action or extras, to the
 * UpdateListener passed in; the callback must be non-null by then.
 */
package app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CallbackReceiver extends BroadcastReceiver {
    public UpdateListener callback;

    public CallbackReceiver(UpdateListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        callback.onUpdate();
    }

}
