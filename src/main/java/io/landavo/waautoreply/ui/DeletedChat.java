/*
 * Hosts a bottom navigation bar tied to a NavController and, when not premium, shows a loaded
 * interstitial each time the deletedChat destination is reached. onCreate runs the access flow. If
 * permissions are missing, a storage and contacts dialog is shown. Otherwise, on API 30+ without
 * folder access, the document-tree picker is launched. onActivityResult saves the chosen tree URI,
 * raw and decoded, in PermissionHelper.prefs and takes a persistable read/write grant. Once
 * permissions are held, media folders are created and a notification-access dialog is chosen by
 * consent. MediaObService is started at the end of every onCreate.
 */
package io.landavo.waautoreply.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.media.ConsentPrefs;
import app.media.OpenTreeClickListener;
import app.media.PermissionHelper;
import app.media.SdkUtils;

import com.fyber.fairbid.ads.Interstitial;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.landavo.waautoreply.R;

import io.landavo.waautoreply.utils.MediaObService;

import java.io.File;
import java.util.Objects;

public class DeletedChat extends AppCompatActivity {
    public BottomNavigationView bottomNav;
    public String logTag = "tag";
    public Uri mainUri;
    public String mainUriString;
    public ConsentPrefs notifyConsent;

    /**
     * Creates three folders. On API 30+, audios goes under Music/<app_name> and images and videos
     * under DCIM/<app_name>. Below API 30, all three go under the external storage root as
     * <app_name>/audios, <app_name>/images and <app_name>/videos. mkdirs also creates any missing
     * parents, and a failure is only logged.
     */
    public void createMediaFolders() {
        String appName;

        appName = getResources().getString(R.string.app_name);
        String appFolder;

        if (SdkUtils.isApi30OrHigher()) {
            appFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) +
                    File.separator +
                    appName;
        } else {
            appFolder = Environment.getExternalStorageDirectory() +
                    File.separator +
                    appName;
        }
        String audios = appFolder + "/audios";
        File audioFolder = new File(audios);
        // The existence check comes first because mkdirs returns false for a directory that
        // already exists, which would otherwise log an error.
        if (!audioFolder.exists() && !audioFolder.mkdirs()) {
            Log.e("DirectoryLog :: ", "Problem creating folder");
        }

        appName = getResources().getString(R.string.app_name);


        if (SdkUtils.isApi30OrHigher()) {
            appFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +
                    File.separator +
                    appName;
        } else {
            appFolder = Environment.getExternalStorageDirectory() +
                    File.separator +
                    appName;
        }
        String images = appFolder + "/images";
        File imagesFolder = new File(images);
        if (!imagesFolder.exists() && !imagesFolder.mkdirs()) {
            Log.e("DirectoryLog :: ", "Problem creating folder");
        }


        appName = getResources().getString(R.string.app_name);

