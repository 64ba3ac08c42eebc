/*
 * Data binding for the group-reply layout. Its one bound view, the group switch, is found by id
 * through ViewDataBinding.w and cast into groupSwitch. No expressions are bound, so nothing is
 * ever pending or executed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.landavo.waautoreply.R;

/** Binding of activity_group_reply (also known as GroupReplyBinding). */
public final class ActivityGroupReplyBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.groupSwitch, 1);
    }
    @NonNull
    public final Switch groupSwitch;

    public ActivityGroupReplyBinding(@NonNull View root) {
        // The array has two slots for one view because the switch's id maps to index 1, and the id
        // table fills nothing at index 0.
        this(root, ViewDataBinding.w(null, root, 2, sViewsWithIds));
    }

    private ActivityGroupReplyBinding(View root, Object[] bindings) {
        super(null, root, 0);
        groupSwitch = (Switch) bindings[1];
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
