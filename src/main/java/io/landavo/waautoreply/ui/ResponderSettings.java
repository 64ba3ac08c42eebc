/*
 * Binds the auto-reply screen. Each flip of the switch is written straight to the store under
 * AUTO_REPLY, and onResume reads that value back. The two rows only start other activities and
 * share no state with this one.
 */
package io.landavo.waautoreply.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.media.ReplySettingsStore;
import app.reply.ui.SettingsBinding;
import io.landavo.waautoreply.R;

/**
 * The auto-reply switch, stored in ReplySettingsStore, and the rows that open the contact choice
 * (AllContacts) and the group switch (GroupReply).
 */
public class ResponderSettings extends AppCompatActivity {

    public SettingsBinding binding;
    public ReplySettingsStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_responder_settings);
        prefs = new ReplySettingsStore(this);
        // onResume's setChecked also fires this listener when the state differs, which writes the
        // same stored value back.
        binding.toggleSwitch.setOnCheckedChangeListener((button, checked) ->
                prefs.putBoolean(ReplySettingsStore.AUTO_REPLY, checked));
        binding.rowOne.setOnClickListener(v -> startActivity(new Intent(this, AllContacts.class)));
        binding.rowTwo.setOnClickListener(v -> startActivity(new Intent(this, GroupReply.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading here rather than in onCreate means a value changed elsewhere shows on return to
        // this screen.
        binding.toggleSwitch.setChecked(prefs.getBoolean(ReplySettingsStore.AUTO_REPLY));
    }
}