        if (SdkUtils.isApi30OrHigher()) {
            appFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +
                    File.separator +
                    appName;
        } else {
            appFolder = Environment.getExternalStorageDirectory() +
                    File.separator +
                    appName;
        }
        String videos = appFolder + "/videos";
        File videoFolder = new File(videos);
        if (!videoFolder.exists() && !videoFolder.mkdirs()) {
            Log.e("DirectoryLog :: ", "Problem creating folder");
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for PermissionHelper.REQUEST_CODE, the picker launched from
        // onCreate, is handled; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == PermissionHelper.REQUEST_CODE) {
            if (data != null) {
                Log.e(logTag, "onActivityResult: data " + data);
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    Log.e(logTag, "onActivityResult: treeUri " + treeUri);


                    mainUri = treeUri;
                    // The raw string is the form that onCreate later turns back into a Uri with
                    // Uri.parse; the decoded form is stored separately below.
                    PermissionHelper.prefs.edit().putString("main_uri", mainUri.toString()).apply(); // save the source uri string for later use
                    mainUriString = Uri.decode(treeUri.toString());
                    Log.e(logTag, "onActivityResult: decoded uri String " + mainUriString);
                    PermissionHelper.prefs.edit().putString("main_uri_string", mainUriString).apply(); // save the source decoded uri for later use
                    // Persisting the grant keeps read and write access to the tree after the app
                    // process ends; without it, access lasts only for the current session.
                    this.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // The consent check is repeated here because the picker returns only after
                    // onCreate has finished its own checks.
                    if (notifyConsent.hasConsent() && !PermissionHelper.isNotificationServiceEnabled(this)) {
                        PermissionHelper.showSafDialog(this);
                    }

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // PermissionHelper.prefs is assigned before any other step, and onActivityResult writes to
        // it, so it depends on onCreate having run first.
        PermissionHelper.prefs = getSharedPreferences("myprefs", MODE_PRIVATE);

        bottomNav = findViewById(R.id.bottomnavigation_main);
        bottomNav.setBackground(null);

        SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        // The interstitial is preloaded here and shown later by the destination listener.
        if (!sharedPreferences.getBoolean("isPremiumUnlocked", false)) {
            Interstitial.request("722702");

            Interstitial.setInterstitialListener(new DeletedChatAdListener());

        }

        NavController navController = Navigation.findNavController(this, R.id.deleted_nav_host);
        androidx.navigation.ui.NavigationUI.setupWithNavController(bottomNav, navController);


        // This runs on every navigation to deletedChat, including returns through the bottom bar.
        // The isAvailable check skips the ad when none has loaded yet.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                if (destination.getId() == R.id.deletedChat) {
                    SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
                    if (!sharedPreferences.getBoolean("isPremiumUnlocked", false)) {

                        if (Interstitial.isAvailable("722702")) {
                            Interstitial.show("722702", DeletedChat.this);
                        }
                    }
                }
            }
        });

        // Created before the folder picker can be started, since onActivityResult reads
        // notifyConsent when the result comes back.
        notifyConsent = new ConsentPrefs(this);
        // With permissions missing, only the dialog is shown. With permissions held on API 30+ but
        // no folder access, the picker opens at PermissionHelper.TREE_URI. Below API 30, nothing
        // more happens here.
        if (!PermissionHelper.hasPermissions(this, PermissionHelper.PERMISSIONS)) {
            PermissionHelper.showStorageContactPermissionDialog(this);
        } else {
            if (SdkUtils.isApi30OrHigher()) {
                if (!PermissionHelper.isSafGranted(this)) {
                    // trigger SAF (Storage Access Framework) for taking file/folder access from user
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, PermissionHelper.TREE_URI);
                    startActivityForResult(intent, PermissionHelper.REQUEST_CODE);
                }
            }

        }


        // Without permissions, the folders are created instead by onRequestPermissionsResult once
        // the grant comes back.
        if (PermissionHelper.hasPermissions(this, PermissionHelper.PERMISSIONS)) {
            createMediaFolders();
        }
        // Exactly one of this block and the next runs, picked by consent. With consent,
        // showSafDialog is used; without it, showNotificationPermissionDialog. Both apply only
        // when permissions are held and the notification service isn't enabled.
        if (notifyConsent.hasConsent()) {
            if (PermissionHelper.hasPermissions(this, PermissionHelper.PERMISSIONS)) {
                if (!PermissionHelper.isNotificationServiceEnabled(this)) {
                    PermissionHelper.showSafDialog(this);
                }
            }
        }

        if (!notifyConsent.hasConsent()) {
            if (PermissionHelper.hasPermissions(this, PermissionHelper.PERMISSIONS)) {
                if (!PermissionHelper.isNotificationServiceEnabled(this)) {
                    PermissionHelper.showNotificationPermissionDialog(this);
                }
            }
        }


        // These are the values saved by onActivityResult in an earlier run; a picker started above
        // in this same onCreate hasn't returned yet, so its choice isn't read here.
        mainUri = Uri.parse(PermissionHelper.prefs.getString("main_uri", ""));
        mainUriString = PermissionHelper.prefs.getString("main_uri_string", "");

        Log.e(logTag, "onCreate: mainuri: " + mainUri.toString());
        Log.e(logTag, "onCreate: mainuri s: " + mainUriString);


        // The service is started whether or not permissions or folder access have been granted.
        startService(new Intent(this, MediaObService.class));

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is judged by checking all PERMISSIONS again, not by reading grantResults, so
        // a partial grant counts as not granted.
        if (requestCode == 1) {
            if (PermissionHelper.hasPermissions(this, PermissionHelper.PERMISSIONS)) {
                // Granted
                createMediaFolders();

                // Prompt for SAF on SDK 30+ after permissions are granted
                if (SdkUtils.isApi30OrHigher() && !PermissionHelper.isSafGranted(this)) {
                    // The dialog can't be cancelled, so the user leaves it only through the
                    // rationale button; its OpenTreeClickListener receives both the dialog and
                    // this activity.
                    Dialog msgDialog = new Dialog(this);
                    msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    msgDialog.setContentView(R.layout.dialog_saf_rationale);
                    msgDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    msgDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    msgDialog.setCancelable(false);
                    CardView buttonRationale = msgDialog.findViewById(R.id.button_saf_rationale);
                    buttonRationale.setOnClickListener(new OpenTreeClickListener(msgDialog, this));
                    msgDialog.show();
                }
            }
        }
    }

}
