/*
 * Exercises the generated data-binding mapper directly. Each listed layout is inflated into a
 * detached view and passed to the mapper with its id. The test then checks the class of the
 * binding that comes back, the tag set on the root view, and two views bound as fields. A second
 * test covers untagged views, mismatched tags and ids outside the mapped set. A third starts two
 * activities to see that their setContentView yields the same bindings.
 */
package io.landavo.waautoreply.binding;

import static org.junit.Assert.*;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reply.ui.SettingsBinding;
import io.landavo.waautoreply.R;
import io.landavo.waautoreply.ui.AllContacts;
import io.landavo.waautoreply.ui.GroupReply;

/** The app's data-binding mapper, reached as the runtime reaches it (the merged mapper). */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    final Context context = RuntimeEnvironment.getApplication();
    final DataBinderMapper mapper = new DataBinderMapperImpl();

    /**
     * Each row holds a layout id and the simple class name expected for it, separated by one space
     * and split apart in the loop below.
     */
    static final String[] BINDINGS = {"2131558428 AddCustomReplyBinding",
            "2131558429 ActivityAllContactsBinding", "2131558430 ChatStatsBinding",
            "2131558432 ActivityGroupReplyBinding", "2131558433 HeaderReplyBinding",
            "2131558437 ReplyMessageListBinding", "2131558439 ReplyRulesBinding",
            "2131558440 ReplyTimeBinding", "2131558441 SettingsBinding",
            "2131558446 ReplyEditorBinding", "2131558447 ReplyHeaderBinding",
            "2131558449 ReplyFooterBinding", "2131558453 ReplyCountBinding",
            "2131558521 GetContactDesignLayoutBinding",
            "2131558677 StatisticsReplyMessagesListBinding"};

    View inflate(int layoutId) {
        // Inflates against a throwaway FrameLayout without attaching, so layout params resolve but
        // the root stays detached.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @Test
    public void eachLayoutGetsItsBindingWithItsViews() {
        for (String row : BINDINGS) {
            int layoutId = Integer.parseInt(row.split(" ")[0]);
            View root = inflate(layoutId);
            ViewDataBinding binding = mapper.b(root, layoutId);
            // Besides the class name, the root must carry that same binding object as its tag
            // under the fixed id checked next.
            assertEquals(row.split(" ")[1], binding.getClass().getSimpleName());
            assertSame(binding, root.getTag(2131362138));
        }
        // Checks for one layout that the binding's fields are the very views found in the inflated
        // tree.
        View root = inflate(2131558441);
        SettingsBinding settings = (SettingsBinding) mapper.b(root, 2131558441);
        assertSame(root.findViewById(2131362857), settings.toggleSwitch);
        assertSame(root.findViewById(2131362405), settings.rowOne);
    }

    @Test
    public void tagErrorsAndUnknownLayouts() {
        // A bare FrameLayout has no tag, which gives the "view must have a tag" message.
        View untagged = new FrameLayout(context);
        try {
            mapper.b(untagged, 2131558429);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // The group reply layout offered under the all-contacts id is expected to fail with a
        // message naming both the expected layout and the tag received.
        View wrong = inflate(2131558432);
        try {
            mapper.b(wrong, 2131558429);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for activity_all_contacts is invalid. Received: layout/activity_group_reply_0",
                    e.getMessage());
        }
        try {
            mapper.c(new View[]{untagged}, 2131558432);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // Null rather than an exception is expected for an id outside the mapped layouts, for an
        // empty view array, and for the array call with the group reply root.
        assertNull(mapper.b(untagged, 2131558650)); // not a data-binding layout
        assertNull(mapper.c(new View[0], 2131558429));
        assertNull(mapper.c(new View[]{wrong}, 2131558432));
    }

    @Test
    public void setContentViewGivesAllContactsAndGroupReplyTheirBindings() {
        // Registers the contacts provider from ReplyScreensTest under the contacts authority, so
        // contact queries made during setup reach it.
        Robolectric.setupContentProvider(io.landavo.waautoreply.ui.ReplyScreensTest.Contacts.class, ContactsContract.AUTHORITY);
        AllContacts contacts = Robolectric.buildActivity(AllContacts.class).setup().get();
        // The binding's field must be the same view object the activity finds by id.
        assertSame(contacts.findViewById(R.id.contactsList), contacts.binding.contactsList);
        assertSame(contacts.binding, contacts.binding.getRoot().getTag(2131362138));
        GroupReply groups = Robolectric.buildActivity(GroupReply.class).setup().get();
        assertSame(groups.findViewById(R.id.groupSwitch), groups.binding.groupSwitch);
    }
}
