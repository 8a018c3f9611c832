/*
 * mapBindings walks the inflated tree once and fills a ten-slot array from the include and id
 * tables, and the private constructor casts slots 1 to 9 into the base fields. A single dirty bit,
 * read and written under the instance lock, records whether a rebind is due. invalidateAll,
 * setLifecycleOwner and executeBindings each forward to the toolbar binding, so the included
 * layout is invalidated, observed and bound together with this one.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.analytics5.Id;
import app.analytics5.Layout;
import app.bridavia.ToolbarBinding;

/**
 * Binds the views of bridavia_fragment_start: the root takes slot 0, the views follow in field order,
 * each included layout binding in its own slot. No view has a bound expression,
 * so a rebind only passes on to the included bindings.
 */
public class FragmentStartBindingImpl extends FragmentStartBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Ten slots cover the root, the included toolbar and eight views with ids, and this count
        // must equal the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"bridavia_toolbar_ebt"}, new int[]{1},
                new int[]{Layout.bridavia_toolbar_ebt});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor; for example,
        // etEmail in slot 3 becomes the AppCompatEditText argument. A mismatch puts the wrong view
        // in a field or throws ClassCastException.
        sViewsWithIds.put(Id.scrollView, 2);
        sViewsWithIds.put(Id.etEmail, 3);
        sViewsWithIds.put(Id.tvEmailError, 4);
        sViewsWithIds.put(Id.layoutAcceptTerms, 5);
        sViewsWithIds.put(Id.cbAcceptTerms, 6);
        sViewsWithIds.put(Id.tvTermsOfService, 7);
        sViewsWithIds.put(Id.btnProceed, 8);
        sViewsWithIds.put(Id.btnMoreInfo, 9);
    }

    public FragmentStartBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private FragmentStartBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ToolbarBinding) bindings[1], (ScrollView) bindings[2],
                (AppCompatEditText) bindings[3], (AppCompatTextView) bindings[4],
                (LinearLayout) bindings[5], (AppCompatCheckBox) bindings[6],
                (AppCompatTextView) bindings[7], (AppCompatButton) bindings[8],
                (AppCompatButton) bindings[9]);
        // Marks the toolbar binding as contained in this one, so the two are handled as parent and
        // child.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        // The binding starts dirty so the first frame runs executeBindings, which also binds the
        // toolbar.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the toolbar runs, so an invalidateAll arriving meanwhile
            // sets it again and is not lost.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
