/*
 * Tests NotificationService.onNotificationPosted against the app database. Only recent,
 * non-ongoing notifications from com.whatsapp must produce rows. Each one adds a User row per new
 * sender and a Message row per notification. Each stored message also sends one broadcast with the
 * UpdateRV action. posted() builds the input, with the title as sender and the text as message.
 * The row counts come from StoreTesting.count, and updates() counts the broadcasts.
 */
package io.landavo.waautoreply.utils;

import static database.StoreTesting.count;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.media.NotificationFilter;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance, and so a new service, for each test method.
     */
    private final NotificationService service = Robolectric.setupService(NotificationService.class);

    private StatusBarNotification posted(String pkg, String sender, String text, long when) {
        Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(sender).setContentText(text).setWhen(when).build();
        // The post time is set to the same value as the notification's when, so staleness tests
        // move both together.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, when);
    }

    /**
     * Counts every broadcast the application sent with the UpdateRV action during the test; other
     * broadcasts are skipped.
     */
    private int updates() {
        int n = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("io.landavo.warecover.UpdateRV".equals(intent.getAction())) n++;
        }
        return n;
    }

    @Test
    public void recentWhatsAppMessageIsKeptUnderItsSenderAndAnnounced() {
        service.onNotificationPosted(posted("com.whatsapp", "Alice", "see you at 5", System.currentTimeMillis()));

        assertEquals(1, count("SELECT COUNT(*) FROM User WHERE name = ?", "Alice"));
        assertEquals(1, count("SELECT COUNT(*) FROM Message m JOIN User u ON m.userId = u.id"
                + " WHERE u.name = 'Alice' AND m.text = 'see you at 5' AND m.time IS NOT NULL"));
        assertEquals(1, updates());
    }

    @Test
    public void knownSenderIsReused() {
        long now = System.currentTimeMillis();
        service.onNotificationPosted(posted("com.whatsapp", "Bob", "one", now));
        // A second message from Bob reuses his User row: three notifications give two users but
        // three messages and three broadcasts.
        service.onNotificationPosted(posted("com.whatsapp", "Bob", "two", now));
        service.onNotificationPosted(posted("com.whatsapp", "Carol", "three", now));

        assertEquals(2, count("SELECT COUNT(*) FROM User"));
        assertEquals(2, count("SELECT COUNT(*) FROM Message m JOIN User u ON m.userId = u.id WHERE u.name = 'Bob'"));
        assertEquals(3, updates());
    }

    @Test
    public void otherAppsAndStaleNotificationsAreIgnored() {
        long now = System.currentTimeMillis();
        service.onNotificationPosted(posted("com.example.other", "Dave", "hi", now));
        // A notification 30 s old is already stale. The ongoing one stands for WhatsApp's own
        // status notification, which the service must skip even though it is fresh.
        service.onNotificationPosted(posted("com.whatsapp", "Erin", "old", now - 30_000));
        StatusBarNotification ongoing = posted("com.whatsapp", "WhatsApp", "Checking for new messages", now);
        ongoing.getNotification().flags |= Notification.FLAG_ONGOING_EVENT;
        service.onNotificationPosted(ongoing);

        assertEquals(0, count("SELECT COUNT(*) FROM User"));
        assertEquals(0, count("SELECT COUNT(*) FROM Message"));
        assertEquals(0, updates());
    }

    @Test
    public void recentMeansUnder30SecondsOrNoTime() {
        long now = System.currentTimeMillis();
        // The limit is strict: 29 000 ms old is recent and 30 000 ms is not.
        assertTrue(NotificationFilter.isRecent(posted("com.whatsapp", "F", "x", now - 29_000)));
        assertFalse(NotificationFilter.isRecent(posted("com.whatsapp", "F", "x", now - 30_000)));
        // A when of 0 counts as no time and is treated as recent.
        assertTrue(NotificationFilter.isRecent(posted("com.whatsapp", "F", "x", 0)));
    }
}
