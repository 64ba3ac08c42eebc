/*
 * Shows the messages of one contact, taken from the serialized "user" extra. LoadMessagesTask
 * loads that contact's messages into the list at creation. A CallbackReceiver registered for the
 * UpdateRV action reports back through UpdateListener, and onUpdate runs a fresh load for the same
 * userId.
 */
package io.landavo.waautoreply.ui;

import app.callbacks.LoadMessagesTask;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.CallbackReceiver;
import app.media.UpdateListener;

import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.banner.BannerOptions;
import io.landavo.waautoreply.R;

import model.MessageData;

public class MessageView extends AppCompatActivity implements UpdateListener {

    public RecyclerView threads;

    public int userId;
    public String userName;
    public TextView emptyView;
    public CallbackReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_chats);
        // This preferences file is named after the app_name string, separate from the default
        // preferences.
        SharedPreferences pref = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);

        // Banner ads are shown only without the premium unlock
        if (!pref.getBoolean("isPremiumUnlocked", false)) {
            FrameLayout banner;
            banner = findViewById(R.id.pro_banner);
            Banner.show("YOUR_BANNER_PLACEMENT_ID", new BannerOptions().placeInContainer(banner), MessageView.this);
        }

        // Requires a MessageData under "user"; its id and name drive both the message query and
        // the title.
        MessageData user = (MessageData) getIntent().getSerializableExtra("user");
        userId = user.id;
        userName = user.name;
        threads = findViewById(R.id.threads);
        emptyView = findViewById(R.id.chat_user_other);
        threads.setLayoutManager(new LinearLayoutManager(this));
        LoadMessagesTask task = new LoadMessagesTask(this, userId) ;
        task.execute();
        // The action bar depends on the theme, so the title is set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(userName);
        }
        // The receiver is given this activity as its UpdateListener, which links broadcasts to
        // onUpdate.
        receiver = new CallbackReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("io.landavo.warecover.UpdateRV");
        // Registered once per creation and paired with unregisterReceiver in onDestroy.
        // From Android 13 on the receiver says it is the app's own; the service sends to this package.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onUpdate() {
        // Each update starts a new task instance for the userId stored in onCreate instead of
        // reusing the first one.
        LoadMessagesTask task = new LoadMessagesTask(this, userId);
        task.execute();
    }
}
