/*
 * Connects the views of the info block to their fields and keeps the root's selected state in step
 * with the selected variable. The constructor maps the view tree into a five-slot array, passes
 * slots 1 to 4 to the parent's fields and marks the binding dirty. setSelected and invalidateAll
 * set the dirty bit and ask for a rebind; executeBindings clears the bit and applies the value.
 * The dirty flags are only read and written under the instance lock.
 */
package app.bridavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.analytics5.Id;

/**
 * Binds the views of bridavia_layout_ebt_info: the root takes slot 0, the info button and the three
 * layouts follow. The one variable, selected, is the selected state of the whole block: a null
 * value counts as not selected.
 */
public class BridaviaLayoutEbtInfoBindingImpl extends BridaviaLayoutEbtInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are the array slots that mapBindings fills, and they must match the casts of
        // bindings[1] to bindings[4] in the private constructor.
        sViewsWithIds.put(Id.infoButton, 1);
        sViewsWithIds.put(Id.firstLayout, 2);
        sViewsWithIds.put(Id.secondLayout, 3);
        sViewsWithIds.put(Id.thirdLayout, 4);
    }

    public BridaviaLayoutEbtInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count of 5 is the root in slot 0 plus the four views with ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private BridaviaLayoutEbtInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatButton) bindings[1], (LinearLayout) bindings[2],
                (LinearLayout) bindings[3], (LinearLayout) bindings[4]);
        setRootTag(view);
        // Marking the binding dirty here makes the first pass apply selected, so a new root starts
        // not selected.
        invalidateAll();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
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
        // Comparing with Boolean.TRUE keeps a null variable from throwing on unboxing.
        getRoot().setSelected(Boolean.TRUE.equals(this.mSelected));
    }
}
