/*
 * Declares the typed handle to the bridavia_activity_update screen's one view and the static entry
 * points that inflate that layout. The data binding library builds the concrete binding for the
 * layout id and this class casts it back. A subclass constructor assigns the view field once from
 * the views the library located.
 */
package app.bridavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.analytics5.Layout;

/**
 * Binding of the bridavia_activity_update layout.
 */
public abstract class BridaviaActivityUpdateBinding extends ViewDataBinding {
    /**
     * Assigned once by the subclass constructor from the located views and never reassigned
     * afterwards.
     */
    public final FragmentContainerView navHostFragment;

    protected BridaviaActivityUpdateBinding(Object bindingComponent, View view,
            int localFieldCount, FragmentContainerView navHostFragment) {
        super(bindingComponent, view, localFieldCount);
        this.navHostFragment = navHostFragment;
    }

    /**
     * Passes the library's process-wide default binding component, so callers need not supply one.
     */
    public static BridaviaActivityUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BridaviaActivityUpdateBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The cast holds only when the library maps this layout id to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (BridaviaActivityUpdateBinding) ViewDataBinding.inflateInternal(inflater, Layout.bridavia_activity_update, parent,
                attachToParent, bindingComponent);
    }
}
