/*
 * Gives the store's tests one way to reach the app's database: a shared AppDatabase instance, plus
 * helpers that insert users and messages and count rows with raw SQL. await pumps the main looper
 * so results of loaders running on background threads can arrive. Tests call user() before
 * message(), because a message needs the stored id that user() reads back.
 */
package database;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.landavo.waautoreply.db.AppDB;
import model.MessageData;

/** Shared steps of the store's tests: rows through the app's DAOs, and waiting for loaders. */
public final class StoreTesting {
    private StoreTesting() {
    }

    public static AppDB db() {
        // Every helper goes through the database field of the one shared AppDatabase, so all tests
        // in a run see the same tables.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).database;
    }

    public static MessageData user(String name) {
        MessageData user = new MessageData();
        user.name = name;
        db().getUserDao().insert(user);
        // The row is read back by name so the returned object carries the assigned id. With
        // duplicate names, which row comes back is up to findByName.
        return db().getUserDao().findByName(name);
    }

    public static void message(MessageData user, String text) {
        // Every message gets the same fixed time string.
        db().getMessageDao().insert(new MessageEntity(user.id, text, "01/01/2026 10:00"));
    }

    public static int count(String sql, Object... args) {
        try (Cursor cursor = db().query(sql, args)) {
            // Expects a query that yields at least one row, such as SELECT COUNT(*). The result of
            // moveToFirst is not checked before getInt(0).
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Runs the main looper until the condition holds (loaders finish on a background thread). */
    public static void await(BooleanSupplier condition) {
        // Gives up after ten seconds of wall time. Each round runs the queued main-looper tasks,
        // tests the condition, and sleeps 10 ms so background work can move on.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the wait becomes a test failure.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }
}
