/*
 * Binds the included toolbar layout, which has no variables and no views with ids. The binding
 * only tags its root and tracks whether a rebind is pending. mapBindings is asked for a one-slot
 * array that holds just the root. Invalidation sets a single dirty bit, which executeBindings
 * clears without touching any view.
 */
package app.bridavia;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the views of bridavia_toolbar: only the root is bound, in slot 0. No view has a bound expression,
 * so a rebind has nothing to apply.
 */
public class BridaviaToolbarLayoutBindingImpl extends BridaviaToolbarLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // The map is empty, so no child view gets a slot and mapBindings fills only slot 0 with
        // the root.
        sViewsWithIds = new SparseIntArray();
    }

    public BridaviaToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private BridaviaToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        setRootTag(view);
        // After this call, hasPendingBindings returns true until the first executeBindings clears
        // the bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
