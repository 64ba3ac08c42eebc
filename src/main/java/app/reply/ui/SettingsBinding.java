/*
 * Binds a layout with a RelativeLayout root, four LinearLayout rows and a Switch, and passes all
 * five views to the base class. The table's slots don't follow the order of the row names, so each
 * argument is picked by its id's slot. The constructor tags the root layout, registers this
 * binding on the root view, sets a dirty bit and requests a rebind. executeBindings only clears
 * the flags.
 */
package app.reply.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.landavo.waautoreply.R;

public final class SettingsBinding extends SettingsBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowTwo, 1);
        sViewsWithIds.put(R.id.rowThree, 2);
        sViewsWithIds.put(R.id.rowOne, 3);
        sViewsWithIds.put(R.id.rowFour, 4);
        sViewsWithIds.put(R.id.toggleSwitch, 5);
    }
    public long mDirtyFlags = -1L;

    public SettingsBinding(@NonNull View root) {
        // The size 6 is the root at slot 0 and the five mapped ids at slots 1 to 5.
        this(root, ViewDataBinding.w(null, root, 6, sViewsWithIds));
    }
    private SettingsBinding(View root, Object[] bindings) {
        // The base class takes rowFour, rowOne, rowThree, rowTwo and toggleSwitch in that order,
        // so the slots read are 4, 3, 2, 1 and 5.
        super(root, (LinearLayout) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[2],
            (LinearLayout) bindings[1], (Switch) bindings[5]);
        ((RelativeLayout) bindings[0]).setTag("layout/activity_settings_0");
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
