/*
 * Keeps the root LinearLayout in the final container field, set once in the constructor, and
 * passes the root view on to ViewDataBinding with null and 0.
 */
package app.reply.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReplyFooterBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    public ReplyFooterBindingBase(View _root, android.widget.LinearLayout container
) {
        super(null, _root, 0);
        this.container = container;
    }

}
