// Stand-in for the transport runtime's guard that runs a critical section exclusively (a store transaction).
package synchronization;

public interface SynchronizationGuard {
    Object runCriticalSection(CriticalSection section);

    interface CriticalSection {
        Object execute();
    }
}
