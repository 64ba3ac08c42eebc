package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of a layout that binds no view but its root. */
public final class StatisticsReplyMessagesListBinding extends ViewDataBinding {
    public StatisticsReplyMessagesListBinding(@NonNull View root) {
        super(null, root, 0);
        root.setTag(2131362138, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
