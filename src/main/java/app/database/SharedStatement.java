package app.database;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqlStatement;

/**
 * Helper class for a re-usable statement behind a lock.
 */
public abstract class SharedStatement {
    public final BaseDatabase mDatabase;
    public volatile SqlStatement mStmt;
    public final AtomicBoolean mLock = new AtomicBoolean(false);

    public SharedStatement(BaseDatabase database) {
        this.mDatabase = database;
    }

    public final SqlStatement createStatement() {
        String query = this.createQuery();
        BaseDatabase database = this.mDatabase;
        database.checkAccess();
        database.checkTransactionState();
        return database.openHelper.getWritableDatabase().compileStatement(query);
    }

    public final SqlStatement getStmt() {
        this.mDatabase.checkAccess();
        SqlStatement statement;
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

    public final void release(SqlStatement statement) {
        if (statement == this.mStmt) {
            this.mLock.set(false);
        }
    }
}
