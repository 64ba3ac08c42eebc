package app.database;

/**
 * Typed variant of {@link SharedStatement}.
 */
public abstract class TypedSharedStatement<T> extends SharedStatement {
    public TypedSharedStatement(BaseDatabase database) {
        super(database);
    }
}
