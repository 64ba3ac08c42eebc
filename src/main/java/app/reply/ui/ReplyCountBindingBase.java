/*
 * Forwards the root view to ViewDataBinding with null and 0 as the other arguments, and keeps no
 * view fields.
 */
package app.reply.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReplyCountBindingBase extends ViewDataBinding {
    public ReplyCountBindingBase(View _root
) {
        super(null, _root, 0);
    }

}
