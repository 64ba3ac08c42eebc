// Stand-in for Firebase messaging's bound delivery: sends an intent to the app's own package once more,
// one sender at a time, and answers the code the app's continuation gives for that path.
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.database.ResultMapper;

public final class IntentDispatcher {
    public static final Object LOCK = new Object();

    private IntentDispatcher() {
    }

    public static Task<Integer> bindAndSend(Context context, Intent intent) {
        synchronized (LOCK) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        return Tasks.forResult((Void) null).continueWith(MessagingExecutors.DIRECT, ResultMapper.VARIANT_2);
    }
}
