/*
 * Binds a layout whose root LinearLayout holds three TextViews, found by slot through the table
 * below. The constructor checks the view types, registers this binding on the root view, sets one
 * dirty bit and asks for a rebind. executeBindings only clears the bits, so no values are written
 * into the views. The dirty flags are always read and written under this object's monitor.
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

public final class ReplyCountBinding extends ReplyCountBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root layout.
        sViewsWithIds.put(R.id.wordCountContainer, 1);
        sViewsWithIds.put(R.id.textViewLabel, 2);
        sViewsWithIds.put(R.id.textViewWordCountValue, 3);
    }
    public long mDirtyFlags = -1L;

    public ReplyCountBinding(@NonNull View root) {
        // The size 4 is one slot for the root plus one for each of the three mapped ids; with
        // fewer slots, reading bindings[3] would throw ArrayIndexOutOfBoundsException.
        this(root, ViewDataBinding.w(null, root, 4, sViewsWithIds));
    }
    private ReplyCountBinding(View root, Object[] bindings) {
        super(root);
        // type checks on bound views that keep no field
        TextView textViewWordCountValue = (TextView) bindings[3];
        TextView textViewLabel = (TextView) bindings[2];
        // If the view in any slot has another type, the cast throws ClassCastException and
        // construction fails.
        TextView wordCountContainer = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // A nonzero value set before requestRebind makes hasPendingBindings report true
                // until executeBindings runs.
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
