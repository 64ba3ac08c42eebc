/*
 * Static helpers for the app's permission flow. They check runtime permissions,
 * notification-listener access, persisted folder grants and overlay permission, and build the
 * dialogs that ask for them. The three custom dialogs ignore back presses and outside taps. Each
 * one closes through its button listeners, which request permissions, finish the activity or hand
 * off to other handlers. Folder access is judged by matching persisted URI grants against the
 * "main_uri" string in the "myprefs" preferences, which isSafGranted also leaves in the static
 * prefs field.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.callbacks.ClickActionListener;

import com.fyber.fairbid.rf;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import dialogs.CheckedChangeHandler;
import dialogs.DialogClickHandler;
import io.landavo.waautoreply.R;
import io.landavo.waautoreply.ui.Home;

import java.util.List;

public final class PermissionHelper {

    /**
     * Storage read and write plus contacts read; requiredPermissions is this same array object,
     * and DialogClickListener reads this field when tapped.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Document URI for a fixed media folder under Android/media on primary shared storage, given
     * to the folder picker as its suggested start.
     */
    public static Uri TREE_URI = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents",
            "primary:Android/media/com.whatsapp/WhatsApp/Media");
    // request code of the document tree picker
    public static int REQUEST_CODE = 6969;

    /**
     * Null until isSafGranted first runs, which points it at the "myprefs" file.
     */
    public static SharedPreferences prefs;

    public static void showNotificationPermissionDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Dropping the title and making the window background transparent leave only the layout's
        // card visible, with no default dialog frame around it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().
                setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps are ignored, so the dialog stays up until code dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_permission_dialog);
        TextView titleTv;
        TextView messageTv;
        ImageView dialogIconIv;
        CardView containerCardView;
        titleTv = dialog.
                findViewById(R.id.dialogTitle);
        messageTv = dialog.
                findViewById(R.id.dialogMessage);
        dialogIconIv = dialog.
                findViewById(R.id.dialogIconIv);
        containerCardView = dialog.
                findViewById(R.id.dialogContainerCard);
        titleTv.setText("Notification Permission");
        messageTv.setText("Notification Permission is needed.\nPlease Allow.");
        dialogIconIv.setBackgroundResource(R.drawable.ic_permission);
        // The whole card is the tap target; ClickActionListener gets the activity, this dialog and
        // the value 1.
        containerCardView.setOnClickListener(new ClickActionListener(activity, dialog,1 ));
        dialog.show();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context skips the checks and reports true, as does an empty permissions list;
        // otherwise the first permission not granted returns false.
        if (context != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNotificationServiceEnabled(Activity activity) {
        Log.e("TAG", "isNotificationServiceEnabled: called");
        final String pkgName = activity.getPackageName();
        // The secure setting lists enabled notification listeners as flattened component names
        // joined by ':', for example "a.b/.Svc:c.d/c.d.Listener"; null or empty gives false.
        final String flat = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
        Log.e("TAG", "isNotificationServiceEnabled: " + flat);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (String name : names) {
                // Entries that do not parse are skipped. Any listener whose package equals this
                // app's package counts, so in the example an app with package c.d gets true.
                final ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void showStorageContactPermissionDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().
                setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(
                false);
        dialog.setContentView(R.layout.storage_contact_permission_dialog);
        TextView titleTv;
        TextView messageTv;
        CardView containerCardView;
        titleTv = dialog.
                findViewById(R.id.dialogTitle);
        messageTv = dialog.
                findViewById(R.id.dialogMessage);
        containerCardView = dialog.
                findViewById(R.id.dialogContainerCard);
        titleTv.setText("Storage & Contact Permission");
        messageTv.setText("Storage & Contact Permission is needed.\nPlease Allow.");
        // Mode 0 makes the tap dismiss the dialog and request PERMISSIONS with request code 1.
        containerCardView.setOnClickListener(new DialogClickListener(dialog, activity, 0));
        dialog.show();
    }

    public static void showSafDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.saf_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window spans the full screen width while its height follows the content.
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        CheckBox checkBox = dialog.findViewById(R.id.safCheckBox);
        TextView notifyMessageTV = dialog.findViewById(R.id.safNotifyMessage);
        CardView proceed = dialog.findViewById(R.id.safProceedBtn);
        TextView learnMoreTV = dialog.findViewById(R.id.safLearnMoreTV);
        CardView cancel = dialog.findViewById(R.id.safCancelBtn);

        // The checkbox handler and the proceed handler both receive notifyMessageTV; proceed also
        // gets the checkbox, the activity and this dialog.
        checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(notifyMessageTV, 1));
        learnMoreTV.setOnClickListener(new rf(activity, 9));

        proceed.setOnClickListener(new DialogClickHandler(checkBox, notifyMessageTV, activity,
                dialog ,1));
        // Mode 1: Cancel dismisses the dialog and finishes the activity.
        cancel.setOnClickListener(new DialogClickListener(dialog, activity,
                1));
        dialog.show();
    }

    /**
     * Compares each persisted URI permission's string form with the "main_uri" stored in
     * "myprefs". Returns true on the first containment match; with no "main_uri" stored yet,
     * false.
     */
    public static boolean isSafGranted(Activity activity) {
        Log.e("TAG", "verifySAF: called");
        // The preferences are re-read on every call and left in the static prefs field.
        prefs = activity.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        Uri uri = Uri.parse(prefs.getString("main_uri", ""));
        List<UriPermission> uriList = activity.getContentResolver().getPersistedUriPermissions();
        Log.e("TAG", "verifySAF: " + uriList);
        for (int i = 0; i < uriList.size(); i++) {
            String persistedUri = uriList.get(i).toString();
            // The empty check matters because every string contains "", so without it an unset
            // "main_uri" would match the first grant.
            if (!uri.toString().isEmpty() && persistedUri.contains(uri.toString())) {
                Log.e("TAG", "verifySAF: Granted");
                return true;
            }
        }
        return false;
    }

    /** The runtime permissions Home needs before it can set up auto-replies. */
    public static String[] requiredPermissions = PERMISSIONS;

    /** Asks for the missing required permissions; the answer comes back with Home.requestCode. */
    public static void requestPermissions(Activity activity) {
        // requiredPermissions is the PERMISSIONS array, so this asks for storage and contacts.
        ActivityCompat.requestPermissions(activity, requiredPermissions, Home.requestCode);
    }

    /** Whether the app may draw over other apps (always so before Android 6). */
    public static boolean canDrawOverlays(Context context) {
        // The SDK check comes first, so Settings.canDrawOverlays, added in API 23, is never called
        // on older devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system screen where the user allows this app to draw over other apps. */
    public static void requestOverlayPermission(Activity activity) {
        // The "package:" URI aims the settings screen at this app rather than at the list of all
        // apps.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /** Asks the user to switch on the app's accessibility service; Open goes to its settings. */
    public static void showSetupPrompt(Activity activity) {
        // Open leaves for the accessibility settings and Later only closes the dialog; the user's
        // choice is not checked here.
        new AlertDialog.Builder(activity)
                .setTitle("Setup")
                .setMessage("Turn on the accessibility service of this app so it can reply for you.")
                .setPositiveButton("Open", (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)))
                .setNegativeButton("Later", null)
                .show();
    }

}
