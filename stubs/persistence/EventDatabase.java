// Stand-in for the transport runtime's SQLite event store: a real database with the tables the merged
// callbacks write (transport_contexts, events, event_payloads, event_metadata, log_event_dropped), its
// storage and blob size limits, and the reads the scheduler and uploader make.
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callbacks2.BoundCallback;
import app.callbacks2.BoundQueryCallback;
import app.database.MultiCallback;
import app.database.ResultMapper;
import encoding.EncodedPayload;
import encoding.PayloadFormat;
import mapping.PriorityCodes;
import reporting.DroppedEvent;
import reporting.MetricsReport;
import runtime.BackendContext;
import runtime.TransportEvent;
import synchronization.SynchronizationGuard;
import transport.TransportContext;

/**
 * Keeps events in a real SQLite database, but at schema version 1 with an empty upgrade step and
 * no global_log_event_state table, unlike the transport runtime's store, which migrates older
 * schemas and keeps that table for the metrics time window.
 */
public final class EventDatabase implements SynchronizationGuard {
    public static final PayloadFormat defaultFormat = new PayloadFormat("proto");

    public final Config config;
    private final SQLiteOpenHelper helper;

    /** A null name keeps the database in memory. */
    public EventDatabase(Context context, String name, Config config) {
        this.config = config;
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                        + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                        + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                        + " payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, payload_encoding TEXT,"
                        + " inline BOOLEAN NOT NULL DEFAULT 1,"
                        + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
                db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL,"
                        + " bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id),"
                        + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
                db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                        + " name TEXT NOT NULL, value TEXT NOT NULL,"
                        + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                        + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    private Object transact(java.util.function.Function<SQLiteDatabase, Object> body) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = body.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public Object inTransaction(Operation operation) {
        return transact(operation::apply);
    }

    @Override
    public Object runCriticalSection(CriticalSection section) {
        return transact(db -> section.execute());
    }

    public static Object withCursor(Cursor cursor, EventStore.Function function) {
        return EventStore.tryWithCursor(cursor, function);
    }

    /** Stores an event for its context; the row id, or -1 when the store is full. */
    public long persist(TransportContext context, TransportEvent event) {
        return (Long) inTransaction(new BoundCallback(this, event, context));
    }

    public long getUsedBytes() {
        SQLiteDatabase db = getDatabase();
        try (SQLiteStatement size = db.compileStatement("PRAGMA page_size");
                SQLiteStatement count = db.compileStatement("PRAGMA page_count")) {
            return size.simpleQueryForLong() * count.simpleQueryForLong();
        }
    }

    private static String[] contextArgs(BackendContext context) {
        byte[] extras = context.getExtras();
        return extras == null
                ? new String[] {context.getBackendName(), String.valueOf(PriorityCodes.toInt(context.getPriority()))}
                : new String[] {context.getBackendName(), String.valueOf(PriorityCodes.toInt(context.getPriority())),
                        Base64.encodeToString(extras, 0)};
    }

    private static String contextWhere(BackendContext context) {
        return "backend_name = ? AND priority = ? AND " + (context.getExtras() == null ? "extras IS NULL" : "extras = ?");
    }

    /** The transport_contexts row of this context, or null. */
    public Long findContextId(SQLiteDatabase db, BackendContext context) {
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE " + contextWhere(context), contextArgs(context));
        return (Long) EventStore.tryWithCursor(cursor, ResultMapper.VARIANT_2);
    }

    public void recordDropped(long count, DroppedEvent.Reason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String[] key = {logSource, String.valueOf(reason.code)};
        Cursor cursor = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        boolean known = (Boolean) EventStore.tryWithCursor(cursor, ResultMapper.VARIANT_5);
        if (known) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                    + " WHERE log_source = ? AND reason = ?", new Object[] {count, logSource, reason.code});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.code);
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }

    /** Dropped-event counts per log source, with storage use. */
    public MetricsReport loadClientMetrics() {
        return (MetricsReport) inTransaction(new BoundQueryCallback(this,
                "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                new HashMap<String, List<DroppedEvent>>(), MetricsReport.builder()));
    }

    /** Every context that has at least one stored event. */
    @SuppressWarnings("unchecked")
    public List<TransportContext> loadActiveContexts() {
        return (List<TransportContext>) transact(ResultMapper.VARIANT_4::apply);
    }

    public Long getNextCallTime(TransportContext context) {
        Cursor cursor = getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE "
                + contextWhere(context), contextArgs(context));
        return (Long) EventStore.tryWithCursor(cursor, MultiCallback.VARIANT_4);
    }

    public void recordNextCallTime(TransportContext context, long timeMs) {
        ContentValues values = new ContentValues();
        values.put("next_request_ms", timeMs);
        SQLiteDatabase db = getDatabase();
        if (db.update("transport_contexts", values, contextWhere(context), contextArgs(context)) < 1) {
            values.put("backend_name", context.getBackendName());
            values.put("priority", PriorityCodes.toInt(context.getPriority()));
            if (context.getExtras() != null) {
                values.put("extras", Base64.encodeToString(context.getExtras(), 0));
            }
            db.insert("transport_contexts", null, values);
        }
    }

    /** The stored events of a context, payloads put back together from their chunks. */
    public List<TransportEvent> loadEvents(TransportContext context) {
        SQLiteDatabase db = getDatabase();
        List<TransportEvent> events = new ArrayList<>();
        Long contextId = findContextId(db, context);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.rawQuery("SELECT _id, transport_name, code, payload_encoding, payload, inline,"
                + " timestamp_ms, uptime_ms FROM events WHERE context_id = ? ORDER BY _id", new String[] {String.valueOf(contextId)});
        try {
            while (cursor.moveToNext()) {
                String eventId = String.valueOf(cursor.getLong(0));
                byte[] bytes = cursor.getInt(5) != 0 ? cursor.getBlob(4) : chunks(db, eventId);
                PayloadFormat format = cursor.isNull(3) ? defaultFormat : new PayloadFormat(cursor.getString(3));
                Integer code = cursor.isNull(2) ? null : cursor.getInt(2);
                events.add(new TransportEvent(cursor.getString(1), code, new EncodedPayload(format, bytes),
                        cursor.getLong(6), cursor.getLong(7), metadata(db, eventId)));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    private static byte[] chunks(SQLiteDatabase db, String eventId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (Cursor cursor = db.rawQuery("SELECT bytes FROM event_payloads WHERE event_id = ? ORDER BY sequence_num",
                new String[] {eventId})) {
            while (cursor.moveToNext()) {
                byte[] chunk = cursor.getBlob(0);
                out.write(chunk, 0, chunk.length);
            }
        }
        return out.toByteArray();
    }

    private static Map<String, String> metadata(SQLiteDatabase db, String eventId) {
        Map<String, String> metadata = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery("SELECT name, value FROM event_metadata WHERE event_id = ? ORDER BY _id",
                new String[] {eventId})) {
            while (cursor.moveToNext()) {
                metadata.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return metadata;
    }

    /** A step run on the open database inside a transaction. */
    public interface Operation {
        Object apply(Object database);
    }

    /** Size limits: the whole database, and the largest payload kept inline in an events row. */
    public static final class Config {
        private final long maxStorageBytes;
        private final int maxBlobBytes;

        public Config(long maxStorageBytes, int maxBlobBytes) {
            this.maxStorageBytes = maxStorageBytes;
            this.maxBlobBytes = maxBlobBytes;
        }

        public long getMaxStorageBytes() {
            return maxStorageBytes;
        }

        public int getMaxBlobBytes() {
            return maxBlobBytes;
        }
    }
}
