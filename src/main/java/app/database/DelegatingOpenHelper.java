package app.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import sqlite.OpenHelper;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

public final class DelegatingOpenHelper implements OpenHelper, OpenHelperDelegate {
    @NonNull
    public UnsupportedDatabase callback;
    @NonNull
    public OpenHelper delegate;

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void close() {
        try {
            callback.close();
        } catch (IOException e) {
            throw rethrow(e);
        }

    }

    @Override
    @NonNull
    public final SqlDatabase getWritableDatabase() {
        Objects.requireNonNull(callback);
        throw null;
    }

    @Override
    @Nullable
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    @NonNull
    public final OpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class BindArgs implements SqlStatement {
        public ArrayList<Object> bindArgs;
        public String sql;
    }

    public static final class UnsupportedDatabase implements SqlDatabase {

        @Override
        public final void close() throws IOException {
            throw null;
        }

    }
}
