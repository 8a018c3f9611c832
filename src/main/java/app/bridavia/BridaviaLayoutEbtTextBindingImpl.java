/*
 * Maps the text layout into an 18-slot array: the root LinearLayout in slot 0 and seventeen views
 * found by id in slots 1 to 17. The private constructor hands these to the parent constructor in
 * the parent's parameter order. invalidateAll sets the flag to 1 and requests a rebind, and
 * hasPendingBindings reports whether the flag is still set.
 */
package app.bridavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.analytics5.Id;

/**
 * This binding has no bound expressions. executeBindings() only clears the flag, and views are reached through
 * the public fields.
 */
public class BridaviaLayoutEbtTextBindingImpl extends BridaviaEbtTextBinding {
    /**
     * This is null because this layout has no includes of its own.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The slot order is unrelated to the field names. For example, eighthValue sits in slot 1
        // and fourthValue in slot 17.
        viewsWithIds.put(Id.eighthValue, 1);
        sViewsWithIds.put(Id.rowOne, 2);
        sViewsWithIds.put(Id.firstValue, 3);
        sViewsWithIds.put(Id.fifthValue, 4);
        sViewsWithIds.put(Id.sixthValue, 5);
        sViewsWithIds.put(Id.seventhValue, 6);
        sViewsWithIds.put(Id.rowTwo, 7);
        sViewsWithIds.put(Id.secondValue, 8);
        sViewsWithIds.put(Id.ninthValue, 9);
        sViewsWithIds.put(Id.tenthValue, 10);
        sViewsWithIds.put(Id.eleventhValue, 11);
        sViewsWithIds.put(Id.rowThree, 12);
        sViewsWithIds.put(Id.thirdValue, 13);
        sViewsWithIds.put(Id.twelfthValue, 14);
        sViewsWithIds.put(Id.thirteenthValue, 15);
        sViewsWithIds.put(Id.fourteenthValue, 16);
        sViewsWithIds.put(Id.fourthValue, 17);
    }

    /**
     * The 18 passed here must cover the highest slot mapped above, 17, plus the root in slot 0.
     */
    public BridaviaLayoutEbtTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private BridaviaLayoutEbtTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Trace of the mapping: slots 3, 8 and 13 become the first to third values, and slots 2, 7
        // and 12 become the three rows. Slot 17 becomes fourthValue, and slots 4, 5, 6, 1, 9, 10,
        // 11, 14, 15 and 16 become the fifth to fourteenth values. A wrong index between two text
        // views compiles and runs but binds the wrong view.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[13], (LinearLayout) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[12], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16]);
        // The -1 is overwritten when invalidateAll() sets the flag to 1.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // This is the last step, so the first pass is requested only after every field is
        // assigned.
        invalidateAll();
    }
}
