/*
 * Turns an inflated bagtag_fragment_register_ebt tree into its binding. Static tables give each
 * include and each plain view a slot, the public constructor fills a 12-slot array from them, and
 * the private constructor hands the slots to the parent class. invalidateAll, hasPendingBindings
 * and executeBindings deal with this binding's dirty flag first, then with the includes in
 * toolbar, info, text order.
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
import app.bridavia.BridaviaLayoutEbtTextBinding;
import app.bridavia.ToolbarBinding;

/**
 * Binds the views of bagtag_fragment_register_ebt: the root takes slot 0, the views follow in field order,
 * each included layout binding in its own slot. No view has a bound expression,
 * so a rebind only passes on to the included bindings.
 */
public class BagtagFragmentRegisterEbtBindingImpl extends BagtagFragmentRegisterEbtBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 set means a rebind is owed; the field is read and written only under the lock on this.
     */
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The includes sit under the root, slot 0, and land in slots 1, 3 and 4, the same slots
        // the private constructor casts to binding types.
        sIncludes.setIncludes(0,
                new String[]{"bridavia_toolbar_ebt", "bridavia_layout_ebt_info", "bridavia_layout_ebt_text"},
                new int[]{1, 3, 4},
                new int[]{Layout.bridavia_toolbar_ebt, Layout.bridavia_layout_ebt_info, Layout.bridavia_layout_ebt_text});
        sViewsWithIds = new SparseIntArray();
        // Slot 2, here ivDeviceStatus, and slots 5 to 11 go to plain views; adding a view needs a
        // slot here, a matching cast and a larger count in both places that say 12.
        sViewsWithIds.put(Id.ivDeviceStatus, 2);
        sViewsWithIds.put(Id.layoutEbtInstructions, 5);
        sViewsWithIds.put(Id.updateProgressGroup, 6);
        sViewsWithIds.put(Id.pbUpdatingTag, 7);
        sViewsWithIds.put(Id.tvRegisterProgress, 8);
        sViewsWithIds.put(Id.ivRegisterResult, 9);
        sViewsWithIds.put(Id.btnTryAgain, 10);
        sViewsWithIds.put(Id.btnCloseFramework, 11);
    }

    public BagtagFragmentRegisterEbtBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Walks the tree once; slot 0 gets the root, which is passed on as view and not read from
        // the array again.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private BagtagFragmentRegisterEbtBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 0 observable fields; a view of another type at a mapped id makes its cast throw
        // ClassCastException.
        super(bindingComponent, view, 0, (ToolbarBinding) bindings[1],
                (AppCompatImageView) bindings[2], (BridaviaLayoutEbtInfoBinding) bindings[3],
                (BridaviaLayoutEbtTextBinding) bindings[4], (LinearLayout) bindings[5],
                (Group) bindings[6], (ProgressBar) bindings[7], (AppCompatTextView) bindings[8],
                (AppCompatImageView) bindings[9], (AppCompatButton) bindings[10],
                (AppCompatButton) bindings[11]);
        setContainedBinding(this.toolbar);
        setContainedBinding(this.layoutRegisterEbtInfo);
        setContainedBinding(this.layoutEbtText);
        // Tags the root view with this binding so it can be found again from the view;
        // invalidateAll then requests the first rebind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads this binding's own flag under the lock, and asks the includes only when the flag
        // is clear, outside the lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings() || this.layoutRegisterEbtInfo.hasPendingBindings() || this.layoutEbtText.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        this.layoutRegisterEbtInfo.invalidateAll();
        this.layoutEbtText.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the owner on after the parent stores it, so the includes observe with the same
        // owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.layoutRegisterEbtInfo.setLifecycleOwner(lifecycleOwner);
        this.layoutEbtText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag before the includes run, so an invalidateAll that arrives during
            // their binding sets it again rather than being lost.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.layoutRegisterEbtInfo);
        ViewDataBinding.executeBindingsOn(this.layoutEbtText);
    }
}
