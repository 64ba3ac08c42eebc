package app.database;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Continuation that answers the result code of the task it follows, so a resent delivery reports the
 * code of the resend.
 */
public final class ContinuationCallback implements Continuation<Integer, Integer> {

    public static final ContinuationCallback RESULT_CODE = new ContinuationCallback();

    private ContinuationCallback() {
    }

    @Override
    public Integer then(Task<Integer> task) {
        return task.getResult();
    }
}
