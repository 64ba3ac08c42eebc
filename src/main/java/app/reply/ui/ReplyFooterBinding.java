/*
 * Binds a layout with a LinearLayout root and one TextView. The root layout goes to the base
 * class, which keeps it as container, while the TextView is only type-checked. The constructor
 * then marks the binding dirty and requests a rebind, and executeBindings just clears the flags.
 */
package app.reply.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.landavo.waautoreply.R;

public final class ReplyFooterBinding extends ReplyFooterBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textNumberFooter, 1);
    }
    public long mDirtyFlags = -1L;

    public ReplyFooterBinding(@NonNull View root) {
        // The size 2 is the root at slot 0 and the single mapped id at slot 1.
        this(root, ViewDataBinding.w(null, root, 2, sViewsWithIds));
    }
    private ReplyFooterBinding(View root, Object[] bindings) {
        super(root, (LinearLayout) bindings[0]);
        // type check on a bound view that keeps no field
        TextView textNumberFooter = (TextView) bindings[1];
        // After the super call, container is the same view as bindings[0], so this clears the root
        // layout's tag.
        this.container.setTag(null);
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // From here on hasPendingBindings returns true, until executeBindings sets the
                // flags back to 0.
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
