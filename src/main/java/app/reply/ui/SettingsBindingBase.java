/*
 * Keeps the four LinearLayout rows and the Switch as final public fields, set once in the
 * constructor, and passes the root view on to ViewDataBinding with null and 0.
 */
package app.reply.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rowFour;
    @NonNull
    public final android.widget.LinearLayout rowOne;
    @NonNull
    public final android.widget.LinearLayout rowThree;
    @NonNull
    public final android.widget.LinearLayout rowTwo;
    @NonNull
    public final android.widget.Switch toggleSwitch;

    /**
     * The four rows share one type and come in the order four, one, three, two, so a swapped
     * argument still compiles but stores the wrong row in a field.
     */
    public SettingsBindingBase(View _root, android.widget.LinearLayout rowFour, android.widget.LinearLayout rowOne,
        android.widget.LinearLayout rowThree, android.widget.LinearLayout rowTwo,
        android.widget.Switch toggleSwitch
) {
        super(null, _root, 0);
        this.rowFour = rowFour;
        this.rowOne = rowOne;
        this.rowThree = rowThree;
        this.rowTwo = rowTwo;
        this.toggleSwitch = toggleSwitch;
    }

}
