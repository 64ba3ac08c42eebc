// Stand-in for Firebase's broadcast processor: hands an intent to the app's own receivers.
package broadcast;

import android.content.Context;
import android.content.Intent;

public final class IntentDispatcher {
    private final Context context;

    public IntentDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
