/*
 * Fills the abstract binding's fields from the inflated view tree and keeps the included layouts
 * in step with it. The public constructor has ViewDataBinding.mapBindings walk the tree into a
 * 12-slot array, using sIncludes to place the three included bindings and sViewsWithIds to place
 * the eight id-bearing views. The private constructor then casts the slots into the fields, links
 * the included bindings, tags the root and marks everything dirty. mDirtyFlags is the only state,
 * read and written under the binding's own lock; invalidateAll sets it and forwards to the
 * children, and executeBindings clears it and runs the children.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.analytics5.Id;
import app.analytics5.Layout;
import app.bridavia.BridaviaLayoutEbtInfoBinding;
import app.bridavia.ToolbarBinding;

/**
 * Binds the views of bagtag_fragment_update_ebt: the root takes slot 0, the views follow in field order,
 * each included layout binding in its own slot. No view has a bound expression,
 * so a rebind only passes on to the included bindings.
 */
public class BagtagFragmentUpdateEbtBindingImpl extends BagtagFragmentUpdateEbtBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty state: 1 means the whole binding must rebind, 0 means this binding itself has nothing
     * pending.
     */
    private long mDirtyFlags;

    static {
        // 12 slots: root in 0, included layouts in 1 to 3, views in 4 to 11; it must match the
        // count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Index 0 names the root as the parent of the includes, so the three layouts land in slots
        // 1, 2 and 3 in array order.
        sIncludes.setIncludes(0,
                new String[]{"bridavia_toolbar_ebt", "bridavia_layout_ebt_info", "bagtag_layout_barcode"},
                new int[]{1, 2, 3},
                new int[]{Layout.bridavia_toolbar_ebt, Layout.bridavia_layout_ebt_info, Layout.bagtag_layout_barcode});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.layoutEbtInstructions, 4);
        sViewsWithIds.put(Id.updateProgressGroup, 5);
        sViewsWithIds.put(Id.pbUpdatingTag, 6);
        sViewsWithIds.put(Id.tvUpdateProgress, 7);
        sViewsWithIds.put(Id.ivUpdateResult, 8);
        sViewsWithIds.put(Id.btnTryAgain, 9);
        sViewsWithIds.put(Id.btnCloseFramework, 10);
        sViewsWithIds.put(Id.btnCheckInMoreBags, 11);
    }

    public BagtagFragmentUpdateEbtBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private BagtagFragmentUpdateEbtBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[0] is the root and is not passed on; localFieldCount 0 means no observable
        // fields are tracked.
        super(bindingComponent, view, 0, (ToolbarBinding) bindings[1],
                (BridaviaLayoutEbtInfoBinding) bindings[2],
                (BagtagLayoutBarcodeBinding) bindings[3], (LinearLayout) bindings[4],
                (Group) bindings[5], (ProgressBar) bindings[6], (AppCompatTextView) bindings[7],
                (AppCompatImageView) bindings[8], (AppCompatButton) bindings[9],
                (AppCompatButton) bindings[10], (AppCompatButton) bindings[11]);
        // Registers this binding as the container of each included binding, as the library expects
        // for includes.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.layoutUpdateEbtInfo);
        setContainedBinding(this.layoutBarcode);
        setRootTag(view);
        // Runs last, once every field is set, because invalidateAll dereferences the three
        // included bindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so the layout reports pending until
        // all three children are executed too.
        return this.toolbar.hasPendingBindings() || this.layoutUpdateEbtInfo.hasPendingBindings() || this.layoutBarcode.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Children are invalidated before requestRebind, so the scheduled pass finds them dirty as
        // well.
        this.toolbar.invalidateAll();
        this.layoutUpdateEbtInfo.invalidateAll();
        this.layoutBarcode.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to each child so the included bindings observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.layoutUpdateEbtInfo.setLifecycleOwner(lifecycleOwner);
        this.layoutBarcode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock first; the flag holds no per-field bits, so the children are
            // all that is left to run.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.layoutUpdateEbtInfo);
        ViewDataBinding.executeBindingsOn(this.layoutBarcode);
    }
}
