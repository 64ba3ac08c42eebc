/*
 * Shows one user's stored messages as RecyclerView rows, each with a MessageEntity's text and its
 * time string. Rows are bound by position from the caller's list, which is read again on every
 * bind. The user name is held alongside the list, but binding uses only the message fields.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import database.MessageEntity;
import io.landavo.waautoreply.R;

/**
 * One user's kept messages, each with the time it arrived.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    public final Context context;
    public final List<MessageEntity> messages;
    public final String userName;

    public MessageAdapter(Context context, List<MessageEntity> messages, String userName) {
        this.context = context;
        this.messages = messages;
        this.userName = userName;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.store_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MessageEntity message = messages.get(position);
        holder.text.setText(message.text);
        // The time string is shown exactly as stored, so its format is whatever the code that
        // wrote the Message row put there.
        holder.time.setText(message.time);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView time;

        public Holder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so binding a row only sets their text.
            text = itemView.findViewById(R.id.store_message_text);
            time = itemView.findViewById(R.id.store_message_time);
        }
    }
}
