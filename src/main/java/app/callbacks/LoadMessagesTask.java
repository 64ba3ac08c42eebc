package app.callbacks;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import adapters.MessageAdapter;
import database.AppDatabase;
import database.MessageDao;
import database.MessageDao_Impl;
import database.MessageEntity;
import io.landavo.waautoreply.ui.MessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every message of one user off the main thread, then fills MessageView's list on the main
 * thread.
 */
public final class LoadMessagesTask extends AsyncTask<Void, Object, List<MessageEntity>> {

    public final MessageView messageView;

    public final int userId;

    protected List<MessageEntity> doInBackground(Void... params) {
        MessageDao messageDao = AppDatabase.getInstance(messageView.getApplicationContext()).database.messageDao();
        MessageDao_Impl messageDaoImpl = (MessageDao_Impl) messageDao;
        // The query has one placeholder, and argument 1 is bound to userId.
        f1.d0_2 query = f1.d0_2.m("SELECT * FROM Message WHERE userId=?", 1);
        query.f(1, userId);
        messageDaoImpl.database.b();
        Cursor cursor = messageDaoImpl.database.n(query);
        List<MessageEntity> messages;
        try {
            int idIndex = h1.b_2.a(cursor, "id");
            int userIdIndex = h1.b_2.a(cursor, "userId");
            int textIndex = h1.b_2.a(cursor, "text");
            int timeIndex = h1.b_2.a(cursor, "time");
            messages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // id is not a constructor argument, so it is set after construction.
                MessageEntity message = new MessageEntity(cursor.getInt(userIdIndex), cursor.getString(textIndex), cursor.getString(timeIndex));
                message.id = cursor.getInt(idIndex);
                messages.add(message);
            }
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            cursor.close();
            query.release();
        }
        return messages;
    }

    protected void onPostExecute(List<MessageEntity> messages) {
        super.onPostExecute(messages);

        MessageAdapter adapter = new MessageAdapter(messageView, messages, messageView.userName);
        messageView.messagesView.setAdapter(adapter);
        // An empty result shows titleView. Any message hides it.
        if (adapter.getItemCount() == 0)
            messageView.titleView.setVisibility(View.VISIBLE);
        else
            messageView.titleView.setVisibility(View.GONE);
    }

    public LoadMessagesTask(MessageView messageView, int userId) {
        super();
        this.messageView = messageView;
        this.userId = userId;
    }
}
