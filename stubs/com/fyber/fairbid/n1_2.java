// Stand-in for the Fyber FairBid ads SDK internals: a network's log line builder.
package com.fyber.fairbid;

import java.util.Locale;

public final class n1_2 {
    public final String network;

    public n1_2(String network) {
        this.network = network;
    }

    /** A log line: the network, then the formatted message. */
    public static String a(n1_2 source, String format, Object[] args) {
        return source.network + " - " + String.format(Locale.ENGLISH, format, args);
    }

    /** A log line naming the ad unit id the network is expected to serve. */
    public static String b(n1_2 source, String predictedAdUnitId) {
        return source.network + " - predicted ad unit id: " + predictedAdUnitId;
    }
}
