/*
 * Binds a layout with a RelativeLayout root that holds a TextView, a RecyclerView and a
 * FrameLayout, and passes those three views, picked by slot, to the base class constructor. The
 * root layout gets a fixed string tag rather than a cleared one. The constructor then registers
 * this binding on the root view, marks it dirty and requests a rebind. executeBindings only clears
 * the flags.
 */
package app.reply.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import io.landavo.waautoreply.R;

public final class ReplyMessageListBinding extends ReplyMessageListBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.replyListTitle, 1);
        sViewsWithIds.put(R.id.replyMessageList, 2);
        sViewsWithIds.put(R.id.ad_view_container, 3);
    }
    public long mDirtyFlags = -1L;

    public ReplyMessageListBinding(@NonNull View root) {
        // The size 4 is the root at slot 0 plus the three mapped ids.
        this(root, ViewDataBinding.w(null, root, 4, sViewsWithIds));
    }
    private ReplyMessageListBinding(View root, Object[] bindings) {
        // The arguments come in the order FrameLayout, RecyclerView, TextView, which reads slots
        // 3, 2, 1. Each cast must match the view mapped to its slot, or construction throws
        // ClassCastException.
        super(root, (FrameLayout) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag("layout/activity_reply_message_list_0");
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
