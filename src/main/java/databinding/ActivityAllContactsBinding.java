/*
 * Data binding for the all-contacts layout. The public constructor has ViewDataBinding.w collect
 * the views by id from the root, and the private constructor casts them into the back button,
 * contact list and ad container fields. No expressions are bound, so executeBindings has nothing
 * to do.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.landavo.waautoreply.R;

/** Binding of activity_all_contacts (also known as AllContactsBinding). */
public final class ActivityAllContactsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. The three views take slots 1 to 3 and
     * none of them uses slot 0, which is why the array size passed below is 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.contactsList, 2);
        sViewsWithIds.put(R.id.ad_view_container, 3);
    }
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView contactsList;
    @NonNull
    public final FrameLayout adViewContainer;

    public ActivityAllContactsBinding(@NonNull View root) {
        this(root, ViewDataBinding.w(null, root, 4, sViewsWithIds));
    }

    private ActivityAllContactsBinding(View root, Object[] bindings) {
        super(null, root, 0);
        backButton = (ImageView) bindings[1];
        contactsList = (RecyclerView) bindings[2];
        adViewContainer = (FrameLayout) bindings[3];
        // Tagging the root lets data binding find this binding again from the view.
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
