/*
 * Handles two Home menu actions chosen by mode. Mode 0 may show an interstitial ad and then opens
 * the Web activity. Any other mode opens an email composer prefilled for a restore-purchase
 * request. The ad is skipped once isPremiumUnlocked is true; PremiumUnlockRunnable writes that
 * flag to the preferences file named after the app_name string.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.fyber.fairbid.ads.Interstitial;
import io.landavo.waautoreply.R;

import io.landavo.waautoreply.ui.Home;
import io.landavo.waautoreply.ui.Web;

public final class HomeMenuClickListener implements View.OnClickListener {

    public final int mode;

    public final Home home;

    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final SharedPreferences sharedPreferences = home.getSharedPreferences(home.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
                // The ad shows only when the flag is unset or false and an ad is available. The
                // Web activity starts either way.
                if (!sharedPreferences.getBoolean("isPremiumUnlocked", false) && Interstitial.isAvailable("YOUR_PLACEMENT_ID")) {
                    Interstitial.show("YOUR_PLACEMENT_ID", home);
                }
                Intent web = new Intent(home, Web.class);
                home.startActivity(web);
                break;
            default:

                Intent sendForm = new Intent(Intent.ACTION_SENDTO);
                Uri data = Uri.parse("contact@mail.example");
                sendForm.setData(data);
                // This second setData replaces the first, leaving a bare mailto URI. The recipient
                // therefore reaches the mail app only through EXTRA_EMAIL.
                sendForm.setData(new Uri.Builder().scheme("mailto").build());
                sendForm.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                sendForm.putExtra(Intent.EXTRA_SUBJECT, "[WA Responder] Restore Purchase");
                sendForm.putExtra(Intent.EXTRA_TEXT, "\nMy device info: \n\nApp version: 1.5.140922Your Email: \n\nIssue:\n");
                home.startActivity(sendForm);
        }
    }

    public HomeMenuClickListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }
}
