/*
 * Shows DeletedChat's stored-chats fragment and checks its list against the database. Users and
 * messages are inserted before show(), so the first load sees them. show() waits until the loader,
 * which runs in the background, has set the adapter, then lays the list out so rows have view
 * holders to click or swipe.
 */
package io.landavo.waautoreply.fragment;

import static database.StoreTesting.await;
import static database.StoreTesting.count;
import static database.StoreTesting.message;
import static database.StoreTesting.user;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.landavo.waautoreply.R;
import io.landavo.waautoreply.ui.DeletedChat;
import io.landavo.waautoreply.ui.MessageView;
import model.MessageData;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * Kept so tests can read the intents the activity started.
     */
    private DeletedChat activity;

    /** Opens DeletedChat, whose navigation starts on the kept chats. */
    private MessageFragment show() {
        activity = Robolectric.buildActivity(DeletedChat.class).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.deleted_nav_host);
        MessageFragment fragment = (MessageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The adapter appears only once the background load has reached the main thread.
        await(() -> fragment.recyclerView.getAdapter() != null);
        RecyclerView list = fragment.recyclerView;
        // Exact 1080×1920 specs and a layout make RecyclerView bind view holders for the visible
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return fragment;
    }

    @Test
    public void listsStoredUsersAndATapOpensTheirMessages() {
        user("Alice");
        user("Bob");
        MessageFragment fragment = show();

        // Two stored users give two rows with the empty view hidden. The row order puts Bob at
        // position 1, so tapping it opens MessageView with Bob as the "user" extra.
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageView.class.getName(), opened.getComponent().getClassName());
        assertEquals("Bob", ((MessageData) opened.getSerializableExtra("user")).name);
    }

    @Test
    public void emptyViewShowsWhenNoUserIsStored() {
        MessageFragment fragment = show();
        // With no users stored, the list is empty and the empty view is shown.
        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    @Test
    public void leftSwipeDeletesThatUserAndItsMessages() {
        MessageData alice = user("Alice");
        MessageData bob = user("Bob");
        message(alice, "a1");
        message(bob, "b1");
        MessageFragment fragment = show();
        RecyclerView list = fragment.recyclerView;
        // Position 0 is Alice, whose row and messages the checks below expect to be gone.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);

        // The swipe handler is the list's first decoration, and its flags allow a left swipe only,
        // with no drag.
        assertTrue(list.getItemDecorationAt(0) instanceof ItemTouchHelper);
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT),
                fragment.swipeCallback.getMovementFlags(list, first));
        // Calling onSwiped directly stands in for the gesture. Alice's user row and, through the
        // cascade, her message go, while Bob's row and message stay, so the empty view remains
        // hidden.
        fragment.swipeCallback.onSwiped(first, ItemTouchHelper.LEFT);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, count("SELECT COUNT(*) FROM User WHERE id = ?", alice.id));
        assertEquals(0, count("SELECT COUNT(*) FROM Message WHERE userId = ?", alice.id));
        assertEquals(1, count("SELECT COUNT(*) FROM Message WHERE userId = ?", bob.id));
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }
}
