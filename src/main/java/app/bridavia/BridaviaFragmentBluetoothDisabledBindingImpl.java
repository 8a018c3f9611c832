/*
 * Locates the root, the included toolbar and the button in one pass, then links the toolbar's
 * child binding to this parent. Each lifecycle call is passed on: invalidateAll, setLifecycleOwner
 * and executeBindings each reach the toolbar after acting on this binding, and hasPendingBindings
 * also asks it. The constructor must register the child before invalidating, so the first rebind
 * covers both bindings.
 */
package app.bridavia;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.analytics5.Id;
import app.analytics5.Layout;

/**
 * Binds the views of bridavia_fragment_bluetooth_disabled: the root takes slot 0, the views follow in field order,
 * each included layout binding in its own slot. No view has a bound expression,
 * so a rebind only passes on to the included bindings.
 */
public class BridaviaFragmentBluetoothDisabledBindingImpl extends BridaviaFragmentBluetoothDisabledBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to 1 by invalidateAll and cleared by executeBindings, always under this object's lock.
     */
    private long mDirtyFlags;

    static {
        // The size 3 matches the array length that mapBindings is given below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 places the include under the root view; its child binding goes to array index 1
        // and is built from the bridavia_toolbar_ebt layout.
        sIncludes.setIncludes(0, new String[]{"bridavia_toolbar_ebt"}, new int[]{1},
                new int[]{Layout.bridavia_toolbar_ebt});
        sViewsWithIds = new SparseIntArray();
        // The button goes to index 2.
        sViewsWithIds.put(Id.buttonTurnOnBluetooth, 2);
    }

    public BridaviaFragmentBluetoothDisabledBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private BridaviaFragmentBluetoothDisabledBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ToolbarBinding) bindings[1],
                (AppCompatButton) bindings[2]);
        // Links the child binding to this parent before the first invalidation.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the included toolbar still has work, so the screen is settled
        // only when both report false.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidates the child as well, so a full refresh reaches the toolbar's views.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the toolbar's bindings follow this screen's lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Clears this binding's bit, then runs the toolbar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
