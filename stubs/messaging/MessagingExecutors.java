// Stand-in for Firebase messaging's executors: DIRECT runs a task on the calling thread.
package messaging;

import java.util.concurrent.Executor;

public final class MessagingExecutors {
    public static final Executor DIRECT = Runnable::run;

    private MessagingExecutors() {
    }
}
