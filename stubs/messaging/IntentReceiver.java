// Stand-in for Firebase messaging's intent handling service: keeps each intent pending until the work
// started for it completes, then lets it go.
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.database.DeferredCallback;

public class IntentReceiver {
    public final List<Intent> pending = new ArrayList<>();

    public synchronized Task<?> receive(Intent intent, Task<?> work) {
        pending.add(intent);
        return work.addOnCompleteListener(MessagingExecutors.DIRECT, new DeferredCallback(this, intent, 1));
    }

    public synchronized void handleIntent(Intent intent) {
        pending.remove(intent);
    }
}
