package app.database;

import sqlite.SqlStatement;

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
        SqlStatement statement = this.getStmt();

        try {
            this.bind(statement, value);
            statement.executeInsert();
        } finally {
            this.release(statement);
        }

    }

    public SharedInsertStatement(BaseDatabase database) {
        super(database);
    }

    /**
     * Called when the statement is acquired to allow the implementation
     * to bind its parameters.
     *
     * @param statement Statement.
     * @param value Value to bind.
     */
    public abstract void bind(SqlStatement statement, T value);
}
