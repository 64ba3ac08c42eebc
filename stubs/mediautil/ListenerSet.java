// Stand-in for a media-player library part: a set of listeners; Event is what is sent to each listener.
package mediautil;

public final class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }

    private ListenerSet() {
    }
}
