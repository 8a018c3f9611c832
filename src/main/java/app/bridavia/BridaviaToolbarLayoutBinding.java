package app.bridavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bridavia_toolbar layout that BridaviaToolbarBinding includes; no view of it is bound.
 */
public abstract class BridaviaToolbarLayoutBinding extends ViewDataBinding {

    protected BridaviaToolbarLayoutBinding(Object bindingComponent, View view,
            int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
