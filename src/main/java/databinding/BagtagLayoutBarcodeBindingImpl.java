/*
 * Fills the barcode binding's fields from the inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings collect the root and the fifteen id-bearing views listed in
 * sViewsWithIds into a 16-slot array. The private constructor casts slots 1 to 15 into the fields,
 * tags the root and marks the binding dirty. mDirtyFlags, guarded by the binding's lock, is the
 * only state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.analytics5.Id;

/**
 * Binds the views of bagtag_layout_barcode: the root takes slot 0, the views follow in field order. No view has a bound expression,
 * so a rebind has nothing to apply.
 */
public class BagtagLayoutBarcodeBindingImpl extends BagtagLayoutBarcodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the constructor parameter order; changing one means changing the
        // matching cast below.
        sViewsWithIds.put(Id.tvName, 1);
        sViewsWithIds.put(Id.tvBookingProvider, 2);
        sViewsWithIds.put(Id.labelFirst, 3);
        sViewsWithIds.put(Id.tvFirstFlightCode, 4);
        sViewsWithIds.put(Id.tvFirstDestination, 5);
        sViewsWithIds.put(Id.tvFirstFlightDate, 6);
        sViewsWithIds.put(Id.labelSecond, 7);
        sViewsWithIds.put(Id.tvSecondFlightCode, 8);
        sViewsWithIds.put(Id.tvSecondDestination, 9);
        sViewsWithIds.put(Id.tvSecondFlightDate, 10);
        sViewsWithIds.put(Id.labelThird, 11);
        sViewsWithIds.put(Id.tvThirdFlightCode, 12);
        sViewsWithIds.put(Id.tvThirdDestination, 13);
        sViewsWithIds.put(Id.tvThirdFlightDate, 14);
        sViewsWithIds.put(Id.layoutThird, 15);
    }

    public BagtagLayoutBarcodeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 16 slots: the root in slot 0 plus the fifteen views in slots 1 to 15.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private BagtagLayoutBarcodeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root, is skipped; a view whose type differs from its cast fails here with
        // ClassCastException.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14], (LinearLayout) bindings[15]);
        setRootTag(view);
        // With no children, this only sets the flag and requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no included bindings to consult, so only this binding's flag decides.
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
            // Clearing the flag is the whole pass; there are no expressions to apply to the views.
            this.mDirtyFlags = 0L;
        }
    }
}
