/*
 * Fills the activity's whole content with SettingsFragment.
 */
package io.landavo.waautoreply.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.SettingsFragment;

/** Hosts the settings preference screen. */
public class Settings extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Settings");
        // After a recreation the fragment manager restores the earlier fragment, and replacing it
        // would discard that restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
