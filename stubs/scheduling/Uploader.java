// Stand-in for the transport runtime's uploader: reads a context's stored events and its next call
// time from the store, each inside the store's critical section.
package scheduling;

import java.util.List;

import app.database.DeferredAction;
import app.database.DeferredCallback;
import persistence.EventDao;
import persistence.EventDatabase;
import runtime.TransportEvent;
import transport.TransportContext;

public final class Uploader {
    public final EventDatabase eventStore;

    public Uploader(EventDatabase eventStore) {
        this.eventStore = eventStore;
    }

    @SuppressWarnings("unchecked")
    public List<TransportEvent> pendingEvents(TransportContext context) {
        return (List<TransportEvent>) eventStore.runCriticalSection(new DeferredCallback(this, context, 1));
    }

    public Long nextCallTime(TransportContext context) {
        return (Long) eventStore.runCriticalSection(new DeferredAction(new EventDao(eventStore, context), 6));
    }
}
