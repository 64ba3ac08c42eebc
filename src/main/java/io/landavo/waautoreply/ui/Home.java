/*
 * Runs the main screen: it asks for confirmation on back, loads the premium flag and, only for
 * non-premium users, starts the ad SDK, consent handling, an IP lookup and interstitial ads.
 * Consent state is read once into the ha.a_2 singleton and then routed to a background task, a
 * consent dialog or straight to i, which passes the outcome to FairBid. The task or dialog reports
 * back through h and i, which this class implements, and h reuses the gdprSetup stored by
 * onCreate. The premium flag is read again from the same preferences file at every decision, so
 * the latest stored value controls ads, menus and the pay flow. Play Billing connects only when
 * the pay item is chosen, and its products are queried only after the connection reports result
 * code 0.
 */
package io.landavo.waautoreply.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import callbacks.PurchasesCallback;

import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.user.UserInfo;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.michaelflisar.gdprdialog.GDPRNetwork;
import com.michaelflisar.gdprdialog.GDPRSetup;

import g3.q_2;

import ha.d_2;

import helpers.AccessibilityChecker;
import app.media.PermissionHelper;

import ia.j_2;

import io.landavo.waautoreply.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.HomeMenuClickListener;
import app.callbacks.SkuDetailsResponseListener;
import listeners.ViewClickListener;

import responses.ResponseCallback;

import u2.k_2;
import u2.l_2;
import u2.m_2;
import u2.n_2;
import u2.o_2;
import u2.r_2;
import u2.u_2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Main activity. It implements the consent callback interface, so consent results come back to it
 * through h and i.
 */
public class Home extends AppCompatActivity implements ha.a_2.b_2 {
    public static final int INITIAL_STATE = 0;


    /**
     * Its menu must have at least three items, because onCreate disables the item at index 2.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * Assigned only in onCreate's non-premium branch, so it stays null for premium users; h reads
     * it when a consent result arrives.
     */
    public GDPRSetup gdprSetup;

    /**
     * Tag used by every Log.e call in this class.
     */
    public String logTag = "tag";
    /** Request code of the runtime permission request; read back by onRequestPermissionsResult. */
    public static int requestCode = 1;

    /**
     * Queried in onCreate and in onRequestPermissionsResult to choose between asking for the
     * overlay permission and showing the setup prompt.
     */
    public AccessibilityChecker accessChecker;
    /**
     * Created once in onCreate. Its field a holds the connection state that
     * connectGooglePlayBilling branches on; the logged messages mark 1 as connecting and 3 as
     * closed.
     */
    public u2.b_2 billingClient;



    /**
     * Replaces the default back behaviour with a confirmation dialog: "Yes" finishes the activity
     * and "No" only closes the dialog.
     */
    @Override
    public final void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // dialog message
        builder.setMessage("Do you want to exit?");
        // positive button
        builder.setPositiveButton(
                "Yes",
                (dialog, which) -> finish());

        // negative button
        builder.setNegativeButton(
                "No",
                new DialogDismisser());

        // create and show
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById and findNavController calls below, or
        // they find nothing.
        setContentView(R.layout.activity_home);

        // Accessibility permission checker/manager class
        accessChecker = new AccessibilityChecker(this);

        // Bottom navigation
        bottomNavigation = findViewById(R.id.nav_view);
        bottomNavigation.setBackground(null);
        // Disables the fourth-position item (index 2). getItem throws if the menu has fewer than
        // three items.
        bottomNavigation.getMenu().getItem(2).setEnabled(false);

        // Google Play Billing
        PurchasesCallback listener = new PurchasesCallback(this, 15);
        // The client is only created here and is not connected yet. connectGooglePlayBilling
        // connects it when the pay item is chosen, and purchase results go to the
        // PurchasesCallback passed in.
        billingClient = new u2.b_2(true, this, listener);

        // skip the ads setup if user is premium
        SharedPreferences preferences = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        // The default of false means a fresh install counts as non-premium and gets the ads and
        // consent flow.
        boolean payStatus = preferences.getBoolean("isPremiumUnlocked", false);

