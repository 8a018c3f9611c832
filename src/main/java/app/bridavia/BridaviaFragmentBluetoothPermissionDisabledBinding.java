/*
 * Declares the typed handles of the bridavia_fragment_bluetooth_permission_disabled screen: a
 * nested binding for the included toolbar, a description label and a button. Static inflate
 * methods ask the data binding library for the concrete binding of this layout id and cast it to
 * this type. A subclass constructor assigns all three fields once, in declaration order, from the
 * views the library located.
 */
package app.bridavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.analytics5.Layout;

/**
 * Binding of the bridavia_fragment_bluetooth_permission_disabled layout.
 */
public abstract class BridaviaFragmentBluetoothPermissionDisabledBinding extends ViewDataBinding {
    /**
     * A child binding of the included layout rather than a view, with its own fields and pending
     * state.
     */
    public final ToolbarBinding toolbar;
    /**
     * Assigned once from the located views and never reassigned.
     */
    public final AppCompatTextView labelBluetoothPermissionDisabledDescription;
    /**
     * Assigned once, like the other fields, before the subclass invalidates.
     */
    public final AppCompatButton buttonOpenSettings;

    protected BridaviaFragmentBluetoothPermissionDisabledBinding(Object bindingComponent,
            View view, int localFieldCount, ToolbarBinding toolbar,
            AppCompatTextView labelBluetoothPermissionDisabledDescription,
            AppCompatButton buttonOpenSettings) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.labelBluetoothPermissionDisabledDescription = labelBluetoothPermissionDisabledDescription;
        this.buttonOpenSettings = buttonOpenSettings;
    }

    public static BridaviaFragmentBluetoothPermissionDisabledBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Supplies the library's process-wide default binding component.
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BridaviaFragmentBluetoothPermissionDisabledBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // Throws ClassCastException if the library maps this layout id to a binding that is not a
        // subclass of this type.
        return (BridaviaFragmentBluetoothPermissionDisabledBinding) ViewDataBinding.inflateInternal(inflater, Layout.bridavia_fragment_bluetooth_permission_disabled, parent,
                attachToParent, bindingComponent);
    }
}
