/*
 * Holds the single FragmentContainerView that hosts navigation, set once through the protected
 * constructor and exposed as navFragment.
 */
package app.bridavia;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class BridaviaNavFragmentBinding extends ViewDataBinding {
    public final FragmentContainerView navFragment;

    protected BridaviaNavFragmentBinding(Object bindingComponent, View view, int i, FragmentContainerView navFragment) {
        super(bindingComponent, view, i);
        this.navFragment = navFragment;
    }
}
