// Stand-in for a list of listeners that hands one event to each listener in turn.
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerList {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public void send(Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public interface Event {
        void invoke(Object listener);
    }
}
