/*
 * Writes MessageEntity rows into the Message table through one shared prepared insert statement,
 * held for the life of this DAO, and wraps each insert in its own transaction.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.SharedInsertStatement;
import database.MessageEntity;

/**
 * Room-style implementation of the Message table's DAO.
 */
public final class MessageAccessImpl implements MessageAccess {
    public final RoomDatabase database;
    private final SharedInsertStatement<MessageEntity> insertionOfMessage;

    public MessageAccessImpl(RoomDatabase database) {
        this.database = database;
        this.insertionOfMessage = new SharedInsertStatement<MessageEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0, meaning a new entity, into NULL, so the database
                // assigns the row's id. OR ABORT makes an insert with a clashing id fail.
                return "INSERT OR ABORT INTO `Message` (`id`,`userId`,`text`,`time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageEntity value) {
                // Bind indexes 1 to 4 follow the column order in the query above.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.userId);
                MessageDao_Impl.bindText(statement, 3, value.text);
                MessageDao_Impl.bindText(statement, 4, value.time);
            }
        };
    }

    @Override
    public void insert(MessageEntity message) {
        // This check throws before anything is written if the call is made inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionOfMessage.insert(message);
            // The transaction commits only when it is marked successful here; if the insert
            // throws, endTransaction rolls it back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
