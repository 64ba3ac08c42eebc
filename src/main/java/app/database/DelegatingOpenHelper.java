/*
 * Wraps another SupportSQLiteOpenHelper and forwards name, write-ahead logging and database access
 * to it. Closing goes through an inner Closeable that closes the same delegate. Reads and writes
 * share one database, because getReadableDatabase returns the writable one. BindArgs carries SQL
 * text and its arguments for the statement binder in DeferredCallback.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class DelegatingOpenHelper implements SupportSQLiteOpenHelper, OpenHelperDelegate {
    @NonNull
    public UnsupportedDatabase database;
    @NonNull
    public SupportSQLiteOpenHelper delegate;

    public DelegatingOpenHelper(@NonNull SupportSQLiteOpenHelper delegate) {
        this.delegate = delegate;
        this.database = new UnsupportedDatabase(delegate);
    }

    /**
     * Throws the given exception unchecked: the cast to T is erased, so a checked IOException
     * escapes close without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void close() {
        try {
            database.close();
        } catch (IOException e) {
            // The throw is never reached because rethrow always throws; it only lets the compiler
            // see that this path ends.
            throw rethrow(e);
        }

    }

    @Override
    @NonNull
    public final SupportSQLiteDatabase getWritableDatabase() {
        // Fails with NullPointerException if the public close wrapper field has been set to null.
        Objects.requireNonNull(database);
        return this.delegate.getWritableDatabase();
    }

    @Override
    @NonNull
    public final SupportSQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    @Override
    @Nullable
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class BindArgs {
        public ArrayList<Object> bindArgs;
        public String sql;
    }

    public static final class UnsupportedDatabase implements Closeable {
        public final SupportSQLiteOpenHelper delegate;

        public UnsupportedDatabase(SupportSQLiteOpenHelper delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void close() throws IOException {
            delegate.close();
        }

    }
}
