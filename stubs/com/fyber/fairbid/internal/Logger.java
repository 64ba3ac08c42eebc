// Stand-in for the Fyber FairBid ads SDK internals: the logger; a_2 builds a log line only when it is needed.
package com.fyber.fairbid.internal;

public final class Logger {
    public interface a_2 {
        String a();
    }

    private Logger() {
    }
}
