package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import io.landavo.waautoreply.R;

/** Binding of a layout that binds no view but its root. */
public final class ChatStatsBinding extends ViewDataBinding {
    public ChatStatsBinding(@NonNull View root) {
        super(null, root, 0);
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
