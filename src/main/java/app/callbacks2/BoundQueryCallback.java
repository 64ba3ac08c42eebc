package app.callbacks2;

import android.database.sqlite.SQLiteDatabase;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.r3_2;

import encoding.PayloadFormat;

import persistence.CursorCallback;
import persistence.EventDatabase;

import reporting.MetricsReport;

import java.util.Map;

/**
 * Holds four untyped slots that each method casts to its own types. An instance only works through
 * the method its arguments were built for.
 */
public final class BoundQueryCallback implements SettableFuture.Listener, EventDatabase.Operation {

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public BoundQueryCallback(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void onComplete(Object o, Throwable error) {
        NetworkAdapter.b((NetworkAdapter) this.first, (FetchOptions) this.second, (Constants.AdType) this.third, (r3_2) this.fourth, (DisplayableFetchResult) o, error);
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabase store = (EventDatabase) this.first;
        PayloadFormat format = EventDatabase.defaultFormat;
        // The second slot is the SQL text, run without bind arguments. The cursor goes to
        // CursorCallback with the map and builder, and its result is cast to MetricsReport.
        return (MetricsReport) EventDatabase.withCursor(((SQLiteDatabase) obj).rawQuery((String) this.second, new String[0]), new CursorCallback(store, (Map) this.third, (MetricsReport.Builder) this.fourth, 0));
    }
}
