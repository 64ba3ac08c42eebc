/*
 * Implements the User table DAO. Inserts and deletes go through shared prepared statements held
 * for the life of the DAO, and findByName runs a one-row query and maps the row to a MessageData.
 * Each write runs in its own transaction, which commits only if the statement completes. bindText
 * is also used by MessageAccessImpl, so null strings are bound as SQL NULL in both tables.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.SharedInsertStatement;
import app.database.TypedSharedStatement;
import model.MessageData;

/**
 * Room-style implementation of the User table's DAO.
 */
public final class MessageDao_Impl implements MessageDao {
    public final RoomDatabase database;
    private final SharedInsertStatement<MessageData> insertionOfUser;
    private final TypedSharedStatement<MessageData> deletionOfUser;

    public MessageDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionOfUser = new SharedInsertStatement<MessageData>(database) {
            @Override
            public String createQuery() {
                // As in the Message insert, an id of 0 becomes NULL so the database gives the row
                // its id, and a duplicate non-zero id aborts the insert.
                return "INSERT OR ABORT INTO `User` (`id`,`name`,`image`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageData value) {
                statement.bindLong(1, value.id);
                bindText(statement, 2, value.name);
                bindText(statement, 3, value.image);
            }
        };
        this.deletionOfUser = new TypedSharedStatement<MessageData>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `User` WHERE `id` = ?";
            }
        };
    }

    /**
     * Passing null to bindString throws, so a null field is bound as SQL NULL instead.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insert(MessageData user) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionOfUser.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public MessageData findByName(String name) {
        // With LIMIT 1, when several users share a name, the result is whichever matching row the
        // database returns first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM User WHERE name = ? LIMIT 1", 1);
        // A null name is bound as NULL, and in SQL NULL = NULL is not true, so it matches no row
        // and the method returns null.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // An empty result gives null rather than an empty MessageData.
            if (!cursor.moveToFirst()) {
                return null;
            }
            MessageData user = new MessageData();
            // Columns are looked up by name, so a column missing from the table throws rather than
            // reading the wrong field.
            user.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
            user.name = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name"));
            user.image = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image"));
            return user;
        } finally {
            // The cursor is closed and the pooled query is released in every case, including the
            // early null return.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void delete(MessageData user) {
        database.assertNotSuspendingTransaction();
        // The shared delete statement is acquired first and released in the outer finally, so it
        // goes back to its holder even if binding or the transaction throws.
        SupportSQLiteStatement statement = deletionOfUser.getStmt();
        try {
            // Only the id selects the row, and the passed user's other fields are ignored; an id
            // with no matching row deletes nothing.
            statement.bindLong(1, user.id);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deletionOfUser.release(statement);
        }
    }
}
