/*
 * Exposes the eight views as final public fields: four CheckBoxes, two LinearLayout containers and
 * two TextViews. The constructor assigns each field from the parameter with the same name and
 * hands the root view to ViewDataBinding with null and 0. Callers must pass the parameters in this
 * order: checkboxes one to four, then firstContainer and secondContainer, then textViewRangeFiveM
 * and textViewRangeThirtyM. The four CheckBox parameters share one type, as do the two containers
 * and the two TextViews, so a swapped argument still compiles and stores the wrong view.
 */
package app.reply.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReplyTimeBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBoxOne;
    @NonNull
    public final android.widget.CheckBox checkBoxTwo;
    @NonNull
    public final android.widget.CheckBox checkBoxThree;
    @NonNull
    public final android.widget.CheckBox checkBoxFour;
    @NonNull
    public final android.widget.LinearLayout firstContainer;
    @NonNull
    public final android.widget.LinearLayout secondContainer;
    @NonNull
    public final android.widget.TextView textViewRangeFiveM;
    @NonNull
    public final android.widget.TextView textViewRangeThirtyM;

    public ReplyTimeBindingBase(View _root, android.widget.CheckBox checkBoxOne, android.widget.CheckBox checkBoxTwo,
        android.widget.CheckBox checkBoxThree, android.widget.CheckBox checkBoxFour,
        android.widget.LinearLayout firstContainer, android.widget.LinearLayout secondContainer,
        android.widget.TextView textViewRangeFiveM, android.widget.TextView textViewRangeThirtyM
) {
        super(null, _root, 0);
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.checkBoxFour = checkBoxFour;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.textViewRangeFiveM = textViewRangeFiveM;
        this.textViewRangeThirtyM = textViewRangeThirtyM;
    }

}
