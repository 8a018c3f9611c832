/*
 * Builds the bridavia_ebt binding and keeps its three child bindings in step with it. The
 * constructor maps the view tree into a 14-slot array and passes those views to the parent
 * constructor, then calls invalidateAll. invalidateAll sets the single dirty bit, 8, in
 * mDirtyFlags and invalidates each child. executeBindings clears that bit, sets two placeholder
 * strings on the text child, and then runs each child. mDirtyFlags is only read or written while
 * holding this object's monitor.
 */
package app.bridavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.analytics5.Id;
import app.analytics5.Layout;
import app.analytics5.Strings;

public class BridaviaEbtBindingImpl extends BridaviaEbtBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * These are the root ConstraintLayout in slot 0 and the inner ConstraintLayout in slot 1. The
     * included layouts live inside the inner one.
     */
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;

    /**
     * Returns true as soon as this binding's own flags are non-zero. That check runs under the
     * lock. If the flags are zero, it asks each child in turn, outside the lock.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarInclude.hasPendingBindings() || this.ebtTextInclude.hasPendingBindings() || this.ebtInfoInclude.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The flag is assigned rather than OR-ed in, because executeBindings tests only bit 8.
            // No earlier value needs to be kept.
            this.mDirtyFlags = 8L;
        }
        this.toolbarInclude.invalidateAll();
        this.ebtTextInclude.invalidateAll();
        this.ebtInfoInclude.invalidateAll();
        // requestRebind schedules a later pass instead of binding immediately, so all three
        // children are already invalidated when that pass runs them.
        requestRebind();
    }

    /**
     * Each child gets the same owner as this binding, so LiveData-style observation in the
     * includes follows the same lifecycle.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.ebtTextInclude.setLifecycleOwner(lifecycleOwner);
        this.ebtInfoInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step. An invalidateAll that arrives during
        // execution therefore sets them again for another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The placeholder texts are only set on the full rebind requested by invalidateAll().
        if ((dirtyFlags & 8) != 0) {
            this.ebtTextInclude.setRefundCommentPlaceholder(getRoot().getResources().getString(Strings.bt_ebt_refund_comment_placeholder));
            this.ebtTextInclude.setEmailPlaceholder(getRoot().getResources().getString(Strings.bt_email_placeholder));
        }
        // executeBindingsOn runs each child's pending work inside this pass, in the order toolbar,
        // text, info.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
        ViewDataBinding.executeBindingsOn(this.ebtTextInclude);
        ViewDataBinding.executeBindingsOn(this.ebtInfoInclude);
    }

    static {
        // There are fourteen slots, 0 to 13, matching the 14 given to mapBindings. setIncludes(1,
        // ...) says the three includes sit inside slot 1 and land in slots 3, 4 and 5, in the
        // order toolbar, text, info.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"bridavia_toolbar_ebt", "bridavia_layout_ebt_text", "bridavia_layout_ebt_info"}, new int[]{3, 4, 5}, new int[]{Layout.bridavia_toolbar_ebt, Layout.bridavia_layout_ebt_text, Layout.bridavia_layout_ebt_info});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Views found by id fill slots 2 and 6 to 13. The private constructor reads them back by
        // these indexes, so moving an id here means moving the matching cast there.
        viewsWithIds.put(Id.divider, 2);
        sViewsWithIds.put(Id.firstIcon, 6);
        sViewsWithIds.put(Id.progressBar, 7);
        sViewsWithIds.put(Id.secondIcon, 8);
        sViewsWithIds.put(Id.titleText, 9);
        sViewsWithIds.put(Id.contentLayout, 10);
        sViewsWithIds.put(Id.firstButton, 11);
        sViewsWithIds.put(Id.secondButton, 12);
        sViewsWithIds.put(Id.group, 13);
    }

    /**
     * mapBindings walks the view tree and returns the 14-slot array that the private constructor
     * casts slot by slot.
     */
    public BridaviaEbtBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private BridaviaEbtBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the parent's parameter order. For example, slot 11 becomes firstButton,
        // slot 12 secondButton, slot 6 firstIcon and slot 3 toolbarInclude.
        super(bindingComponent, view, 3, (AppCompatButton) bindings[11], (AppCompatButton) bindings[12], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (LinearLayout) bindings[10], (View) bindings[2], (BridaviaEbtTextBinding) bindings[4], (BridaviaLayoutEbtInfoBinding) bindings[5], (ProgressBar) bindings[7], (ToolbarBinding) bindings[3], (AppCompatTextView) bindings[9], (Group) bindings[13]);
        // The -1 is overwritten when invalidateAll() sets the flags to 8 at the end of the constructor.
        this.mDirtyFlags = -1L;
        // setContainedBinding links each child to this binding, so a rebind request from a child
        // is routed through this parent.
        setContainedBinding(this.ebtTextInclude);
        setContainedBinding(this.ebtInfoInclude);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[1];
        this.mboundView1 = constraintLayout2;
        constraintLayout2.setTag(null);
        setContainedBinding(this.toolbarInclude);
        // setRootTag stores this binding on the root view. invalidateAll comes last because it
        // calls into the three children, which must already be assigned.
        setRootTag(view);
        invalidateAll();
    }
}
