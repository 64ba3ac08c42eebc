package io.landavo.waautoreply.ui;

import static io.landavo.waautoreply.ui.HomeTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.landavo.waautoreply.R;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    private static SharedPreferences consentPrefs() {
        return app().getSharedPreferences(app().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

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
        waitFor(() -> consentDialog(home) != null && consentDialog(home).getDialog() != null);
        click(((AlertDialog) consentDialog(home).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(3, consentPrefs().getInt(app().getString(2131951889), -1));
        assertEquals(Boolean.TRUE, UserInfo.getGdprConsent(app()));
        waitFor(() -> logged("onResponse: " + REPLY));
        assertEquals(1, lookups.get());
    }

    @Test
    public void startWithPremiumSkipsAdsConsentAndLookup() throws Exception {
        premium(true);
        online(true);
        Home home = launch();
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(com.fyber.a_2.startedAppId);
        assertEquals(0, Interstitial.requestCount(AD));
        assertNull(consentDialog(home));
        assertNull(UserInfo.getGdprConsent(app()));
        assertEquals(0, lookups.get());
    }

    @Test
    public void offlineStartMakesNoLookup() throws Exception {
        launch();
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(0, lookups.get());
        assertFalse(logged("onResponse"));
    }

    @Test
    public void storedConsentIsReadUnderHomesKeys() throws Exception {
        // a stored "personalised" answer is passed on without asking
        consentPrefs().edit().putInt(app().getString(2131951889), 3).putInt(app().getString(2131951893), 1).commit();
        Home home = launch();
        assertNull(consentDialog(home));
        assertEquals(Boolean.TRUE, UserInfo.getGdprConsent(app()));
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
        Boolean[] fresh = {null, null, false, true, true};
        Boolean[] restored = {null, null, false, true, true};
        for (int value = 1; value <= 5; value++) {
            for (boolean changed : new boolean[]{true, false}) {
                reset();
                home.i(new ha.b_2(value, 1, 0L, 1), changed);
                assertEquals("value " + value + " changed " + changed,
                        (changed ? fresh : restored)[value - 1], UserInfo.getGdprConsent(app()));
            }
        }
    }

    @Test
    public void declinedOrNonPersonalisedAnswerWithdrawsConsent() throws Exception {
        Home home = launch();
        waitFor(() -> consentDialog(home) != null && consentDialog(home).getDialog() != null);
        AlertDialog dialog = (AlertDialog) consentDialog(home).getDialog();
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals(2, consentPrefs().getInt(app().getString(2131951889), -1));
        assertEquals(Boolean.FALSE, UserInfo.getGdprConsent(app()));
    }
}
