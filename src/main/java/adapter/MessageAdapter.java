/*
 * Lists stored users as RecyclerView rows, one row per MessageData, each showing the user's name.
 * Tapping a row starts the MessageView activity and passes that MessageData as the "user" extra.
 * The list belongs to the caller and is read by position on every bind, so changes to it appear
 * only after the caller notifies the adapter.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.landavo.waautoreply.R;
import io.landavo.waautoreply.ui.MessageView;
import model.MessageData;

/**
 * The stored users, one row each; a tap opens that user's messages.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    public final Context context;
    public final List<MessageData> users;

    public MessageAdapter(Context context, List<MessageData> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.store_item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MessageData user = users.get(position);
        holder.name.setText(user.name);
        // The listener captures this position's MessageData, so when a recycled holder binds to
        // another row, both the name and the click target are replaced.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MessageView.class);
            intent.putExtra("user", user);
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.store_user_name);
        }
    }
}