        // The ad SDK start, consent handling and IP lookup in this block are all skipped for
        // premium users.
        if (!payStatus) {

            // INITIALIZE FYBER FAIRBID SDK
            com.fyber.a_2.b("YOUR_FAIRBID_APP_ID").d(this);

            // GDPR Consent
            final ha.a_2 consentManager = ha.a_2.a();
            // The singleton needs its context and preferences before the state keys are read
            // below; without preferences the check further down throws.
            consentManager.a = getApplicationContext();
            consentManager.b = getSharedPreferences(
                    getString(R.string.preference_file_key),
                    Context.MODE_PRIVATE
            );

            GDPRNetwork admob = new GDPRNetwork(this,
                    "AdMob",
                    "https://policies.google.com/privacy",
                    R.string.ump_partner_admob,
                    true
            );

            admob.d = true;
            admob.g = "https://support.google.com/admob/answer/9012903";

            // The networks kept in q_2 statics (b here, then c, d and e below) are the ones later
            // handed to GDPRSetup.
            q_2.b = admob;

            new GDPRNetwork(
                    this,
                    "AerServ",
                    "https://www.aerserv.com/privacy-policy",
                    R.string.ump_partner_admob,
                    true
            );


            new GDPRNetwork(
                    this,
                    "InMobi",
                    "https://www.inmobi.com/privacy-policy-for-eea",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "MoPub",
                    "https://www.mopub.com/legal/privacy",
                    R.string.ump_partner_admob,
                    true
            )
                    .b("https://www.mopub.com/legal/partners/");


            new GDPRNetwork(
                    this,
                    "Vungle",
                    "https://vungle.com/privacy",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "AdColony",
                    "https://www.adcolony.com/privacy-policy",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "Unity",
                    "https://unity3d.com/legal/privacy-policy",
                    R.string.ump_partner_admob,
                    true
            );

            q_2.c = new GDPRNetwork(
                    this,
                    "AppLovin",
                    "https://www.applovin.com/privacy",
                    R.string.ump_partner_admob,
                    true
            );


            q_2.d = new GDPRNetwork(
                    this,
                    "Facebook",
                    "https://www.facebook.com/privacy/explanation",
                    R.string.ump_partner_admob, true
            );


            new GDPRNetwork(
                    this,
                    "AppNext",
                    "https://www.appnext.com/policy.html#",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "MobVista",
                    "https://www.mobvista.com/en/privacy/",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "Flurry Ads",
                    "https://policies.oath.com/us/en/oath/privacy/index.html",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "Glispa",
                    "https://www.glispa.com/privacy-policy/",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "Tapjoy",
                    "https://dev.tapjoy.com/faq/tapjoy-privacy-policy/",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "AppBrain",
                    "https://www.appbrain.com/info/help/privacy/index.html",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "StartApp",
                    "https://www.startapp.com/policy/privacy-policy/",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "ironSource",
                    "https://developers.ironsrc.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "Appodeal",
                    "https://www.appodeal.com/privacy-policy",
                    R.string.ump_partner_admob,
                    true
            )
                    .b("https://www.appodeal.com/home/partners-privacy-policies/");

            new GDPRNetwork(
                    this,
                    "Mobfox",
                    "https://www.mobfox.com/privacy-policy/",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "Mintegral",
                    "https://www.mintegral.com/en/privacy",
                    R.string.ump_partner_admob,
                    true
            );


            q_2.e = new GDPRNetwork(
                    this,
                    "Fyber",
                    "https://www.fyber.com/privacy-policy/",
                    R.string.ump_partner_admob,
                    true
            );


            new GDPRNetwork(
                    this,
                    "Tapdaq",
                    "https://www.tapdaq.com/privacy-policy",
                    R.string.ump_partner_admob,
                    true
            );

            new GDPRNetwork(
                    this,
                    "Firebase",
                    "https://firebase.google.com/support/privacy",
                    R.string.ump_partner_firebase,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Firebase",
                    "https://firebase.google.com/support/privacy",
                    R.string.ump_partner_personaldata,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Firebase",
                    "https://firebase.google.com/support/privacy",
                    R.string.ump_partner_gps,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Firebase",
                    "https://firebase.google.com/support/privacy",
                    R.string.ump_partner_crashlytics,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Flurry",
                    "https://policies.oath.com/us/en/oath/privacy/index.html",
                    R.string.ump_partner_gps,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Flurry",
                    "https://policies.oath.com/us/en/oath/privacy/index.html",
                    R.string.ump_partner_personaldata,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Fabric",
                    "https://fabric.io/terms",
                    R.string.ump_partner_personaldata,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Fabric",
                    "https://fabric.io/terms",
                    R.string.ump_partner_gps,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Localytics",
                    "https://www.localytics.com/privacy-policy/",
                    R.string.ump_partner_gps,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Localytics",
                    "https://www.localytics.com/privacy-policy/",
                    R.string.ump_partner_crashlytics,
                    false
            );

            new GDPRNetwork(
                    this,
                    "Adobe",
                    "https://www.adobe.com/privacy/policy.html",
                    R.string.ump_partner_legal,
                    false
            );

            new GDPRNetwork(
                    this,
                    "OneSignal",
                    "https://onesignal.com/privacy_policy",
                    R.string.ump_partner_crashlytics,
                    false
            );


            // Built from the four networks stored in q_2, in the order e, b, c, d.
            GDPRSetup setup = new GDPRSetup(
                    q_2.e,
                    q_2.b,
                    q_2.c,
                    q_2.d
            );
            setup.a = "https://privacy-policy.example/";
            setup.d = false;
            setup.f = false;
            // The length of this array helps decide below whether consent runs through the
            // background task or the dialog.
            setup.i = a5.a_2.a;
            setup.m = true;


            // Kept on the activity so h can reuse the same setup when the task reports a location.
            this.gdprSetup = setup;


            SharedPreferences consentPrefs = consentManager.b;
            if (consentPrefs == null) {
                throw new RuntimeException("You have not initialised GDPR. Plase call 'GDPR.getInstance().init(context)' once from anywhere, preferable from your application.");
            }

            // load the saved consent state once
            if (consentManager.d == null) {
                // Runs only when the singleton has no cached status, so later onCreate calls reuse
                // the first load. Every key defaults to 0, so on first run element 0 of each
                // lookup array is used. A stored index must be below the array length (5 and 3),
                // or the lookup throws.
                int consentIndex = consentPrefs.getInt(consentManager.a.getString(R.string.consent_key_state), 0);
                int locationIndex = consentManager.b.getInt(consentManager.a.getString(R.string.consent_key_location), 0);
                long date = consentManager.b.getLong(consentManager.a.getString(R.string.consent_key_date), 0L);
                int version = consentManager.b.getInt(consentManager.a.getString(R.string.consent_key_version), 0);
                consentManager.d = new ha.b_2(s.g_2.d(5)[consentIndex], s.g_2.d(3)[locationIndex], date, version);
            }

            final ha.b_2 currentStatus = consentManager.d;
            // The number that s.g_2.c maps the stored state to; the next condition and i both
            // branch on it.
            int status = s.g_2.c(currentStatus.a);

            // Worked cases: status 0 always needs a check. Status 1 needs one only while setup.d
            // (false, set above) and setup.c are both false. Any other status skips the check and
            // goes straight to i(currentStatus, false).
            final boolean consentCheckNeeded =
                    status == 0 || (
                            status == 1 && !gdprSetup.d && !gdprSetup.c);

            String.format("consent check needed: %b, current consent: %s", consentCheckNeeded, currentStatus.a());


            if (consentCheckNeeded) {
                // If either list is non-empty, a j_2 task is started with this activity and setup,
                // and its reference is kept on consentManager.e. Otherwise the consent dialog is
                // shown directly with location 1.
                if (gdprSetup.i.length > 0 || gdprSetup.n.size() > 0) {

                    (consentManager.e = new j_2<>(this, gdprSetup)).execute();

                } else {
                    ha.a_2 dialogManager = ha.a_2.a();
                    GDPRSetup dialogSetup = this.gdprSetup;
                    FragmentManager manager = getSupportFragmentManager();
                    // The tag lookup stops a second consent dialog from being added when one is
                    // already attached.
                    if (manager.findFragmentByTag(d_2.class.getName()) == null) {
                        try {
                            // Showing the dialog after the state has been saved would make the
                            // fragment commit throw IllegalStateException, so it is skipped then.
                            if (!manager.isStateSaved()) {
                                dialogManager.c(manager, dialogSetup, 1);
                            }
                        } catch (NoSuchMethodError e) {
                            try {
                                dialogManager.c(manager, dialogSetup, 1);
                            } catch (IllegalStateException e2) {
                                // ignored
                            }
                        }
                    }
                }
            } else {
                // No dialog is needed, so the stored state goes straight to FairBid with
                // consentChanged false.
                i(currentStatus, false);
            }







            // The IP lookup is only attempted while a connected network exists.
            if (isNetworkAvailable()) {

                // Look up IP info
                RequestQueue queue = Volley.newRequestQueue(this);

                Uri.Builder builder = Uri.parse("http://ip-api.com/json").buildUpon();
                String url = builder.build().toString();

                // A GET string request whose success listener and error listener are both
                // ResponseCallback(this, 14), so both outcomes reach the same handler class.
                Request<String> stringRequest = new StringRequest(
                        url,
                        new ResponseCallback(this, 14), new ResponseCallback(this, 14));

                // Adding the request to the queue starts it asynchronously; Volley delivers the
                // response on the main thread.
                queue.add(stringRequest);
            }


        }




