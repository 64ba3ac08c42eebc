package io.landavo.waautoreply.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reply.ui.ReplyCountBinding;
import app.reply.ui.ReplyEditorBinding;
import app.reply.ui.ReplyFooterBinding;
import app.reply.ui.ReplyHeaderBinding;
import app.reply.ui.ReplyMessageListBinding;
import app.reply.ui.ReplyRulesBinding;
import app.reply.ui.ReplyTimeBinding;
import app.reply.ui.SettingsBinding;
import databinding.ActivityAllContactsBinding;
import databinding.ActivityGroupReplyBinding;
import databinding.AddCustomReplyBinding;
import databinding.ChatStatsBinding;
import databinding.GetContactDesignLayoutBinding;
import databinding.HeaderReplyBinding;
import databinding.StatisticsReplyMessagesListBinding;

/** The app's data-binding mapper, reached as the runtime reaches it (the merged mapper). */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBinderMapper mapper = new DataBinderMapperImpl();

    private static final Object[][] LAYOUTS = {
            {2131558428, AddCustomReplyBinding.class},
            {2131558429, ActivityAllContactsBinding.class},
            {2131558430, ChatStatsBinding.class},
            {2131558432, ActivityGroupReplyBinding.class},
            {2131558433, HeaderReplyBinding.class},
            {2131558437, ReplyMessageListBinding.class},
            {2131558439, ReplyRulesBinding.class},
            {2131558440, ReplyTimeBinding.class},
            {2131558441, SettingsBinding.class},
            {2131558446, ReplyEditorBinding.class},
            {2131558447, ReplyHeaderBinding.class},
            {2131558449, ReplyFooterBinding.class},
            {2131558453, ReplyCountBinding.class},
            {2131558521, GetContactDesignLayoutBinding.class},
            {2131558677, StatisticsReplyMessagesListBinding.class},
    };

    private View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @Test
    public void eachLayoutGetsItsBindingWithItsViews() {
        for (Object[] row : LAYOUTS) {
            int layoutId = (Integer) row[0];
            View root = inflate(layoutId);
            ViewDataBinding binding = mapper.b(root, layoutId);
            assertEquals(row[1], binding.getClass());
            assertSame(binding, root.getTag(2131362138));
            assertSame(root, binding.getRoot());
        }
        View settingsRoot = inflate(2131558441);
        SettingsBinding settings = (SettingsBinding) mapper.b(settingsRoot, 2131558441);
        assertSame(settingsRoot.findViewById(2131362857), settings.toggleSwitch);
        assertSame(settingsRoot.findViewById(2131362405), settings.rowOne);
        assertTrue(settings.hasPendingBindings());
        settings.executePendingBindings();
        assertTrue(!settings.hasPendingBindings());
    }

    @Test
    public void tagErrorsAndUnknownLayouts() {
        View untagged = new FrameLayout(context);
        try {
            mapper.b(untagged, 2131558429);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        View wrong = inflate(2131558432);
        try {
            mapper.b(wrong, 2131558429);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for activity_all_contacts is invalid. Received: "
                    + "layout/activity_group_reply_0", e.getMessage());
        }
        try {
            mapper.c(new View[]{untagged}, 2131558432);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // A layout that is not the app's, and the multi-root variant, bind nothing.
        assertNull(mapper.b(untagged, 2131558650));
        assertNull(mapper.c(new View[0], 2131558429));
        assertNull(mapper.c(new View[]{wrong}, 2131558432));
    }
}
