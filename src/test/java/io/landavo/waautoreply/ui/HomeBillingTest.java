/*
 * Drives Home's "Pay" path against an in-process billing service that the test binds in place of
 * the store app, so each billing response code is under the test's control. provideStore registers
 * the service component and binds it to the Store object. pay launches Home, sets the network
 * state and taps the Pay item. purchaseUpdate sends the purchase-result broadcast that the billing
 * library listens for. The tests then check which dialog appears, which activity is started, and
 * whether the premium preference flips.
 */
package io.landavo.waautoreply.ui;

import static io.landavo.waautoreply.ui.HomeTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.android.billingclient.api.*;
import com.google.android.gms.internal.play_billing.zzd;
import io.landavo.waautoreply.R;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeBillingTest {
    /** A store the test provides in-process, answering with the given codes. */
    static final class Store extends Binder implements zzd {
        /**
         * Response codes returned by isBillingSupported, getSkuDetails and the buy-intent calls;
         * all three start at 0, and the tests set non-zero values to exercise the failure
         * branches.
         */
        int supported, queryCode, buyCode;

        Store() {
            // attachInterface makes queryLocalInterface(DESCRIPTOR) return this object, so the
            // client calls these methods directly in-process instead of going through a parcel
            // proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public int isBillingSupported(int v, String pkg, String type) {
            return supported;
        }

        /**
         * Answers with one JSON entry per requested id, each at the fixed price "1,99 €". For the
         * list ["x"] and a given type T, DETAILS_LIST holds
         * {"productId":"x","type":"T","price":"1,99 €"}, and the premium dialog shows that price.
         */
        public Bundle getSkuDetails(int v, String pkg, String type, Bundle skus) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", queryCode);
            ArrayList<String> list = new ArrayList<>();
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
                list.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"1,99 €\"}");
            }
            answer.putStringArrayList("DETAILS_LIST", list);
            return answer;
        }

        public Bundle getBuyIntent(int v, String pkg, String sku, String type, String payload) {
            // Passes null extras so both buy-intent entry points give the same answer.
            return getBuyIntentExtraParams(v, pkg, sku, type, payload, null);
        }

        public Bundle getBuyIntentExtraParams(int v, String pkg, String sku, String type, String payload, Bundle extra) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", buyCode);
            // FLAG_IMMUTABLE is needed for PendingIntent creation on recent API levels; the test
            // later finds this object as the BUY_INTENT extra of the proxy activity's intent.
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app(), 0, new Intent("store.BUY"), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }
    }

    private final Store store = new Store();

    @Before
    public void setUp() throws Exception {
        reset();
        grantPermissions();
    }

    /**
     * Without both the service entry and the BIND intent filter, the billing client's bind intent
     * would not resolve, and the client would stay unconnected as in the first test.
     */
    private void provideStore() {
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app().getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app()).setComponentNameAndServiceForBindService(service, store);
    }

    /** Home started offline (no ip lookup), then the network is set and Pay is tapped. */
    private static Home pay(boolean online) throws Exception {
        Home home = launch();
        online(online);
        ShadowDialog.reset();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_pay));
        waitFor(() -> true);
        return home;
    }

    private static View premiumDialog() throws Exception {
        // Polls for up to about 500 rounds of 10 ms until the latest dialog contains a buy button,
        // because the product query answers from a background thread.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buy) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void purchaseUpdate(int code) throws Exception {
        // The broadcast is restricted to the app's own package, and its RESPONSE_CODE extra is the
        // purchase result: 0 unlocks premium, any other value is ignored.
        app().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(app().getPackageName()).putExtra("RESPONSE_CODE", code));
        waitFor(() -> true);
    }

    @Test
    public void payOfflineOrPremiumShowsItsDialogAndWithoutStoreUnlocksNothing() throws Exception {
        // Offline shows the sorry dialog, online without a bound store shows nothing, and online
        // with premium shows the already-premium dialog, which got_it dismisses.
        pay(false);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.home_sorry)));
        Home home = pay(true);
        assertEquals(0, home.billingClient.a);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(isPremium());
        premium(true);
        pay(true);
        Dialog already = ShadowDialog.getLatestDialog();
        assertTrue(shows(already.getWindow().getDecorView(), app().getString(R.string.home_already_premium)));
        click(already.findViewById(R.id.got_it));
        assertFalse(already.isShowing());
    }

    @Test
    public void payWithStoreOffersRemoveAdsThenBuysRestoresAndUnlocksOnCodeZero() throws Exception {
        provideStore();
        Home home = pay(true);
        View dialog = premiumDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.price_text_container).getVisibility());
        assertEquals("1,99 €", ((TextView) dialog.findViewById(R.id.price)).getText().toString());
        click(dialog.findViewById(R.id.buy));
        Intent buy = shadowOf(home).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getParcelableExtra("BUY_INTENT") instanceof PendingIntent);
        click(dialog.findViewById(R.id.restore));
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("[WA Responder] Restore Purchase", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Code 0 stores the premium flag, finishes Home and starts a fresh Home.
        purchaseUpdate(0);
        assertTrue(isPremium());
        assertTrue(home.isFinishing());
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billingResultsOtherThanZeroUnlockNothing() throws Exception {
        provideStore();
        store.buyCode = 7; // the store refuses the buy intent: a purchase result, no proxy activity
        Home home = pay(true);
        click(premiumDialog().findViewById(R.id.buy));
        assertNull(shadowOf(home).getNextStartedActivity());
        purchaseUpdate(1);
        assertFalse(isPremium());
        assertFalse(home.isFinishing());
        store.queryCode = 6; // a failed product query opens no dialog
        ShadowDialog.reset();
        home.billingClient.a = 0;
        home.connectGooglePlayBilling();
        // Gives the background connection thread time to query the store before the main looper is
        // idled.
        Thread.sleep(200);
        waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        store.supported = 3; // a store without in-app billing leaves the client unconnected
        home.billingClient.a = 0;
        home.connectGooglePlayBilling();
        waitFor(() -> true);
        assertEquals(0, home.billingClient.a);
    }
}
