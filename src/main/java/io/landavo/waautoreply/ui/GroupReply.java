/*
 * A single switch stores whether group replies are enabled under the "GroupEnable" key in
 * ReplySettingsStore. Each toggle is written at once. onResume puts the stored value back on the
 * switch.
 */
package io.landavo.waautoreply.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import databinding.ActivityGroupReplyBinding;
import io.landavo.waautoreply.R;
import app.media.ReplySettingsStore;

public class GroupReply extends AppCompatActivity {

    public ActivityGroupReplyBinding binding;
    public ReplySettingsStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_reply);
        prefs = new ReplySettingsStore(this);
        // Every change, whether by the user or by setChecked in onResume, is written to the store
        // immediately.
        binding.groupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                prefs.putBoolean("GroupEnable", isChecked);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // setChecked calls the listener only when the state actually changes, and it then writes
        // back the value just read, so reloading the state has no effect on the stored value.
        binding.groupSwitch.setChecked(prefs.getBoolean("GroupEnable"));
    }
}
