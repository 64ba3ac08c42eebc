/*
 * Binds a layout with a RelativeLayout root and two CheckBoxes, and hands the checkboxes from
 * slots 1 and 2 to the base class as checkBoxOne and checkBoxTwo. The root gets a string tag, this
 * binding is registered on the root view, a dirty bit is set and a rebind is requested.
 * executeBindings only resets the flags to 0.
 */
package app.reply.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.landavo.waautoreply.R;

public final class ReplyRulesBinding extends ReplyRulesBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBoxRuleOne, 1);
        sViewsWithIds.put(R.id.checkBoxRuleTwo, 2);
    }
    public long mDirtyFlags = -1L;

    public ReplyRulesBinding(@NonNull View root) {
        // The size 3 is the root at slot 0 and the two checkboxes at slots 1 and 2.
        this(root, ViewDataBinding.w(null, root, 3, sViewsWithIds));
    }
    private ReplyRulesBinding(View root, Object[] bindings) {
        super(root, (CheckBox) bindings[1], (CheckBox) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag("layout/activity_reply_rules_0");
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}
