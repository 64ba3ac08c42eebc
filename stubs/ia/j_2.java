// Stand-in for the GDPR consent dialog library: the preparation task. It runs the setup's location
// checks off the main thread, then hands the location to the activity (ha.a_2.b_2.h).
package ia;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.michaelflisar.gdprdialog.GDPRSetup;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ha.a_2.b_2;

public final class j_2<A extends Activity & b_2> extends AsyncTask<Object, Void, a_2> {
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH", "EU");

    public final A a;
    public final GDPRSetup b;
    private final Context context;

    public j_2(A activity, GDPRSetup setup) {
        this.a = activity;
        this.b = setup;
        this.context = activity.getApplicationContext();
    }

    @Override
    protected a_2 doInBackground(Object... params) {
        for (int check : b.i) {
            String country = country(check);
            if (country != null && !country.isEmpty()) {
                country = country.toUpperCase(Locale.ROOT);
                boolean inEea = EEA.contains(country) || b.n.contains(country);
                return new a_2(inEea ? 2 : 3);
            }
        }
        return new a_2(1);
    }

    /** The country one check finds, "EU" for a European time zone, or null when it finds none. */
    private String country(int check) {
        switch (check) {
            case a5.a_2.TELEPHONY:
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    return null;
                }
                String sim = tm.getSimCountryIso();
                return sim != null && !sim.isEmpty() ? sim : tm.getNetworkCountryIso();
            case a5.a_2.LOCALE:
                return Locale.getDefault().getCountry();
            case a5.a_2.TIMEZONE:
                String zone = TimeZone.getDefault().getID();
                return zone.startsWith("Europe/") ? "EU" : null;
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(a_2 result) {
        if (!a.isFinishing()) {
            a.h(result);
        }
    }
}
