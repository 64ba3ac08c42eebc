// Stand-in for the Fyber FairBid ads SDK internals: an event stream; c_2 is its event listener.
package com.fyber.fairbid.common.lifecycle;

public final class EventStream {
    public interface c_2 {
        void onEvent(Object event);
    }

    private EventStream() {
    }
}
