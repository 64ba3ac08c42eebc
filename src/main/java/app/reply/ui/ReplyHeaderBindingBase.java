/*
 * Keeps the root LinearLayout in the final container field and hands the root view to
 * ViewDataBinding with null and 0.
 */
package app.reply.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReplyHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    public ReplyHeaderBindingBase(View _root, android.widget.LinearLayout container
) {
        super(null, _root, 0);
        this.container = container;
    }

}
