// Stand-in for the data-binding runtime's DataBinderMapper: maps a layout id and its inflated
// root view(s) to a binding object; a mapper may depend on other mappers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** Binding for a single-root layout, or null if the layout is not one of this mapper's. */
    public abstract ViewDataBinding b(View view, int layoutId);

    /** Binding for a layout with several roots, or null if the layout is not one of this mapper's. */
    public abstract ViewDataBinding c(View[] views, int layoutId);

    /** Mappers this one relies on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
