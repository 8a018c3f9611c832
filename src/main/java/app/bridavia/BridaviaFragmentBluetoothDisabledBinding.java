/*
 * Declares the typed handles of the bridavia_fragment_bluetooth_disabled screen: a nested binding
 * for its included toolbar layout and a button. Static inflate methods let the data binding
 * library create the concrete binding for the layout id and cast it to this type. A subclass
 * constructor assigns both fields once from the located views.
 */
package app.bridavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.analytics5.Layout;

/**
 * Binding of the bridavia_fragment_bluetooth_disabled layout.
 */
public abstract class BridaviaFragmentBluetoothDisabledBinding extends ViewDataBinding {
    /**
     * This field is a child binding of the included layout, not a view, so its views are reached
     * through its own fields.
     */
    public final ToolbarBinding toolbar;
    /**
     * Assigned once from the located views and never reassigned.
     */
    public final AppCompatButton buttonTurnOnBluetooth;

    protected BridaviaFragmentBluetoothDisabledBinding(Object bindingComponent, View view,
            int localFieldCount, ToolbarBinding toolbar, AppCompatButton buttonTurnOnBluetooth) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.buttonTurnOnBluetooth = buttonTurnOnBluetooth;
    }

    public static BridaviaFragmentBluetoothDisabledBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Fills in the library's process-wide default binding component.
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BridaviaFragmentBluetoothDisabledBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The cast throws ClassCastException unless the library maps this layout id to a subclass
        // of this type.
        return (BridaviaFragmentBluetoothDisabledBinding) ViewDataBinding.inflateInternal(inflater, Layout.bridavia_fragment_bluetooth_disabled, parent,
                attachToParent, bindingComponent);
    }
}
