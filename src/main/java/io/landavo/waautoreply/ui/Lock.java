/*
 * Gate screen placed before Home when the app lock is on. onCreate reads whether the lock is
 * enabled into a LiveData that PinCodeObserver consumes. createCallback and loginCallback handle a
 * newly created code and a correct entry, and both leave through redirect.
 */
package io.landavo.waautoreply.ui;

import app.callbacks.PinCodeObserver;

import androidx.lifecycle.MutableLiveData;
import setup.WarmUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import io.landavo.waautoreply.R;

import lockscreen.LockCallbacks;
import lockstate.LockException;
import lockstate.LockFactory;
import lockstate.LockManager;
import lockstate.LockResult;

public class Lock extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public final LockCallbacks.ResumeCallback createCallback = new LockCallbacks.ResumeCallback() {
        @Override
        public void onCodeCreated(String encodedCode) {
            // The encoded code is stored under passCode in pref_app; commit finishes the write
            // before the screen leaves.
            getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putString("passCode", encodedCode).commit();
            redirect(Lock.this);
        }
    };

    public final LockCallbacks.BackCallback loginCallback = new LockCallbacks.BackCallback() {
        @Override
        public void onCodeInputSuccessful() {
            redirect(Lock.this);
        }

        @Override
        public void onPinLoginFailed() {
            // A wrong code keeps the lock screen up.
        }
    };

    public static void redirect(Lock context) {
        // Without a fromSettings extra the user goes on to Home, carrying CopyContent along if
        // present; with it, the screen simply finishes back to its caller.
        if (context.getIntent().getStringExtra("fromSettings") == null) {
            Intent toHome = new Intent(context, Home.class);
            if (context.getIntent().getStringExtra("CopyContent") != null) {
                toHome.putExtra("CopyContent", context.getIntent().getStringExtra("CopyContent"));
            }
            context.startActivity(toHome);
            context.finish();
        } else if (context.getIntent().getStringExtra("fromSettings") != null) {
            context.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_app_lock);
        new WarmUp();
        // Observation is bound to this activity's lifecycle.
        getChecker().observe(this, new PinCodeObserver(this));
    }

    // Holds whether the lock is enabled, or the error raised while reading it
    private LiveData getChecker() {
        // The value is set before returning, so the observer receives it once the activity is
        // started.
        MutableLiveData check = new MutableLiveData<>();
        LockManager manager = LockFactory.instance.manager;
        try {
            boolean enabled = manager.repository.isEnabled();
            check.setValue(new LockResult<>(Boolean.valueOf(enabled)));
        } catch (LockException e) {
            check.setValue(new LockResult<>(e.getError()));
        }
        return check;
    }

    /**
     * Left empty so the back button cannot dismiss the lock screen.
     */
    @Override
    public void onBackPressed() {
    }

}
