// Stand-in for the event store's metrics reader: turns log_event_dropped rows (log source, reason,
// count) into a MetricsReport, with the store's storage use and limit.
package persistence;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import reporting.DroppedEvent;
import reporting.MetricsReport;

/**
 * Sets only drop lists per source and storage figures, unlike the transport runtime, which also
 * sets the report's time window and app namespace.
 */
public final class CursorCallback implements EventStore.Function {
    private final EventDatabase store;
    private final Map<String, List<DroppedEvent>> bySource;
    private final MetricsReport.Builder builder;
    public final int kind;

    public CursorCallback(EventDatabase store, Map bySource, MetricsReport.Builder builder, int kind) {
        this.store = store;
        this.bySource = bySource;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            DroppedEvent event = new DroppedEvent(cursor.getLong(2), DroppedEvent.Reason.forCode(cursor.getInt(1)));
            List<DroppedEvent> list = bySource.get(source);
            if (list == null) {
                list = new ArrayList<>();
                bySource.put(source, list);
            }
            list.add(event);
        }
        for (Map.Entry<String, List<DroppedEvent>> entry : bySource.entrySet()) {
            builder.addSource(entry.getKey(), entry.getValue());
        }
        builder.setStorage(store.getUsedBytes(), store.config.getMaxStorageBytes());
        return builder.build();
    }
}
