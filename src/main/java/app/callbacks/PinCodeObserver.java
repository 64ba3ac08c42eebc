/*
 * Reacts to a pin-code lookup result by installing a configured lock fragment in the Lock
 * activity. A null value is ignored, and a non-null a field shows an error toast. Otherwise the
 * Boolean in b picks unlock or create mode, which sets the title, the stored pass code and the
 * callbacks. The fragment then replaces whatever is in lock_container.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import io.landavo.waautoreply.ui.Lock;
import io.landavo.waautoreply.R;

public final class PinCodeObserver implements Observer {

    public final Lock lock;

    @Override
    public final void onChanged(@Nullable Object it) {
        z2.c_2 pinCodeInfo = (z2.c_2) it;
        if (pinCodeInfo != null) {
            if (pinCodeInfo.a != null) {
                Toast.makeText(lock, "Can not get pin code info", Toast.LENGTH_SHORT).show();
            } else {
                // 1 unlocks with an existing pin code, 0 creates a new one
                int mode = ((Boolean) pinCodeInfo.b).booleanValue() ? 1 : 0;
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(lock);
                x2.a_2.a_3 configBuilder = new x2.a_2.a_3(lock);
                configBuilder.b = mode != 0 ? "Unlock with Pin or Fingerprint" : "Create Passcode";
                configBuilder.d = 4;
                // Defaults to true when finger_auth was never saved.
                configBuilder.a = defaultSharedPreferences.getBoolean("finger_auth", true);
                y2.f_2 lockFragment = new y2.f_2();
                lockFragment.r = new LeftButtonClickListener(lock);
                configBuilder.c = mode;
                if (mode != 0) {
                    // Only unlock mode loads the saved passCode from pref_app, null if none is
                    // stored, and attaches lock.loginCallback. Create mode leaves both unset.
                    lockFragment.n = lock.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getString("passCode", null);
                    lockFragment.k = lock.loginCallback;
                }
                // Every builder field is set before the config is built from it.
                x2.a_2 config = new x2.a_2(configBuilder);
                lockFragment.o = config;
                lockFragment.d(config);
                lockFragment.j = lock.createCallback;
                FragmentManager manager = lock.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.lock_container, lockFragment);
                transaction.commit();
            }
        }
    }

    public PinCodeObserver(Lock lock) {
        this.lock = lock;
    }
}
