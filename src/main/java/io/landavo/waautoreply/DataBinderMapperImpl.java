/*
 * Turns a layout resource id and an inflated root view into a data binding object. The static
 * table gives each of the 15 known layouts a local index from 1 to 15. b() looks up that index,
 * checks that the root view carries the tag expected for that layout, and builds the binding class
 * the switch pairs with it. A wrong tag throws IllegalArgumentException and an unknown id returns
 * null. collectDependencies supplies one extra mapper, and c() handles the multi-view form.
 */
package io.landavo.waautoreply;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import text.PathBuilder;
import databinding.AddCustomReplyBinding;
import databinding.ActivityAllContactsBinding;
import databinding.ChatStatsBinding;
import databinding.GetContactDesignLayoutBinding;
import databinding.ActivityGroupReplyBinding;
import databinding.HeaderReplyBinding;
import app.reply.ui.ReplyCountBinding;
import app.reply.ui.ReplyEditorBinding;
import app.reply.ui.ReplyFooterBinding;
import app.reply.ui.ReplyHeaderBinding;
import app.reply.ui.ReplyMessageListBinding;
import app.reply.ui.ReplyRulesBinding;
import app.reply.ui.ReplyTimeBinding;
import app.reply.ui.SettingsBinding;
import databinding.StatisticsReplyMessagesListBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so b() and c()
     * can treat 0 as "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYADDCUSTOMREPLY = 1;
    private static final int LAYOUT_ACTIVITYALLCONTACTS = 2;
    private static final int LAYOUT_ACTIVITYCHATSTATS = 3;
    private static final int LAYOUT_ACTIVITYGROUPREPLY = 4;
    private static final int LAYOUT_ACTIVITYHEADERREPLY = 5;
    private static final int LAYOUT_ACTIVITYMESSAGEREPLYLIST = 6;
    private static final int LAYOUT_ACTIVITYREPLYRULES = 7;
    private static final int LAYOUT_ACTIVITYREPLYTIME = 8;
    private static final int LAYOUT_ACTIVITYRESPONDERSETTINGS = 9;
    private static final int LAYOUT_ADDAUTOREPLYTEXTLAYOUT = 10;
    private static final int LAYOUT_ADDMESSAGEDESIGNLAYOUT = 11;
    private static final int LAYOUT_AUTOREPLYTEXTDESIGNLAYOUT = 12;
    private static final int LAYOUT_CONTACTLISTDESIGNLAYOUT = 13;
    private static final int LAYOUT_GETCONTACTDESIGNLAYOUT = 14;
    private static final int LAYOUT_STATISTICSREPLYMESSAGESLISTDESIGNLAYOUT = 15;

    // Maps layout resource ids to the local layout indices above.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        // Adding a layout takes three matching edits: a new constant above, a put here, and a case
        // in b() that tests its tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_custom_reply, LAYOUT_ACTIVITYADDCUSTOMREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_contacts, LAYOUT_ACTIVITYALLCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_stats, LAYOUT_ACTIVITYCHATSTATS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_reply, LAYOUT_ACTIVITYGROUPREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_header_reply, LAYOUT_ACTIVITYHEADERREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_reply_list, LAYOUT_ACTIVITYMESSAGEREPLYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_rules, LAYOUT_ACTIVITYREPLYRULES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_time, LAYOUT_ACTIVITYREPLYTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_responder_settings, LAYOUT_ACTIVITYRESPONDERSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_auto_reply_text_layout, LAYOUT_ADDAUTOREPLYTEXTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_message_design_layout, LAYOUT_ADDMESSAGEDESIGNLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_reply_text_design_layout, LAYOUT_AUTOREPLYTEXTDESIGNLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contactlist_design_layout, LAYOUT_CONTACTLISTDESIGNLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_contact_design_layout, LAYOUT_GETCONTACTDESIGNLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_reply_messages_list_design_layout, LAYOUT_STATISTICSREPLYMESSAGESLISTDESIGNLAYOUT);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 fits the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Returns the mapper from the data binding baseAdapters library as the only dependency.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // An id that is absent from the table yields 0, which skips the whole block and leads to
        // null at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag check runs before the switch, so a known layout whose root has no tag fails
            // with RuntimeException before any binding is built.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYADDCUSTOMREPLY: {
                    // equals is called on the literal, so a tag that is not a String never matches
                    // and reaches the throw instead of raising ClassCastException.
                    if ("layout/activity_add_custom_reply_0".equals(tag)) {
                        return new AddCustomReplyBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_add_custom_reply is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYALLCONTACTS: {
                    if ("layout/activity_all_contacts_0".equals(tag)) {
                        return new ActivityAllContactsBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_all_contacts is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCHATSTATS: {
                    if ("layout/activity_chat_stats_0".equals(tag)) {
                        // The binding class name does not always follow the layout name; the
                        // switch alone decides which class goes with which layout.
                        return new ChatStatsBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_chat_stats is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYGROUPREPLY: {
                    if ("layout/activity_group_reply_0".equals(tag)) {
                        return new ActivityGroupReplyBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_group_reply is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYHEADERREPLY: {
                    if ("layout/activity_header_reply_0".equals(tag)) {
                        // activity_header_reply is bound to HeaderReplyBinding, which sits in a
                        // different package from some of its neighbours.
                        return new HeaderReplyBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_header_reply is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMESSAGEREPLYLIST: {
                    if ("layout/activity_message_reply_list_0".equals(tag)) {
                        return new ReplyMessageListBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_message_reply_list is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYREPLYRULES: {
                    if ("layout/activity_reply_rules_0".equals(tag)) {
                        return new ReplyRulesBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_reply_rules is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYREPLYTIME: {
                    if ("layout/activity_reply_time_0".equals(tag)) {
                        return new ReplyTimeBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_reply_time is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYRESPONDERSETTINGS: {
                    if ("layout/activity_responder_settings_0".equals(tag)) {
                        return new SettingsBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for activity_responder_settings is invalid. Received: ", tag));
                }
                case  LAYOUT_ADDAUTOREPLYTEXTLAYOUT: {
                    if ("layout/add_auto_reply_text_layout_0".equals(tag)) {
                        return new ReplyEditorBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for add_auto_reply_text_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_ADDMESSAGEDESIGNLAYOUT: {
                    if ("layout/add_message_design_layout_0".equals(tag)) {
                        // Here add_message_design_layout yields ReplyHeaderBinding. Keep each
                        // pairing as written when renaming classes or layouts.
                        return new ReplyHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for add_message_design_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_AUTOREPLYTEXTDESIGNLAYOUT: {
                    if ("layout/auto_reply_text_design_layout_0".equals(tag)) {
                        // auto_reply_text_design_layout builds ReplyFooterBinding, and
                        // contactlist_design_layout below builds ReplyCountBinding.
                        return new ReplyFooterBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for auto_reply_text_design_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_CONTACTLISTDESIGNLAYOUT: {
                    if ("layout/contactlist_design_layout_0".equals(tag)) {
                        return new ReplyCountBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for contactlist_design_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_GETCONTACTDESIGNLAYOUT: {
                    if ("layout/get_contact_design_layout_0".equals(tag)) {
                        return new GetContactDesignLayoutBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for get_contact_design_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_STATISTICSREPLYMESSAGESLISTDESIGNLAYOUT: {
                    if ("layout/statistics_reply_messages_list_design_layout_0".equals(tag)) {
                        return new StatisticsReplyMessagesListBinding(view);
                    }
                    throw new IllegalArgumentException(PathBuilder.buildTagMessage("The tag for statistics_reply_messages_list_design_layout is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the lookup returned 0, because every stored index from 1 to 15 has a
        // case that either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // The length check must come before views[0] is read, or an empty array would throw
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        // The same zero-means-missing rule as in b() applies here.
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked. A known layout whose first view has no tag is an
        // error, not a null result.
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