        //  Load Interstitial AD for non-premium users
        SharedPreferences preferences2 = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

        // The flag is read again here, separately from the earlier check.
        if (!preferences2.getBoolean("isPremiumUnlocked", false)) {

            String placementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";

            // Pre-caches an interstitial so one can be ready when navigation reaches groups or
            // settings. InterstitialReloader requests again after each show or failed show, using
            // the same placement string, which must match the ones here and in the destination
            // listener.
            Interstitial.request(placementId);
            // Extra Interstitial listener
            Interstitial.setInterstitialListener(new InterstitialReloader());

        }


        // Requires the nav host fragment from the layout. setupWithNavController makes bottom-item
        // taps drive navigation, which in turn fires the listener below.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(bottomNavigation, navController);
        // Bottom nav listener
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public final void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, Bundle arguments) {

                // Ads are shown only on the groups and settings destinations. The premium flag is
                // read again on each change, so the latest stored value decides.
                if (destination.getId() == R.id.groups || destination.getId() == R.id.settings) {
                    SharedPreferences preferences2 = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

                    if (!preferences2.getBoolean("isPremiumUnlocked", false)) {

                        // If no ad is cached, nothing is shown and nothing is requested here; the
                        // next ad comes from the earlier request or from InterstitialReloader.
                        if (Interstitial.isAvailable("YOUR_INTERSTITIAL_PLACEMENT_ID")) {

                            Interstitial.show("YOUR_INTERSTITIAL_PLACEMENT_ID", Home.this);

                        }

                    }
                }

            }
        });

        // FAB onclick listener
        FloatingActionButton fab = findViewById(R.id.fab);
        // Click handling for the floating button is delegated to ViewClickListener with code 0.
        fab.setOnClickListener(new ViewClickListener(this, 0));


        String[] permissions = PermissionHelper.requiredPermissions;
        // The result of this request arrives in onRequestPermissionsResult, which repeats the
        // overlay check once the permissions are granted.
        if ( !PermissionHelper.hasPermissions(this, permissions) ) {
            PermissionHelper.requestPermissions(this);
        }
        // Ask for draw over other apps permission
        if (accessChecker.isEnabled() && PermissionHelper.hasPermissions(this, permissions) && !PermissionHelper.canDrawOverlays(this)) {
            // The overlay permission is requested only when accessibility is enabled, the runtime
            // permissions are granted and overlay is not yet allowed.
            PermissionHelper.requestOverlayPermission(this);
            }


        // When accessibility is not enabled yet, the setup prompt is shown instead. If overlay is
        // already allowed, neither this branch nor the one above runs.
        if(!accessChecker.isEnabled() && PermissionHelper.hasPermissions(this, permissions) && !PermissionHelper.canDrawOverlays(this))
            PermissionHelper.showSetupPrompt(this);

    }

