/*
 * Holds the fixed settings a database is opened with: context, file name, open-helper factory,
 * callback, migrations, executors, journal mode and migration flags. Every field is final and set
 * once in the constructor, so a configuration never changes after it is built. The only behaviour
 * is isMigrationRequired, which combines the downgrade and require-migration flags.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseConfiguration {
    public final boolean allowDowngrade;
    public final boolean allowMainThreadQueries;
    /**
     * Whatever the caller passes, main-thread queries are always disabled, and type converters and
     * auto-migration specs always start as empty immutable lists. The downgrade argument is stored
     * as allowDowngrade.
     */
    @SuppressLint({"LambdaLast"})
    public DatabaseConfiguration(@NonNull Context context, @Nullable String name, @NonNull SupportSQLiteOpenHelper.Factory openHelperFactory, @NonNull RoomDatabase.Callback callback, @Nullable List<Migration> migrations, boolean multiInstanceInvalidation, @NonNull int journalMode, @NonNull Executor queryExecutor, @NonNull Executor transactionExecutor, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade) {
        this.openHelperFactory = openHelperFactory;
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.migrations = migrations;
        this.multiInstanceEnabled = multiInstanceInvalidation;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.allowMainThreadQueries = false;
        this.requireMigration = requireMigration;
        this.allowDowngrade = allowDestructiveMigrationOnDowngrade;
        this.typeConverters = Collections.emptyList();
        this.autoMigrationSpecs = Collections.emptyList();
    }

    @NonNull
    public final RoomDatabase.Callback callback;
    @NonNull
    public final Context context;
    @Nullable
    public final List<Migration> migrations;
    @NonNull
    public final List<Migration> autoMigrationSpecs;
    @NonNull
    public final List<Object> typeConverters;
    @NonNull
    public final SupportSQLiteOpenHelper.Factory openHelperFactory;
    @Nullable
    public final String name;
    @NonNull
    public final Executor queryExecutor;
    @NonNull
    public final Executor transactionExecutor;
    public final boolean multiInstanceEnabled;
    public final boolean requireMigration;
    public final int journalMode;


    /**
     * A downgrade (fromVersion above toVersion) with allowDowngrade set never requires a
     * migration, and every other case returns requireMigration. For example, 3 to 2 with
     * allowDowngrade true gives false, while 2 to 3 gives requireMigration.
     */
    public final boolean isMigrationRequired(int fromVersion, int toVersion) {
        return fromVersion > toVersion && this.allowDowngrade ? false : this.requireMigration;
    }
}
