// Stand-in for the Fyber FairBid ads SDK internals: the placements whose waterfall is still running.
package com.fyber.fairbid;

import java.util.HashSet;
import java.util.Set;

public final class k1_2 {
    public final Set<Integer> pending = new HashSet<>();
}
