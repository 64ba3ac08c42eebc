/*
 * Checks what Home does at start depending on the premium flag and on the stored ad consent.
 * Without premium, Home starts the ad SDK, requests an interstitial, asks for consent through a
 * fragment dialog and makes one IP lookup through the test proxy. With premium, it does none of
 * these. The last two tests cover how a stored or freshly given consent value turns into FairBid's
 * GDPR flag.
 */
package io.landavo.waautoreply.ui;

import static io.landavo.waautoreply.ui.HomeTesting.*;
import static org.junit.Assert.*;

import android.content.*;
import androidx.appcompat.app.*;
import com.fyber.fairbid.ads.*;
import com.fyber.fairbid.user.*;
import io.landavo.waautoreply.R;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * Holds the consent values read and written by Home, under resource-id keys.
     */
    private static SharedPreferences consentPrefs() {
        return app().getSharedPreferences(app().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /**
     * Finds the fragment by its class-name tag; it is null until Home adds it.
     */
    private static ha.d_2 consentDialog(Home home) {
        return (ha.d_2) home.getSupportFragmentManager().findFragmentByTag(ha.d_2.class.getName());
    }

    @Test
    public void startWithoutPremiumStartsAdsAsksConsentAndLooksUpIp() throws Exception {
        online(true);
        Home home = launch();
        assertEquals("YOUR_FAIRBID_APP_ID", com.fyber.a_2.startedAppId);
        assertTrue(Interstitial.requestCount(AD) >= 1);
        // nothing stored: the preparation task runs, then the dialog asks
        assertNotNull(ha.a_2.a().e);
        waitFor(() -> consentDialog(home) != null && consentDialog(home).getDialog() != null);
        // The positive answer stores 3 under the first key and sets FairBid's GDPR consent to
        // true, which matches value 3 in the table of the last test.
        click(((AlertDialog) consentDialog(home).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(3, consentPrefs().getInt(app().getString(2131951889), -1));
        assertEquals(Boolean.TRUE, UserInfo.getGdprConsent(app()));
        waitFor(() -> logged("onResponse: " + REPLY));
        // Exactly one lookup reached the proxy once the reply has been logged.
        assertEquals(1, lookups.get());
    }

    @Test
    public void startWithPremiumSkipsAdsConsentAndLookup() throws Exception {
        premium(true);
        online(true);
        Home home = launch();
        // Waits so that any background work would have had time to start before the absence checks
        // run.
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(com.fyber.a_2.startedAppId);
        assertEquals(0, Interstitial.requestCount(AD));
        assertNull(consentDialog(home));
        assertNull(UserInfo.getGdprConsent(app()));
        assertEquals(0, lookups.get());
    }

    @Test
    public void storedConsentIsReadUnderHomesKeys() throws Exception {
        // a stored "personalised" answer is passed on without asking
        consentPrefs().edit().putInt(app().getString(2131951889), 3).putInt(app().getString(2131951893), 1).commit();
        Home home = launch();
        assertNull(consentDialog(home));
        assertEquals(Boolean.TRUE, UserInfo.getGdprConsent(app()));
        Thread.sleep(200); // offline: no lookup goes out
        waitFor(() -> true);
        assertEquals(0, lookups.get());
        // a stored "no consent" is asked again, since the setup allows no final decline
        reset();
        consentPrefs().edit().putInt(app().getString(2131951889), 1).commit();
        Home again = launch();
        waitFor(() -> consentDialog(again) != null);
        assertNull(UserInfo.getGdprConsent(app()));
    }

    @Test
    public void consentCategoriesReachFairBidByHomesRule() throws Exception {
        premium(true);
        Home home = launch();
        // consent values 1..5: unknown, none, non-personalised, personalised, automatic
        Boolean[] expected = {null, null, false, true, true};
        for (int value = 1; value <= 5; value++) {
            // Each value is tried with both flags, and the expected result does not depend on the
            // flag. For example, value 3 gives true both times, and value 2 gives null.
            for (boolean changed : new boolean[]{true, false}) {
                // reset clears the fairbid_user_info preferences, so each round starts without a
                // consent value left by the previous one.
                reset();
                home.i(new ha.b_2(value, 1, 0L, 1), changed);
                assertEquals("value " + value, expected[value - 1], UserInfo.getGdprConsent(app()));
            }
        }
    }
}
