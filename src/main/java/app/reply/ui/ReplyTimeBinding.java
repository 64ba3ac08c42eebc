/*
 * Binds a layout with a RelativeLayout root that holds four CheckBoxes, two LinearLayouts and two
 * TextViews, and passes all eight views to the base class. The slot numbers in the table don't
 * follow the field order, so the constructor picks each argument by its id's slot. It then tags
 * the root, registers this binding, sets a dirty bit and requests a rebind. executeBindings only
 * clears the flags.
 */
package app.reply.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.landavo.waautoreply.R;

public final class ReplyTimeBinding extends ReplyTimeBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBoxTimeOne, 1);
        sViewsWithIds.put(R.id.checkBoxTimeFour, 2);
        sViewsWithIds.put(R.id.checkBoxTimeTwo, 3);
        sViewsWithIds.put(R.id.checkBoxTimeThree, 4);
        sViewsWithIds.put(R.id.secondContainer, 5);
        sViewsWithIds.put(R.id.textViewRangeThirtyM, 6);
        sViewsWithIds.put(R.id.firstContainer, 7);
        sViewsWithIds.put(R.id.textViewRangeFiveM, 8);
    }
    public long mDirtyFlags = -1L;

    public ReplyTimeBinding(@NonNull View root) {
        // The size 9 is the root at slot 0 plus the eight mapped ids at slots 1 to 8.
        this(root, ViewDataBinding.w(null, root, 9, sViewsWithIds));
    }
    private ReplyTimeBinding(View root, Object[] bindings) {
        // checkBoxTimeFour maps to 2, so bindings[2] is the fourth CheckBox argument, and
        // firstContainer maps to 7, so bindings[7] is the first LinearLayout argument. If the
        // table changes while these indices stay the same, views of the same type are passed in
        // swapped places.
        super(root, (CheckBox) bindings[1], (CheckBox) bindings[3], (CheckBox) bindings[4],
            (CheckBox) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[5],
            (TextView) bindings[8], (TextView) bindings[6]);
        ((RelativeLayout) bindings[0]).setTag("layout/activity_reply_time_0");
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
