/*
 * Tests MessageView's list of one user's messages against the database helpers. open passes the
 * user as the "user" extra. The test awaits the asynchronously set adapter, then checks that only
 * that user's messages appear, that an UpdateRV broadcast reloads the list, and that the update
 * receiver is unregistered on destroy. A second test checks that the empty view shows only when
 * there are no messages.
 */
package io.landavo.waautoreply.ui;

import static database.StoreTesting.await;
import static database.StoreTesting.message;
import static database.StoreTesting.user;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import model.MessageData;

@RunWith(RobolectricTestRunner.class)
public class MessageViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MessageView> open(MessageData user) {
        // MessageView reads the user from this extra.
        Intent intent = new Intent(app, MessageView.class).putExtra("user", user);
        return Robolectric.buildActivity(MessageView.class, intent).setup();
    }

    /**
     * Compares by identity against every receiver the application has registered.
     */
    private static boolean registered(BroadcastReceiver receiver) {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver == receiver) return true;
        }
        return false;
    }

    @Test
    public void showsThatUsersMessagesReloadsOnUpdateAndUnregistersOnDestroy() {
        MessageData alice = user("Alice");
        MessageData bob = user("Bob");
        message(alice, "first");
        // Bob's message must not appear, so the count of 1 shows that filtering is by user.
        message(bob, "not hers");
        ActivityController<MessageView> controller = open(alice);
        MessageView view = controller.get();
        // The adapter is set asynchronously, so the test waits for it before reading counts.
        await(() -> view.threads.getAdapter() != null);

        assertEquals("Alice", view.getSupportActionBar().getTitle().toString());
        assertEquals(1, view.threads.getAdapter().getItemCount());
        assertEquals(View.GONE, view.emptyView.getVisibility());

        message(alice, "second");
        // Sending the broadcast to the app's own package makes the registered receiver reload, and
        // the count rises from 1 to 2.
        app.sendBroadcast(new Intent("io.landavo.warecover.UpdateRV").setPackage(app.getPackageName()));
        await(() -> view.threads.getAdapter().getItemCount() == 2);

        assertTrue(registered(view.receiver));
        // Running the full shutdown through destroy is what removes the receiver.
        controller.pause().stop().destroy();
        assertFalse(registered(view.receiver));
    }

    @Test
    public void emptyStateShowsOnlyWithoutMessages() {
        MessageView view = open(user("Carol")).get();
        await(() -> view.threads.getAdapter() != null);
        assertEquals(0, view.threads.getAdapter().getItemCount());
        // The empty view is visible only when the adapter has no items, as this test and the first
        // one together show.
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
    }
}
