/*
 * Holds the two CheckBox views in final public fields, set once by the constructor, so callers can
 * read the checkboxes directly. The root view is passed on to ViewDataBinding with null and 0.
 */
package app.reply.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReplyRulesBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBoxOne;
    @NonNull
    public final android.widget.CheckBox checkBoxTwo;

    public ReplyRulesBindingBase(View _root, android.widget.CheckBox checkBoxOne, android.widget.CheckBox checkBoxTwo
) {
        super(null, _root, 0);
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
    }

}
