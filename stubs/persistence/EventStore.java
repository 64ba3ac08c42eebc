// Stand-in for the transport event store's cursor helpers: a function over a cursor, run and closed.
package persistence;

import android.database.Cursor;

public final class EventStore {
    private EventStore() {
    }

    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Function {
        Object apply(Object cursor);
    }
}
