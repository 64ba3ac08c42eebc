/*
 * Binds a layout with a LinearLayout root, three TextViews and two ImageViews, found by slot
 * through the table below. Only the root layout is kept, in the base class's container field; the
 * other five views are type-checked and dropped. The constructor then registers this binding on
 * the root view, sets a dirty bit and requests a rebind. executeBindings only clears the flags.
 */
package app.reply.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.landavo.waautoreply.R;

public final class ReplyHeaderBinding extends ReplyHeaderBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitleHeader, 1);
        sViewsWithIds.put(R.id.textSubtitleHeader, 2);
        sViewsWithIds.put(R.id.textNumberHeader, 3);
        sViewsWithIds.put(R.id.firstIcon, 4);
        sViewsWithIds.put(R.id.secondIcon, 5);
    }
    public long mDirtyFlags = -1L;

    public ReplyHeaderBinding(@NonNull View root) {
        // The size 6 is the root at slot 0 and the five mapped ids at slots 1 to 5.
        this(root, ViewDataBinding.w(null, root, 6, sViewsWithIds));
    }
    private ReplyHeaderBinding(View root, Object[] bindings) {
        super(root, (LinearLayout) bindings[0]);
        // type checks on bound views that keep no field
        ImageView secondIcon = (ImageView) bindings[5];
        ImageView firstIcon = (ImageView) bindings[4];
        TextView textTitleHeader = (TextView) bindings[1];
        TextView textSubtitleHeader = (TextView) bindings[2];
        TextView textNumberHeader = (TextView) bindings[3];
        // container is bindings[0], so this clears the root layout's tag.
        this.container.setTag(null);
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
