// Stand-in for the Fyber FairBid ads SDK internals: the placements handler: settles placement requests and passes on placement changes.
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.k1_2;
import com.fyber.fairbid.mediation.NetworkResult;

import java.util.HashMap;
import java.util.Map;

import lambdas.EventCallback;

public final class PlacementsHandler {
    /** The placements, by id, after a change. */
    public static final class PlacementChangeEvent {
        public final Map<Integer, Placement> placements;

        public PlacementChangeEvent(Map<Integer, Placement> placements) {
            this.placements = placements;
        }
    }

    public final Map<Integer, WaterfallAuditResult> lastAudits = new HashMap<>();

    /**
     * A placement's waterfall ended: the placement is no longer pending, its audit keeps the
     * winner and is remembered, and the future gets the result or the error.
     */
    public static void a(k1_2 requests, WaterfallAuditResult audit, SettableFuture future, PlacementsHandler handler,
                         Placement placement, NetworkResult result, Throwable error) {
        requests.pending.remove(placement.id);
        audit.winner = error == null ? result : null;
        handler.lastAudits.put(placement.id, audit);
        if (error != null) {
            future.setException(error);
        } else {
            future.set(result);
        }
    }

    /** Hands the changed placements to the callback. */
    public static void a(EventCallback callback, PlacementChangeEvent event) {
        callback.invoke(event.placements);
    }
}
