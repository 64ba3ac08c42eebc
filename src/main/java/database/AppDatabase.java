package database;

import android.content.Context;

import androidx.room.Room;

import io.landavo.waautoreply.db.AppDB;

/**
 * Holds the one AppDB of the process, built on first use.
 */
public final class AppDatabase {
    public static final String NAME = "deleted_messages.db";

    private static AppDatabase instance;

    public final AppDB database;
    private final Context context;

    private AppDatabase(Context context) {
        this.context = context.getApplicationContext();
        database = Room.databaseBuilder(context.getApplicationContext(), AppDB.class, NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // A new application context (a new process) gets its own database; the old one is closed.
        if (instance != null && instance.context != context.getApplicationContext()) {
            instance.database.close();
            instance = null;
        }
        if (instance == null) {
            instance = new AppDatabase(context);
        }
        return instance;
    }
}
