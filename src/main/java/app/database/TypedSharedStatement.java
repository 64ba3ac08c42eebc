package app.database;

import androidx.room.RoomDatabase;

/**
 * Typed variant of {@link SharedStatement}.
 */
public abstract class TypedSharedStatement<T> extends SharedStatement {
    public TypedSharedStatement(RoomDatabase database) {
        super(database);
    }
}