// ==================================

    @Override
    public final boolean onCreateOptionsMenu(@NonNull Menu menu) {

        // Pay status
        Context context = getApplicationContext();
        // The same preferences file and key as everywhere else, reached through the application
        // context.
        SharedPreferences preferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        boolean payStatus = preferences.getBoolean("isPremiumUnlocked", false);

        // Premium users get a separate menu resource. Because the menu is built when the activity
        // creates its options menu, a change in the flag shows only once the menu is rebuilt.
        if (payStatus) {
            getMenuInflater().inflate(R.menu.menu_home_premium, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_home, menu);
        }


        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_open_wa:

                // Open whatsapp
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException | NullPointerException e) {
                    // When the app is not installed (no launch intent) or its launch fails, the
                    // store page for the same package opens instead.
                    Intent launchWebStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                    startActivity(launchWebStore);
                }
                return true;

            case R.id.action_web:

                // The listener is called directly with a null view, so its code path for code 0
                // must not use the view.
                new HomeMenuClickListener(this, 0).onClick(null);
                return true;

            case R.id.action_deleted_messages:

                // Deleted message

                SharedPreferences preferences = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

                preferences.getBoolean("isPremiumUnlocked", false);

                // Opens DeletedChat for every user; the flag read just above does not gate it.
                startActivity(new Intent(getApplicationContext(), DeletedChat.class));
                return true;

            case R.id.action_pay:

                // Connectivity is checked first: offline users get the "sorry" dialog, and billing
                // is not contacted.
                if (isNetworkAvailable()) {

                    Log.e(logTag, " Got Internet ");

                    Context context = getApplicationContext();
                    SharedPreferences preferences1 = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
                    boolean payStatus = preferences1.getBoolean("isPremiumUnlocked", false);

                    if (payStatus) {
                        // Already premium user

                        Log.e(logTag, " Already Premium");

                        // A title-less custom dialog with a transparent window background, so only
                        // the layout's card is visible; it fills the screen width.
                        final Dialog dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_buy);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.setCancelable(true);

                        CardView gotIt = dialog.findViewById(R.id.got_it);
                        // Tapping the card closes the dialog; being cancelable also lets back or
                        // an outside tap close it.
                        gotIt.setOnClickListener(v -> dialog.dismiss());

                        dialog.show();






                    } else {
                        // Connect to Google Play Billing
                        connectGooglePlayBilling();
                        Log.e(logTag, "Not Premium, Connecting to Google Play Billing ");
                    }

                } else {

                    Log.e(logTag, " No Internet ");

                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_buy_sorry);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Unlike the premium dialog, this one wraps its content in both directions.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(true);

                    CardView gotIt = dialog.findViewById(R.id.got_it);
                    gotIt.setOnClickListener(v -> dialog.dismiss());

                    dialog.show();
                }

                return true;

            case R.id.action_settings:

                startActivity(new Intent(getApplicationContext(), Settings.class));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Connects the billing client according to its state field a. It either reports to
     * stateListener at once or binds to the Play Store billing service and hands stateListener to
     * the connection. The product query happens only inside stateListener, after a setup result
     * with code 0.
     */
    public final void connectGooglePlayBilling() {
        Log.e(logTag, " connectGooglePlayBilling() called");
        u2.c_2 stateListener = new u2.c_2() {

            // Setup callback: called at once for the early-return states, or later through the k_2
            // connection after a bind.
            public final void a(@NonNull u2.e_2 billingResult) {
                Log.e(logTag, "onBillingSetupFinished: called");
                // Only result code 0 leads to the product query; any other code is only logged.
                if (billingResult.a == 0) {
                    // The BillingClient is ready, query the products
                    Log.e(logTag, "getProducts: called");
                    // A single product ID, "remove_ads", is queried as an in-app product.
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add("remove_ads");
                    ArrayList<String> skus = new ArrayList<>(skuList);
                    Log.e(logTag, "getProducts: skulist " + skuList);
                    u2.b_2 client = Home.this.billingClient;
                    SkuDetailsResponseListener skuListener = new SkuDetailsResponseListener(Home.this);
                    // A client that is not ready reports l_2.i with a null list to the listener,
                    // the same result used for a closed client below.
                    if (!client.f()) {
                        skuListener.a(l_2.i, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        skuListener.a(l_2.d, null);
                    } else {
                        ArrayList<m_2> skuParams = new ArrayList<>();
                        // Each ID is wrapped in m_2. An empty ID throws IllegalArgumentException
                        // before any query is scheduled.
                        for (String sku : skus) {
                            if (TextUtils.isEmpty(sku)) {
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            skuParams.add(new m_2(sku));
                        }
                        // j schedules the r_2 query with 30000 ms (30 s) and a u_2 wrapping the
                        // same listener. A null return means nothing was scheduled, so the
                        // listener gets client.i() with a null list.
                        if (client.j(new r_2(client, "inapp", skuParams, skuListener), 30000L, new u_2(skuListener), client.g()) == null) {
                            skuListener.a(client.i(), null);
                        }
                    }
                    Log.e(logTag, "onBillingSetupFinished response Ok ");
                }
            }
        };

        // An already connected client reports l_2.h at once without rebinding, so each pay tap
        // queries the products again.
        if (billingClient.f()) {
            zza.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            stateListener.a(l_2.h);
        } else if (billingClient.a == 1) {
            zza.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            stateListener.a(l_2.c);
        } else if (billingClient.a == 3) {
            zza.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            stateListener.a(l_2.i);
        } else {
            // The state is set to connecting before binding, so a second call made meanwhile takes
            // the a == 1 branch.
            billingClient.a = 1;
            o_2 broadcastManager = billingClient.d;
            n_2 receiver = broadcastManager.c;
            Context context = broadcastManager.b;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The flag b makes the purchase-update receiver register only once, even across
            // repeated connection attempts.
            if (!receiver.b) {
                context.registerReceiver(receiver.c.c, filter);
                receiver.b = true;
            }
            zza.zzj("BillingClient", "Starting in-app billing setup.");
            // The connection object carries stateListener and is stored in g, where bindService
            // uses it; its callbacks report the setup outcome.
            billingClient.g = new k_2(billingClient, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Resolves the billing bind intent within the Play Store package; only the first match
            // is used.
            List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    // Binds only when the resolved service belongs to the Play Store package and
                    // has a class name.
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        // Passes the client's b value to the service as the
                        // playBillingLibraryVersion extra.
                        bindIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                        // On success the method returns, and the outcome arrives later through the
                        // k_2 connection stored in g.
                        if (billingClient.e.bindService(bindIntent, billingClient.g, Context.BIND_AUTO_CREATE)) {
                            zza.zzj("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zza.zzk("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        zza.zzk("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            // Reached when no service resolves, the package does not match or the bind is refused.
            // Resetting the state to 0 lets a later tap try again, and the listener receives
            // l_2.b.
            billingClient.a = 0;
            zza.zzj("BillingClient", "Billing service unavailable on device.");
            stateListener.a(l_2.b);
        }
    }



    @SuppressLint("MissingPermission")
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the method returns false; otherwise it returns the connected
        // state of the active network.
        if (connectivityManager.getActiveNetworkInfo() == null)
            return false;
        return connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the static requestCode. Nothing happens unless every required permission
        // is now granted. Unlike onCreate, this method shows no setup prompt when accessibility is
        // off.
        if (requestCode == 1 && PermissionHelper.hasPermissions(this, PermissionHelper.requiredPermissions)) {
            if (accessChecker.isEnabled()) {
                if (!PermissionHelper.canDrawOverlays(this)) {
                    PermissionHelper.requestOverlayPermission(this);
                }
            }
        }
    }

    /**
     * Receives the ia.a_2 result from the consent task and shows the consent dialog at the
     * location in result.a. It uses the same duplicate-tag and saved-state guards as onCreate and
     * the gdprSetup stored there.
     */
    @Override
    public final void h(@NonNull final ia.a_2 result) {

                ha.a_2 consentManager = ha.a_2.a();
                GDPRSetup setup = gdprSetup;
                int location = result.a;


                FragmentManager fragmentManager = getSupportFragmentManager();

                if (fragmentManager.findFragmentByTag(d_2.class.getName()) == null) {
                    try {
                        if ( !fragmentManager.isStateSaved() ) {
                            consentManager.c(fragmentManager, setup, location );
                        }
                    } catch ( NoSuchMethodError e ) {
                        try {
                            consentManager.c(fragmentManager, setup, location );
                        } catch ( IllegalStateException e2 ) {
                            // ignored
                        }
                    }
                }


    }

    /**
     * Forwards a consent status to FairBid through UserInfo.setGdprConsent. Which raw values of
     * status.a count as consent depends on whether the state just changed.
     */
    @Override
    public final void i(@NonNull final ha.b_2 status, boolean consentChanged) {
        // forward the consent state to FairBid
            if (consentChanged) {
                // Worked case: consentChanged true and s.g_2.c returns 2 → consent is true only
                // for status.a 4, so 5 gives false here. In cases 3 and 4, both 4 and 5 give true.
                switch (s.g_2.c(status.a)) {
                    case 2:
                        UserInfo.setGdprConsent( status.a == 4, this);
                        break;
                    case 3:
                    case 4:
                        UserInfo.setGdprConsent( status.a == 4 || status.a == 5, this);
                        break;
                }
            } else {
                // Unchanged path: for 2, 3 and 4, status.a 4 or 5 gives true and anything else
                // gives false. Any other value of s.g_2.c makes no call, so FairBid keeps whatever
                // consent it already had.
                switch (s.g_2.c(status.a)) {
                    case 2:
                    case 3:
                    case 4:
                        UserInfo.setGdprConsent( status.a == 4 || status.a == 5, this);
                        break;
                }
            }

    }



}
