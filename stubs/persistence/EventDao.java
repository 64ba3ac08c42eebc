// Stand-in for the event store's per-context access: when the context's backend may next be called.
package persistence;

import transport.TransportContext;

public final class EventDao {
    private final EventDatabase store;
    private final TransportContext context;

    public EventDao(EventDatabase store, TransportContext context) {
        this.store = store;
        this.context = context;
    }

    public Long getNextCallTime() {
        return store.getNextCallTime(context);
    }
}
