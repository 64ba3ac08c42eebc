/*
 * Passes the root view to ViewDataBinding with null and 0 as its other arguments, and keeps no
 * view references.
 */
package app.reply.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReplyEditorBindingBase extends ViewDataBinding {
    public ReplyEditorBindingBase(View _root
) {
        super(null, _root, 0);
    }

}
