// Stand-in for the transport runtime's start-up step: every context that still has stored events is
// scheduled for upload, inside the store's critical section.
package scheduling;

import java.util.concurrent.Executor;

import app.database.DeferredAction;
import persistence.EventDatabase;

public final class WorkInitializer {
    public final Executor executor;
    public final EventDatabase store;
    public final WorkScheduler scheduler;

    public WorkInitializer(Executor executor, EventDatabase store, WorkScheduler scheduler) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
    }

    public void ensureContextsScheduled() {
        executor.execute(() -> store.runCriticalSection(new DeferredAction(this, 0)));
    }
}
