/*
 * Wires the inflated register views into their binding: the static id table tells mapBindings
 * which view goes in slot 1, the private constructor passes that view up as the nav host and tags
 * the root, and a dirty flag guarded by the instance lock records whether a rebind is pending
 * between invalidateAll and executeBindings.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.analytics5.Id;

/**
 * Binds the views of bridavia_activity_register: the root takes slot 0, the views follow in field order. No view has a bound expression,
 * so a rebind has nothing to apply.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the bindings[1] read in the constructor; changing one alone leaves
        // navHostFragment null or wrong.
        sViewsWithIds.put(Id.navHostFragment, 1);
    }

    public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 2 is the array size, one slot for the root and one for the id'd view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, as nothing observable is watched.
        super(bindingComponent, view, 0, (FragmentContainerView) bindings[1]);
        setRootTag(view);
        // Sets the flag and requests a rebind, which then clears it.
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
            // Any non-zero value makes hasPendingBindings report true.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here.
            this.mDirtyFlags = 0L;
        }
    }
}
