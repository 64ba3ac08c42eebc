// Stand-in for the Fyber FairBid ads SDK internals: a future settled by hand, telling its listeners once.
package com.fyber.fairbid.common.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class SettableFuture {
    public interface Listener {
        void onComplete(Object result, Throwable error);
    }

    private boolean done;
    private Object value;
    private Throwable error;
    private final List<Listener> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result, null);
    }

    public boolean setException(Throwable throwable) {
        return complete(null, throwable);
    }

    private boolean complete(Object result, Throwable throwable) {
        List<Listener> toTell;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            error = throwable;
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener l : toTell) {
            l.onComplete(result, throwable);
        }
        return true;
    }

    /** Tells the listener at once if settled, else when settled. */
    public void addListener(Listener listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(value, error);
    }

    public synchronized boolean isDone() {
        return done;
    }

    /** The value; throws if settled with an error or not settled yet. */
    public synchronized Object get() throws ExecutionException {
        if (!done) {
            throw new IllegalStateException("not settled");
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
