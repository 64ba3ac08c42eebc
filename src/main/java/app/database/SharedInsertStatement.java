package app.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Helper class for sharing a statement when used to insert on the database.
 */
public abstract class SharedInsertStatement<T> extends SharedStatement {
    /**
     * Binds the value to the shared statement, runs the insert and releases the statement.
     *
     * @param value Value to bind.
     */
    public final void insert(T value) {
        SupportSQLiteStatement statement = this.getStmt();

        try {
            this.bind(statement, value);
            statement.executeInsert();
        } finally {
            this.release(statement);
        }

    }

    public SharedInsertStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Called when the statement is acquired to allow the implementation
     * to bind its parameters.
     *
     * @param statement Statement.
     * @param value Value to bind.
     */
    public abstract void bind(SupportSQLiteStatement statement, T value);
}
