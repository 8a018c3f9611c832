/*
 * Gives typed access to the image activity layout: the static factories inflate it through the
 * data binding runtime and return the generated subclass as this type, which stores the nav host
 * container in a public final field.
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
 * Binding of the bridavia_activity_image layout.
 */
public abstract class ActivityImageBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, from the view the subclass maps under the navHostFragment id.
     */
    public final FragmentContainerView navHostFragment;

    protected ActivityImageBinding(Object bindingComponent, View view, int localFieldCount,
            FragmentContainerView navHostFragment) {
        super(bindingComponent, view, localFieldCount);
        this.navHostFragment = navHostFragment;
    }

    public static ActivityImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Behaves as inflateWithBinding with the app-wide default component from DataBindingUtil.
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The cast fails at runtime if Layout.activityImage maps to a different binding class.
        return (ActivityImageBinding) ViewDataBinding.inflateInternal(inflater, Layout.activityImage, parent,
                attachToParent, bindingComponent);
    }
}
