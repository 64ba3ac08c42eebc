/*
 * Opens Home offline and takes the direct-chat fragment from its navigation host. The tests then
 * click the fragment's cards and check the intents and dialogs that result. Each test calls open()
 * first, which also resets Interstitial counts, so the premium flag must be written before the
 * open() whose result a test checks.
 */
package io.landavo.waautoreply.deleted;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.fyber.fairbid.ads.Interstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.media.HelpDialogPrefs;
import io.landavo.waautoreply.R;
import io.landavo.waautoreply.fragment.DirectChatFragment;
import io.landavo.waautoreply.fragment.InterstitialCallback;
import io.landavo.waautoreply.ui.Home;

/** The direct chat, Home's first navigation destination (offline, so Home makes no lookups). */
@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {
    final Context app = RuntimeEnvironment.getApplication();

    DirectChatFragment open() {
        Interstitial.reset();
        // A null active network makes Home see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        DirectChatFragment f = (DirectChatFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // Measuring and laying out at 1080×1920 creates the view holders that
        // findViewHolderForAdapterPosition needs.
        f.phraseList.measure(0, 0);
        f.phraseList.layout(0, 0, 1080, 1920);
        // Drops activities started during setup, so later checks see only what the cards start.
        shadowOf(home).clearNextStartedActivities();
        return f;
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void phraseGoesIntoMessageAndSendOpensTheChatOnlyWithANumber() {
        DirectChatFragment f = open();
        // The phrase at position 1 fills the message box with "Hello".
        f.phraseList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Hello", f.messageInput.getText().toString());
        // With no phone number, nothing is started and the phone field shows the "enter number"
        // error.
        f.sendMessageCard.performClick();
        assertNull(shadowOf(f.requireActivity()).getNextStartedActivity());
        assertEquals(app.getString(R.string.deleted_enter_number), f.phoneInput.getError().toString());

        // Country code 49 plus "151 2345" becomes the digits 491512345, with the space removed.
        // The message follows as the text parameter of a VIEW intent.
        f.countryCodePicker.setCountryForPhoneCode(49);
        f.phoneInput.setText("151 2345");
        f.sendMessageCard.performClick();
        Intent chat = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=491512345&text=Hello", chat.getDataString());
    }

    @Test
    public void backAsksToLeaveAndLightBulbShowsTips() {
        DirectChatFragment f = open();
        // Back asks for confirmation in a dialog. The bulb shows the tips dialog and records
        // tipsSeen in HelpDialogPrefs.
        f.backCard.performClick();
        assertEquals("Do you want to exit?", dialogText());
        f.lightBulbCard.performClick();
        assertEquals(app.getString(R.string.deleted_tips), dialogText());
        assertTrue(new HelpDialogPrefs(app).prefs.getBoolean("tipsSeen", false));
    }

    @Test
    public void interstitialRequestedOnlyWithoutPremium() {
        open();
        // Without premium the fragment installs an InterstitialCallback as listener. With premium,
        // after the reset in open(), it neither requests an ad nor installs that listener.
        assertTrue(Interstitial.getListener() instanceof InterstitialCallback);
        app.getSharedPreferences(app.getString(R.string.app_name), 0).edit().putBoolean("isPremiumUnlocked", true).commit();
        open();
        assertEquals(0, Interstitial.requestCount("YOUR_INTERSTITIAL_PLACEMENT_ID"));
        assertFalse(Interstitial.getListener() instanceof InterstitialCallback);
    }
}
