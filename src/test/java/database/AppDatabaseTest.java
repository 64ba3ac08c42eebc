/*
 * Tests the app's Room store: the shared instance, the User and Message tables, and the foreign
 * key that ties each message to a stored user with cascading deletes. Rows go in through
 * StoreTesting, which uses the app's DAOs, and rows are counted with raw SQL. The last test plants
 * a database file whose User table has another shape and expects the first store access after it
 * to fail.
 */
package database;

import static database.StoreTesting.count;
import static database.StoreTesting.db;
import static database.StoreTesting.message;
import static database.StoreTesting.user;
import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.MessageData;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensUserAndMessageTablesWithTheForeignKey() {
        // getInstance hands back one shared object for the application.
        assertSame(AppDatabase.getInstance(app), AppDatabase.getInstance(app));
        // user() returns the row as read back, so alice.id is the id the database assigned.
        MessageData alice = user("Alice");
        message(alice, "hello");

        assertEquals("Alice", db().getUserDao().findByName("Alice").name);
        assertNull(db().getUserDao().findByName("Nobody"));
        assertEquals(1, count("SELECT COUNT(*) FROM Message WHERE userId = ? AND text = 'hello'", alice.id));
        try (Cursor fk = db().query("PRAGMA foreign_key_list(`Message`)", null)) {
            assertTrue(fk.moveToFirst());
            assertEquals("User", fk.getString(fk.getColumnIndexOrThrow("table")));
            assertEquals("CASCADE", fk.getString(fk.getColumnIndexOrThrow("on_delete")));
        }
        // A message of no stored user is refused.
        try {
            // alice.id + 100 names no stored user, so the foreign key rejects the insert. Any
            // RuntimeException counts as the refusal.
            db().getMessageDao().insert(new MessageEntity(alice.id + 100, "orphan", "t"));
            fail("foreign key not enforced");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void deletingAUserDeletesItsMessagesOnly() {
        MessageData alice = user("Alice");
        MessageData bob = user("Bob");
        message(alice, "a1");
        message(alice, "a2");
        message(bob, "b1");

        // Relies on the ON DELETE CASCADE checked in the first test: Alice's two messages go, and
        // Bob's one stays.
        db().getUserDao().delete(alice);

        assertNull(db().getUserDao().findByName("Alice"));
        assertEquals(0, count("SELECT COUNT(*) FROM Message WHERE userId = ?", alice.id));
        assertEquals(1, count("SELECT COUNT(*) FROM Message WHERE userId = ?", bob.id));
    }

    @Test
    public void aFileWithAnotherSchemaIsRefusedOnOpen() {
        // Creates the database file under the app's name with a User table that has only id and
        // name, before any store access in this test. The next call through user() must then fail
        // with an IllegalStateException whose message names User.
        SQLiteDatabase file = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(AppDatabase.NAME), null);
        file.execSQL("CREATE TABLE `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        file.close();
        try {
            user("Alice");
            fail("schema not validated");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("User"));
        }
    }
}
