/*
 * Tests a Room-style database layer on Robolectric. DeferredAction with kind 0 serves as the
 * open-helper factory, DatabaseConfiguration decides whether a migration is required,
 * SharedStatement lends out a cached statement, DelegatingOpenHelper forwards calls to a wrapped
 * helper, and MultiInstanceInvalidationService.Stub works as a Binder interface. Helpers made
 * through open always install CALLBACK, so each database opened that way starts with the
 * five-column table t. Tests close the helpers they open.
 */
package app.database;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;

import database.StoreTesting;

@RunWith(RobolectricTestRunner.class)
public class RoomLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Callback for version 1. onCreate makes table t with untyped columns, so each bound value
     * keeps its own SQLite type. onUpgrade is empty.
     */
    private static final SupportSQLiteOpenHelper.Callback CALLBACK = new SupportSQLiteOpenHelper.Callback(1) {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE t (a, b, c, d, e)");
        }

        @Override
        public void onUpgrade(SupportSQLiteDatabase db, int from, int to) {
        }
    };

    private SupportSQLiteOpenHelper open(String name) {
        return new DeferredAction(app, 0).create(
                SupportSQLiteOpenHelper.Configuration.builder(app).name(name).callback(CALLBACK).build());
    }

    /**
     * The last two arguments are requireMigration and allowDowngrade; all other arguments are the
     * same for every call.
     */
    private DatabaseConfiguration config(boolean requireMigration, boolean allowDowngrade) {
        return new DatabaseConfiguration(app, "x", new DeferredAction(app, 0), new androidx.room.RoomDatabase.Callback() {
        }, null, false, 0, Runnable::run, Runnable::run, requireMigration, allowDowngrade);
    }

    @Test
    public void migrationIsRequiredUnlessOffOrAnAllowedDowngrade() {
        // With both flags true, the upgrade from 1 to 2 needs a migration but the downgrade from 2
        // to 1 does not. Turning allowDowngrade off makes 2 to 1 required again, and
        // requireMigration false turns the check off even for an upgrade.
        assertTrue(config(true, true).isMigrationRequired(1, 2));
        assertFalse(config(true, true).isMigrationRequired(2, 1));
        assertTrue(config(true, false).isMigrationRequired(2, 1));
        assertFalse(config(false, false).isMigrationRequired(1, 2));
    }

    @Test
    public void sharedStatementLendsOneCachedStatementAndFreshOnesWhileItIsOut() {
        SharedStatement shared = new TypedSharedStatement<Object>(StoreTesting.db()) {
            @Override
            public String createQuery() {
                return "DELETE FROM `User` WHERE `id` = ?";
            }
        };
        // The first getStmt hands out the cached statement; a second call while it is still out
        // gets a new one.
        SupportSQLiteStatement cached = shared.getStmt();
        SupportSQLiteStatement fresh = shared.getStmt();
        assertNotSame(cached, fresh);
        shared.release(fresh);
        // Releasing the fresh statement does not put it in the cache's place, and cached is still
        // out, so this call makes another new statement.
        assertNotSame(cached, shared.getStmt());
        shared.release(cached);
        // Once cached is released, it is lent out again.
        assertSame(cached, shared.getStmt());
    }

    @Test
    public void delegatingOpenHelperPassesNameLoggingAndCloseToTheDelegate() {
        SupportSQLiteOpenHelper delegate = open("wrapped.db");
        DelegatingOpenHelper helper = new DelegatingOpenHelper(delegate);
        assertEquals("wrapped.db", helper.getDatabaseName());
        assertSame(delegate, helper.getDelegate());
        // Write-ahead logging is turned on through the wrapper before the first
        // getWritableDatabase, and the opened database reports it as enabled.
        helper.setWriteAheadLoggingEnabled(true);
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        assertTrue(db.isOpen());
        assertTrue(db.isWriteAheadLoggingEnabled());
        // Closing the wrapper also closes the database that was opened through the delegate.
        helper.close();
        assertFalse(db.isOpen());
    }

    @Test
    public void invalidationStubFindsLocalInterfaceOrProxiesOneWayCall() throws Exception {
        // A null binder gives a null interface.
        assertNull(MultiInstanceInvalidationService.Stub.asInterface(null));
        ArrayList<String> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The proxy writes the interface descriptor before the table array, so the remote
                // checks the descriptor first and then reads the names.
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
                received.add(code + "/" + flags);
                received.addAll(Arrays.asList(data.createStringArray()));
                return true;
            }
        };
        MultiInstanceInvalidationService proxy = MultiInstanceInvalidationService.Stub.asInterface(remote);
        assertTrue(proxy instanceof MultiInstanceInvalidationService.Stub.Proxy);
        assertSame(remote, proxy.asBinder());
        proxy.onInvalidated(new String[] {"User", "Message"});
        // onInvalidated goes out as transaction code 1 with FLAG_ONEWAY, followed by the two table
        // names in order.
        assertEquals(Arrays.asList("1/" + IBinder.FLAG_ONEWAY, "User", "Message"), received);

        MultiInstanceInvalidationService local = new MultiInstanceInvalidationService.Stub() {
            @Override
            public void onInvalidated(String[] tables) {
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        ((Binder) local).attachInterface(local, "androidx.room.IMultiInstanceInvalidationCallback");
        // Once the stub has attached itself under the same descriptor, asInterface returns the
        // local object rather than a proxy.
        assertSame(local, MultiInstanceInvalidationService.Stub.asInterface((Binder) local));
    }

    @Test
    public void createRejectsMissingCallbackOrNameElseOpensTheNamedDatabase() throws Exception {
        // Reflection calls the constructor directly, so configurations with a null callback, an
        // empty name and a null name can be built and passed to create.
        Constructor<SupportSQLiteOpenHelper.Configuration> bare = SupportSQLiteOpenHelper.Configuration.class
                .getDeclaredConstructor(android.content.Context.class, String.class, SupportSQLiteOpenHelper.Callback.class);
        bare.setAccessible(true);
        for (SupportSQLiteOpenHelper.Configuration wrong : Arrays.asList(bare.newInstance(app, "a.db", null),
                bare.newInstance(app, "", CALLBACK), bare.newInstance(app, null, CALLBACK))) {
            try {
                new DeferredAction(app, 0).create(wrong);
                // create must throw IllegalArgumentException for each bad configuration; reaching
                // fail means it accepted one.
                fail("accepted " + wrong.name);
            } catch (IllegalArgumentException expected) {
            }
        }
        SupportSQLiteOpenHelper helper = open("named.db");
        assertEquals("named.db", helper.getDatabaseName());
        helper.getWritableDatabase();
        // The file is checked only after getWritableDatabase has opened the database.
        assertTrue(app.getDatabasePath("named.db").exists());
        helper.close();
    }

    @Test
    public void applyRunsSqlAndBindsEachArgumentTypeInOrder() {
        SupportSQLiteOpenHelper helper = open("binds.db");
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // A SQL string with kind 0 is executed on the database, and the call returns null.
        assertNull(new DeferredAction("CREATE TABLE u (x)", 0).apply(db));
        db.execSQL("INSERT INTO u VALUES (1)");

        DelegatingOpenHelper.BindArgs args = new DelegatingOpenHelper.BindArgs();
        args.sql = "INSERT INTO t VALUES (?, ?, ?, ?, ?)";
        // One argument of each type, null, long, double, String and byte[], in the same order as
        // columns a to e.
        args.bindArgs = new ArrayList<>(Arrays.asList(null, 7L, 2.5d, "text", new byte[] {1, 2}));
        assertEquals(1, new DeferredCallback(args, ResultMapper.VARIANT_1, 0).apply(db));

        // typeof(a) confirms that null was bound as SQL NULL rather than as text.
        try (Cursor row = db.query("SELECT typeof(a), b, c, d, e FROM t")) {
            assertTrue(row.moveToFirst());
            assertEquals("null", row.getString(0));
            assertEquals(7L, row.getLong(1));
            assertEquals(2.5d, row.getDouble(2), 0);
            assertEquals("text", row.getString(3));
            assertArrayEquals(new byte[] {1, 2}, row.getBlob(4));
        }
        // ResultMapper.VARIANT_0 reports whether a transaction is open: FALSE outside one, TRUE
        // between begin and end.
        assertEquals(Boolean.FALSE, ResultMapper.VARIANT_0.apply(db));
        db.beginTransaction();
        assertEquals(Boolean.TRUE, ResultMapper.VARIANT_0.apply(db));
        db.endTransaction();
        // endTransaction without setTransactionSuccessful rolls back the transaction, but table u
        // was created and filled before it began, so its one row remains.
        try (Cursor u = db.query("SELECT x FROM u")) {
            assertEquals(1, u.getCount());
        }
        helper.close();
    }
}
