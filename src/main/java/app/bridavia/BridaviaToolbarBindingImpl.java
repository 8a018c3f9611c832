/*
 * Binds the toolbar screen: a root ConstraintLayout in slot 0 that contains one included toolbar
 * layout in slot 1, plus four views found by id in slots 2 to 5. The binding has no expressions of
 * its own. Its work is passing invalidation, pending checks, the lifecycle owner and execution
 * down to the included toolbar binding. The flag value 2 marks a pending full pass.
 */
package app.bridavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.analytics5.Id;
import app.analytics5.Layout;

public class BridaviaToolbarBindingImpl extends BridaviaToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarInclude.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before the child is invalidated and before requestRebind, so the
            // scheduled pass finds both marked.
            this.mDirtyFlags = 2L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Clearing under the lock before running the child means that an invalidateAll arriving
        // mid-pass marks this binding again for a later pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    static {
        // There are six slots. setIncludes(0, ...) places the bridavia_toolbar include directly
        // under the root, at slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"bridavia_toolbar"}, new int[]{1}, new int[]{Layout.bridavia_toolbar});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The toolbar title and subtitle ids map to slots 3 and 4, which the constructor passes on
        // as titleText and subtitleText.
        viewsWithIds.put(Id.helpImage, 2);
        sViewsWithIds.put(Id.toolbarTitleText, 3);
        sViewsWithIds.put(Id.toolbarSubtitleText, 4);
        sViewsWithIds.put(Id.backButton, 5);
    }

    public BridaviaToolbarBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private BridaviaToolbarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Following the parent's parameter order: slot 5 becomes backButton, 2 helpImage, 1 the
        // include, 3 the title and 4 the subtitle.
        super(bindingComponent, view, 1, (AppCompatButton) bindings[5], (AppCompatImageView) bindings[2], (BridaviaToolbarLayoutBinding) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        // The -1 is overwritten when invalidateAll() sets the flags to 2.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Registering the child routes its rebind requests through this binding. invalidateAll
        // comes after because it uses toolbarInclude.
        setContainedBinding(this.toolbarInclude);
        setRootTag(view);
        invalidateAll();
    }
}
