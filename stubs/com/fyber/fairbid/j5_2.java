// Stand-in for the Fyber FairBid ads SDK internals: the InMobi network's start; its future settles when InMobi reports the end of its set-up.
package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;

public final class j5_2 {
    public final SettableFuture started = new SettableFuture();

    /** Settles the start: true without an error, else the error. */
    public static void a(j5_2 start, Error error) {
        if (error == null) {
            start.started.set(Boolean.TRUE);
        } else {
            start.started.setException(error);
        }
    }
}
