/*
 * Holds the single FragmentContainerView of a layout; BridaviaFragmentContainerBindingImpl passes
 * it in from slot 1 of its mapped array.
 */
package app.bridavia;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class BridaviaFragmentContainerBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    protected BridaviaFragmentContainerBinding(Object bindingComponent, View view, int i, FragmentContainerView fragmentContainer) {
        super(bindingComponent, view, i);
        this.fragmentContainer = fragmentContainer;
    }
}
