/*
 * Binds a layout whose root LinearLayout holds an EditText, an ImageView and a TextView, found by
 * slot through the table below. The constructor type-checks those views without keeping them,
 * registers this binding on the root view, marks it dirty and requests a rebind. executeBindings
 * then only clears the dirty bits, under this object's monitor.
 */
package app.reply.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.landavo.waautoreply.R;

public final class ReplyEditorBinding extends ReplyEditorBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTextReplyEditor, 1);
        sViewsWithIds.put(R.id.buttonSend, 2);
        sViewsWithIds.put(R.id.textViewWordCountLabel, 3);
    }
    public long mDirtyFlags = -1L;

    public ReplyEditorBinding(@NonNull View root) {
        // The size 4 is the root in slot 0 plus the three mapped ids in slots 1 to 3.
        this(root, ViewDataBinding.w(null, root, 4, sViewsWithIds));
    }
    private ReplyEditorBinding(View root, Object[] bindings) {
        super(root);
        // type checks on bound views that keep no field
        TextView textViewWordCountLabel = (TextView) bindings[3];
        EditText editTextReplyEditor = (EditText) bindings[1];
        // The layout must put an ImageView, or a subclass of it, in this slot; otherwise
        // construction throws ClassCastException.
        ImageView buttonSend = (ImageView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // hasPendingBindings treats any nonzero value as pending, so the binding reads as
                // dirty until executeBindings resets the flags to 0.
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
