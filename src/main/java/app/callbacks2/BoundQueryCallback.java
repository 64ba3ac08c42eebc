/*
 * Keeps four untyped references for two roles. As a future listener it passes a display fetch
 * result and its error on to the adapter together with the bound options, ad type and r3_2 value.
 * As a database operation it runs the bound SQL text and builds a MetricsReport through a cursor
 * callback.
 */
package app.callbacks2;

import android.database.sqlite.SQLiteDatabase;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.r3_2;

import persistence.CursorCallback;
import persistence.EventDatabase;

import reporting.MetricsReport;

import java.util.Map;

public final class BoundQueryCallback implements SettableFuture.Listener, EventDatabase.Operation {

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public BoundQueryCallback(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onComplete(Object result, Throwable error) {
        NetworkAdapter.b((NetworkAdapter) this.first, (FetchOptions) this.second, (Constants.AdType) this.third, (r3_2) this.fourth, (DisplayableFetchResult) result, error);
    }

    @Override
    public final Object apply(Object db) {
        EventDatabase store = (EventDatabase) this.first;
        // The query gets an empty argument array, so the bound SQL must be complete as given. The
        // cursor goes to withCursor with a callback built from the store, the map, the report
        // builder and a fixed 0.
        return (MetricsReport) EventDatabase.withCursor(((SQLiteDatabase) db).rawQuery((String) this.second, new String[0]), new CursorCallback(store, (Map) this.third, (MetricsReport.Builder) this.fourth, 0));
    }
}
