/*
 * Gives typed access to the deregister activity layout: the static factories inflate it through
 * the data binding runtime and return the generated subclass as this type, which stores the nav
 * host container in a public final field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.analytics5.Layout;

/**
 * Binding of the bridavia_activity_deregister layout.
 */
public abstract class ActivityDeregisterBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, from the view the subclass maps under the navHostFragment id.
     */
    public final FragmentContainerView navHostFragment;

    protected ActivityDeregisterBinding(Object bindingComponent, View view, int localFieldCount,
            FragmentContainerView navHostFragment) {
        super(bindingComponent, view, localFieldCount);
        this.navHostFragment = navHostFragment;
    }

    public static ActivityDeregisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Behaves as inflateWithBinding with the app-wide default component from DataBindingUtil.
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeregisterBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The cast fails at runtime if Layout.activityDeregister maps to a different binding
        // class.
        return (ActivityDeregisterBinding) ViewDataBinding.inflateInternal(inflater, Layout.activityDeregister, parent,
                attachToParent, bindingComponent);
    }
}
