/*
 * Loads every row of the User table off the main thread and shows them in the message fragment's
 * list. doInBackground queries through the Room database held by AppDatabase and maps each row to
 * a MessageData. onPostExecute then runs on the UI thread, puts a MessageAdapter over the result
 * and toggles the empty view.
 */
package app.ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import io.landavo.waautoreply.fragment.MessageFragment;

import adapter.MessageAdapter;

import dao.MessageDao_Impl;
import database.AppDatabase;
import model.MessageData;

import java.util.ArrayList;
import java.util.List;

public final class UserLoader extends AsyncTask<Void, Void, List<MessageData>> {

    public final MessageFragment fragment;

    @Override
    public final List<MessageData> doInBackground(Void... voids) {
        MessageDao_Impl userDao = (MessageDao_Impl) AppDatabase.getInstance(this.fragment.context.getApplicationContext()).database.getUserDao();
        // The SQL has no placeholders, so the pooled query is acquired with an argument count of
        // 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM User", 0);
        // Room's check that this blocking query is not issued inside a suspending transaction.
        userDao.database.assertNotSuspendingTransaction();
        Cursor cursor = userDao.database.query(query);
        ArrayList<MessageData> users;
        try {
            // Column indexes are looked up once before the loop, and a missing column throws
            // IllegalArgumentException before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            // The list is presized to the row count.
            users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MessageData user = new MessageData();
                user.id = cursor.getInt(idIndex);
                user.name = cursor.getString(nameIndex);
                user.image = cursor.getString(imageIndex);
                users.add(user);
            }
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws, so
            // neither is leaked.
            cursor.close();
            query.release();
        }
        return users;
    }

    @Override
    public final void onPostExecute(List<MessageData> data) {
        super.onPostExecute(data);
        MessageAdapter adapter = new MessageAdapter(this.fragment.context, data);
        this.fragment.recyclerView.setAdapter(adapter);
        // The choice uses the adapter's item count: zero rows show the empty view, and any rows
        // hide it.
        if (adapter.getItemCount() == 0)
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        else
            this.fragment.emptyView.setVisibility(View.GONE);
    }

    public UserLoader(MessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
