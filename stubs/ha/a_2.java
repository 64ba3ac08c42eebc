// Stand-in for the GDPR consent dialog library: the consent manager. It keeps the consent state in
// the given preferences under the keys of the consent_key_* strings (state, version, date and
// location), and opens the consent dialog (ha.d_2).
package ha;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.michaelflisar.gdprdialog.GDPRSetup;

import io.landavo.waautoreply.R;

import ia.j_2;

public final class a_2 {
    /** What the activity that asks for consent is told. */
    public interface b_2 {
        /** The preparation task is done; the dialog may open with its location. */
        void h(ia.a_2 result);

        /** The consent state, freshly answered (changed) or as it was stored. */
        void i(ha.b_2 state, boolean changed);
    }

    private static a_2 instance;

    public Context a;
    public SharedPreferences b;
    /** The current consent state, loaded once. */
    public ha.b_2 d;
    /** The running preparation task. */
    public j_2<?> e;
    /** The setup of the dialog last opened. */
    public GDPRSetup f;

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Opens the consent dialog for the location (1..3). */
    public void c(FragmentManager manager, GDPRSetup setup, int location) {
        f = setup;
        d_2.a(location).show(manager, d_2.class.getName());
    }

    /** Stores a consent state and makes it the current one. */
    public void b(ha.b_2 state) {
        b.edit()
                .putInt(a.getString(R.string.consent_key_state), s.g_2.c(state.a))
                .putInt(a.getString(R.string.consent_key_location), s.g_2.c(state.b))
                .putLong(a.getString(R.string.consent_key_date), state.c)
                .putInt(a.getString(R.string.consent_key_version), state.d)
                .apply();
        d = state;
    }
}
