/*
 * Loads every stored message for one user off the main thread and shows them in MessageView.
 * doInBackground runs a Room query on the Message table filtered by userId and maps each row to a
 * MessageEntity. onPostExecute then, on the main thread, puts the list in a MessageAdapter on
 * messageView.threads and toggles messageView.emptyView.
 */
package app.callbacks;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import adapters.MessageAdapter;
import database.AppDatabase;
import dao.MessageAccessImpl;
import database.MessageEntity;
import io.landavo.waautoreply.ui.MessageView;

import java.util.ArrayList;
import java.util.List;

public final class LoadMessagesTask extends AsyncTask<Void, Object, List<MessageEntity>> {

    public final MessageView messageView;

    public final int userId;

    protected List<MessageEntity> doInBackground(Void... params) {
        MessageAccessImpl messageDao = (MessageAccessImpl) AppDatabase.getInstance(messageView.getApplicationContext()).database.getMessageDao();
        // One bind argument. Room's indices start at 1, so bindLong(1, userId) fills the single
        // placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Message WHERE userId=?", 1);
        query.bindLong(1, userId);
        messageDao.database.assertNotSuspendingTransaction();
        Cursor cursor = messageDao.database.query(query);
        List<MessageEntity> messages;
        try {
            // Each column index is looked up by name once, before the loop, so the table's column
            // order does not matter. A missing column throws IllegalArgumentException, and the
            // finally block still runs.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            messages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes no id, so the row's id is assigned afterwards.
                MessageEntity message = new MessageEntity(cursor.getInt(userIdIndex), cursor.getString(textIndex), cursor.getString(timeIndex));
                message.id = cursor.getInt(idIndex);
                messages.add(message);
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading a row
            // fails.
            cursor.close();
            query.release();
        }
        return messages;
    }

    protected void onPostExecute(List<MessageEntity> messages) {
        super.onPostExecute(messages);

        MessageAdapter adapter = new MessageAdapter(messageView, messages, messageView.userName);
        messageView.threads.setAdapter(adapter);
        // An empty result shows the no-messages text. Any message hides it.
        if (adapter.getItemCount() == 0)
            messageView.emptyView.setVisibility(View.VISIBLE);
        else
            messageView.emptyView.setVisibility(View.GONE);
    }

    public LoadMessagesTask(MessageView messageView, int userId) {
        super();
        this.messageView = messageView;
        this.userId = userId;
    }
}
