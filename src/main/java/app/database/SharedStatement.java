package app.database;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Helper class for a re-usable statement behind a lock.
 */
public abstract class SharedStatement {
    public final RoomDatabase mDatabase;
    public volatile SupportSQLiteStatement mStmt;
    public final AtomicBoolean mLock = new AtomicBoolean(false);

    public SharedStatement(RoomDatabase database) {
        this.mDatabase = database;
    }

    public final SupportSQLiteStatement createStatement() {
        String query = this.createQuery();
        RoomDatabase database = this.mDatabase;
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        return database.getOpenHelper().getWritableDatabase().compileStatement(query);
    }

    public final SupportSQLiteStatement getStmt() {
        this.mDatabase.assertNotMainThread();
        SupportSQLiteStatement statement;
        // Only one caller at a time gets the cached statement; others get a fresh one.
        if (this.mLock.compareAndSet(false, true)) {
            if (this.mStmt == null) {
                this.mStmt = this.createStatement();
            }
            statement = this.mStmt;
        } else {
            statement = this.createStatement();
        }
        return statement;
    }

    /**
     * Returns the SQL of the shared statement.
     * @return The query
     */
    public abstract String createQuery();

    public final void release(SupportSQLiteStatement statement) {
        if (statement == this.mStmt) {
            this.mLock.set(false);
        }
    }
}
