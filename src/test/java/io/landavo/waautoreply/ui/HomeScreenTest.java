/*
 * Exercises Home's main screen: bottom-bar navigation, interstitial ads on certain destinations,
 * the exit confirmation, the options menu, and the permission and accessibility prompts shown at
 * start. Each test resets shared state through HomeTesting and grants the required permissions
 * first. navigateTo selects a bottom-bar item and checks that the navigation graph reached that
 * destination. Most checks read the next started activity's class name or action, or the latest
 * dialog, through Robolectric shadows.
 */
package io.landavo.waautoreply.ui;

import static io.landavo.waautoreply.ui.HomeTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.*;
import android.app.Activity;
import android.provider.Settings;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.*;
import androidx.navigation.*;
import app.media.*;
import com.fyber.fairbid.ads.*;
import io.landavo.waautoreply.R;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Before
    public void setUp() throws Exception {
        reset();
        grantPermissions();
    }

    /**
     * Fails inside the helper if the navigation controller's current destination differs from the
     * selected item, so callers can rely on having arrived.
     */
    private static Home navigateTo(int destination) throws Exception {
        Home home = launch();
        home.bottomNavigation.setSelectedItemId(destination);
        waitFor(() -> true);
        assertEquals(destination, Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId());
        return home;
    }

    @Test
    public void bottomBarDrivesTheGraphAndFabOpensResponderSettings() throws Exception {
        Home home = launch();
        // The third bottom-bar item is disabled.
        assertFalse(home.bottomNavigation.getMenu().getItem(2).isEnabled());
        // The bottom bar's first child is its menu view, and child 1 of that is the second item; a
        // visible small label means labels show on an unselected item.
        View chats = ((ViewGroup) home.bottomNavigation.getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, chats.findViewById(com.google.android.material.R.id.smallLabel).getVisibility());
        navigateTo(R.id.groups);
        // No ad is shown here, because availability was never set in this test.
        assertEquals(0, Interstitial.showCount(AD));
        home.findViewById(R.id.fab).performClick();
        assertEquals(ResponderSettings.class.getName(), started(home));
    }

    @Test
    public void interstitialOnGroupsOrSettingsOnlyWithoutPremiumAndWhenAvailable() throws Exception {
        // Availability is set again before each navigation, so both showings have an ad available;
        // the count accumulates to 2 across the two destinations.
        Interstitial.setAvailable(AD, true);
        navigateTo(R.id.settings);
        assertEquals(1, Interstitial.showCount(AD));
        Interstitial.setAvailable(AD, true);
        navigateTo(R.id.groups);
        assertEquals(2, Interstitial.showCount(AD));
        // reset clears Interstitial's counters but not the premium preference, which is set
        // afterwards so that only premium blocks the third showing.
        reset();
        premium(true);
        Interstitial.setAvailable(AD, true);
        navigateTo(R.id.groups);
        assertEquals(0, Interstitial.showCount(AD));
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        Home home = launch();
        // Back does not finish immediately but shows a confirmation: the negative button keeps
        // Home open and the positive button finishes it.
        home.onBackPressed();
        waitFor(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        waitFor(() -> true);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }

    /**
     * Consumes the next started activity; this throws if nothing was started.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Uses a freshly launched Home, so the title reflects the premium preference at the moment of
     * launch.
     */
    private static String payTitle() throws Exception {
        RoboMenu menu = new RoboMenu(app());
        launch().onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_pay).getTitle().toString();
    }

    @Test
    public void optionsMenuDependsOnPremiumAndOpensItsScreens() throws Exception {
        assertEquals(app().getString(R.string.home_remove_ads), payTitle());
        Home home = launch();
        // WhatsApp not installed: its store page
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_open_wa));
        // With no launcher activity registered for the package, the menu item opens that package's
        // store page instead.
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", shadowOf(home).getNextStartedActivity().getDataString());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_web));
        assertEquals(Web.class.getName(), started(home));
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_deleted_messages));
        assertEquals(DeletedChat.class.getName(), started(home));
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(io.landavo.waautoreply.ui.Settings.class.getName(), started(home));
        // WhatsApp installed: it is launched
        ComponentName wa = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(wa);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(wa, launcher);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_open_wa));
        assertEquals("com.whatsapp.Main", started(home));
        premium(true);
        assertEquals(app().getString(R.string.home_premium), payTitle());
    }

    @Test
    public void missingPermissionsAreRequested() throws Exception {
        premium(true);
        shadowOf(app()).denyPermissions(PermissionHelper.requiredPermissions);
        Home home = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Home asks for the whole required set at once under request code 1.
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(PermissionHelper.requiredPermissions), Arrays.asList(request.requestedPermissions));
        // granted later: the overlay step follows when accessibility is on
        grantPermissions();
        accessibility(true);
        shadowOf(home).clearNextStartedActivities();
        // The zeros are PERMISSION_GRANTED. A result under code 2 starts nothing; only code 1,
        // with accessibility on, moves on to the overlay permission screen.
        home.onRequestPermissionsResult(2, PermissionHelper.requiredPermissions, new int[]{0, 0, 0});
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(1, PermissionHelper.requiredPermissions, new int[]{0, 0, 0});
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void grantedPermissionsLeadToOverlayRequestOrSetupPrompt() throws Exception {
        premium(true);
        accessibility(true);
        Home home = launch();
        // With permissions granted and accessibility enabled, Home goes straight to the overlay
        // settings and shows no dialog.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(ShadowDialog.getLatestDialog());
        accessibility(false);
        Home other = launch();
        assertNull(shadowOf(other).getNextStartedActivity());
        // With accessibility off, Home instead prompts, and the positive button opens the
        // accessibility settings.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(other).getNextStartedActivity().getAction());
        // overlay already allowed: neither step
        ShadowSettings.setCanDrawOverlays(true);
        ShadowDialog.reset();
        assertNull(shadowOf(launch()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
