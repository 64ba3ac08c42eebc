// Stand-in for the Fyber FairBid ads SDK internals: a consumer of one value (a placement id, for example).
package com.fyber.fairbid;

public interface b3_2 {
    void a_6(Object value);
}
