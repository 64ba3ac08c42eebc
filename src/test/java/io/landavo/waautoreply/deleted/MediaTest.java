package io.landavo.waautoreply.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.fyber.fairbid.ads.Interstitial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.landavo.waautoreply.R;
import io.landavo.waautoreply.fragment.MediaFragment;
import io.landavo.waautoreply.model.AppViewModel;
import io.landavo.waautoreply.ui.DeletedChat;
import io.landavo.waautoreply.utils.MediaObService;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    static final String AD = "YOUR_PLACEMENT_ID";
    final Application app = RuntimeEnvironment.getApplication();
    final int sdk = Build.VERSION.SDK_INT;

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Interstitial.reset();
    }

    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the service as DeletedChat starts it. */
    MediaObService startService() {
        DeletedChat activity = Robolectric.buildActivity(DeletedChat.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedService();
        return Robolectric.buildService(MediaObService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void serviceCopiesNewMediaAndTheCopyOutlivesTheOriginal() throws IOException {
        File media = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
        File image = write(new File(media, "WhatsApp Images/IMG-1.jpg"), 10);
        write(new File(media, "WhatsApp Voice Notes/202350/PTT-1.opus"), 5);
        write(new File(media, "WhatsApp Images/.nomedia"), 0);
        MediaObService service = startService();

        File images = MediaObService.appFolder(app, "images");
        assertEquals(10, new File(images, "IMG-1.jpg").length());
        assertTrue(new File(MediaObService.appFolder(app, "audios"), "PTT-1.opus").exists());
        assertFalse(new File(images, ".nomedia").exists());
        assertTrue(image.delete());
        assertTrue(new File(images, "IMG-1.jpg").exists());

        write(new File(media, "WhatsApp Video/VID-1.mp4"), 7);
        assertEquals(1, service.copyNewFiles()); // only the new one
        assertEquals(7, new File(MediaObService.appFolder(app, "videos"), "VID-1.mp4").length());
    }

    @Test
    public void belowApi30MediaComesFromAndGoesToTheStorageRoot() throws IOException {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "WhatsApp/Media/WhatsApp Audio/AUD-1.mp3"), 3);
        startService();
        assertTrue(new File(root, app.getString(R.string.app_name) + "/audios/AUD-1.mp3").exists());
    }

    MediaFragment openMedia() {
        DeletedChat activity = Robolectric.buildActivity(DeletedChat.class).setup().get();
        activity.bottomNav.setSelectedItemId(R.id.deletedMedia);
        ShadowLooper.idleMainLooper();
        return (MediaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.deleted_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void mediaTabsListTheAppFoldersAndSecondTabShowsAdWithoutPremium() throws IOException {
        write(new File(MediaObService.appFolder(app, "images"), "a.jpg"), 2048);
        write(new File(MediaObService.appFolder(app, "images"), "b.jpg"), 1);
        write(new File(MediaObService.appFolder(app, "videos"), "c.mp4"), 4);
        Interstitial.setAvailable(AD, true);
        MediaFragment fragment = openMedia();
        assertEquals(3, fragment.tabs.getTabCount());
        assertEquals(2, fragment.adapter.getItemCount());
        AppViewModel first = fragment.adapter.items.get(0).name.equals("a.jpg")
                ? fragment.adapter.items.get(0) : fragment.adapter.items.get(1);
        assertEquals("2048", first.size);
        assertEquals("image", first.ext);
        assertTrue(first.path.endsWith("/images/a.jpg"));

        fragment.tabs.getTabAt(1).select();
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("video", fragment.adapter.items.get(0).ext);
        assertEquals(1, Interstitial.showCount(AD));
        fragment.tabs.getTabAt(2).select();
        assertEquals(0, fragment.adapter.getItemCount());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        fragment.tabs.getTabAt(1).select(); // none available any more: content only
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals(1, Interstitial.showCount(AD));
    }

    @Test
    public void premiumSecondTabShowsNoAd() {
        app.getSharedPreferences(app.getString(R.string.app_name), 0).edit()
                .putBoolean("isPremiumUnlocked", true).commit();
        Interstitial.setAvailable(AD, true);
        openMedia().tabs.getTabAt(1).select();
        assertEquals(0, Interstitial.showCount(AD));
    }
}
