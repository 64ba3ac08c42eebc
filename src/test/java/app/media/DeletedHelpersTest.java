/*
 * Covers small helpers from app.media. It checks reply-keyword matching, and file copying and
 * listing under the cache directory. It also checks that the preference wrappers persist their
 * values. The file test uses DeletedChatTest.write to create zero-filled files of chosen sizes,
 * and each later step reads files made by the step before it.
 */
package app.media;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.landavo.waautoreply.model.AppViewModel;

import static io.landavo.waautoreply.deleted.DeletedChatTest.write;

@RunWith(RobolectricTestRunner.class)
public class DeletedHelpersTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void replyKeywordsMatchAnyCase() {
        // Matching ignores case and finds the keyword inside longer text. A platform extra name
        // also counts, while empty and null input give false.
        assertTrue(NotificationFilter.containsReplyKeyword("Quick REPLY"));
        assertTrue(NotificationFilter.containsReplyKeyword("android.intent.extra.TEXT"));
        assertFalse(NotificationFilter.containsReplyKeyword("mark as read"));
        assertFalse(NotificationFilter.containsReplyKeyword(""));
        assertFalse(NotificationFilter.containsReplyKeyword(null));
    }

    @Test
    public void fileUtilsCopyFileTreeAndList() throws IOException {
        File dir = app.getCacheDir();
        File source = write(new File(dir, "a/b/one.jpg"), 5);
        File target = write(new File(dir, "out/x/one.jpg"), 9);
        // The 5-byte source over a 9-byte target leaves 5 bytes, so the old content is replaced
        // whole rather than partly overwritten.
        FileUtils.copyFile(source, target);
        assertEquals(5, target.length()); // overwritten whole
        // The target's parent folders do not exist yet, so copyFile must create them.
        FileUtils.copyFile(source, new File(dir, "new/deep/one.jpg"));
        assertEquals(5, new File(dir, "new/deep/one.jpg").length());

        write(new File(dir, "a/b/c/two.mp4"), 3);
        // The source folder itself is recreated under the target, so a/b lands at tree/b with its
        // subfolder c and that folder's files.
        FileUtils.copyDirectory(new File(dir, "a/b").getPath(), new File(dir, "tree").getPath());
        assertEquals(5, new File(dir, "tree/b/one.jpg").length());
        assertEquals(3, new File(dir, "tree/b/c/two.mp4").length());

        List<AppViewModel> listed = FileUtils.listMedia(new File(dir, "tree/b/c").getPath(), "video");
        assertEquals("two.mp4 3 video", listed.get(0).name + " " + listed.get(0).size + " " + listed.get(0).kind);
        // Subfolders are listed as entries too, so tree/b yields one.jpg and c. The kind passed in
        // is stamped on each entry, as the check above shows for "video".
        assertEquals(2, FileUtils.listMedia(new File(dir, "tree/b").getPath(), "x").size()); // the folder c too
        // A folder that does not exist gives an empty list rather than an exception.
        assertTrue(FileUtils.listMedia(new File(dir, "missing").getPath(), "image").isEmpty());
    }

    @Test
    public void prefsHelpers() {
        ConsentPrefs consent = new ConsentPrefs(app);
        // The state set by recordDisclosureAccepted is persisted, so a fresh instance reads the
        // changed value.
        assertTrue(consent.hasConsent());
        consent.recordDisclosureAccepted();
        assertFalse(new ConsentPrefs(app).hasConsent());

        HelpDialogPrefs help = new HelpDialogPrefs(app);
        IntroSliderPrefs intro = new IntroSliderPrefs(app);
        // Puts on the editor stay invisible through prefs until apply is called.
        help.editor.putBoolean("k", true);
        assertFalse(help.prefs.getBoolean("k", false)); // stored only on apply
        help.editor.apply();
        // HelpDialogPrefs and IntroSliderPrefs each keep their own "k". If they shared one store,
        // intro's false would have overwritten help's true.
        intro.editor.putBoolean("k", false).apply();
        assertTrue(new HelpDialogPrefs(app).prefs.getBoolean("k", false));
        assertFalse(new IntroSliderPrefs(app).prefs.getBoolean("k", true));
    }
}
