/*
 * Connects the toolbar layout's root, its container and its two buttons to the fields of
 * ToolbarBinding. The public constructor maps the view tree into a four-slot array using the
 * id-to-slot table from the static block. It then passes slots 1 to 3 to the parent, tags the root
 * and marks the binding dirty. With no variables, the dirty flag only records that a pass is due,
 * and executeBindings just clears it.
 */
package app.bridavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.analytics5.Id;

/**
 * Binds the views of bridavia_toolbar_ebt: the root takes slot 0, the views follow in field order. No view has a bound expression,
 * so a rebind has nothing to apply.
 */
public class ToolbarBindingImpl extends ToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slots must match the indices cast in the private constructor: toolbarLayout 1,
        // btnBack 2, btnClose 3.
        sViewsWithIds.put(Id.toolbarLayout, 1);
        sViewsWithIds.put(Id.btnBack, 2);
        sViewsWithIds.put(Id.btnClose, 3);
    }

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[3]);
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
