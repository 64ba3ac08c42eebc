/*
 * Static screen: sets the tutorial title and layout, with no further logic.
 */
package io.landavo.waautoreply.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.landavo.waautoreply.R;

/** Shows how to set the app up. */
public class Tutorial extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tutorial_title);
        setContentView(R.layout.activity_tutorial);
    }
}
