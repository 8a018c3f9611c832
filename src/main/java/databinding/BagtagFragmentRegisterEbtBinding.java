/*
 * Declares the views of bagtag_fragment_register_ebt as public final fields, each set once by the
 * constructor. The static inflate supplies the default binding component and goes through
 * inflateWithBinding, which lets the data-binding library inflate the layout and casts the binding
 * it returns to this type. toolbar, layoutRegisterEbtInfo and layoutEbtText hold bindings of
 * included layouts rather than views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.analytics5.Layout;
import app.bridavia.BridaviaLayoutEbtInfoBinding;
import app.bridavia.BridaviaLayoutEbtTextBinding;
import app.bridavia.ToolbarBinding;

/**
 * Binding of the bagtag_fragment_register_ebt layout.
 */
public abstract class BagtagFragmentRegisterEbtBinding extends ViewDataBinding {
    public final ToolbarBinding toolbar;
    public final AppCompatImageView ivDeviceStatus;
    public final BridaviaLayoutEbtInfoBinding layoutRegisterEbtInfo;
    public final BridaviaLayoutEbtTextBinding layoutEbtText;
    public final LinearLayout layoutEbtInstructions;
    /**
     * A ConstraintLayout Group, so one visibility change shows or hides every view it refers to.
     */
    public final Group updateProgressGroup;
    public final ProgressBar pbUpdatingTag;
    public final AppCompatTextView tvRegisterProgress;
    public final AppCompatImageView ivRegisterResult;
    public final AppCompatButton btnTryAgain;
    public final AppCompatButton btnCloseFramework;

    /**
     * Receives views that are already looked up; localFieldCount, the number of observable fields
     * the binding tracks, goes straight to ViewDataBinding.
     */
    protected BagtagFragmentRegisterEbtBinding(Object bindingComponent, View view,
            int localFieldCount, ToolbarBinding toolbar, AppCompatImageView ivDeviceStatus,
            BridaviaLayoutEbtInfoBinding layoutRegisterEbtInfo,
            BridaviaLayoutEbtTextBinding layoutEbtText, LinearLayout layoutEbtInstructions,
            Group updateProgressGroup, ProgressBar pbUpdatingTag,
            AppCompatTextView tvRegisterProgress, AppCompatImageView ivRegisterResult,
            AppCompatButton btnTryAgain, AppCompatButton btnCloseFramework) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.ivDeviceStatus = ivDeviceStatus;
        this.layoutRegisterEbtInfo = layoutRegisterEbtInfo;
        this.layoutEbtText = layoutEbtText;
        this.layoutEbtInstructions = layoutEbtInstructions;
        this.updateProgressGroup = updateProgressGroup;
        this.pbUpdatingTag = pbUpdatingTag;
        this.tvRegisterProgress = tvRegisterProgress;
        this.ivRegisterResult = ivRegisterResult;
        this.btnTryAgain = btnTryAgain;
        this.btnCloseFramework = btnCloseFramework;
    }

    public static BagtagFragmentRegisterEbtBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Takes the component DataBindingUtil holds by default, so callers need not pass one.
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; inflate reaches the same code with the default component filled in.
     */
    @Deprecated
    public static BagtagFragmentRegisterEbtBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // inflateInternal picks the binding registered for the layout id, and the cast holds only
        // when that binding extends this class.
        return (BagtagFragmentRegisterEbtBinding) ViewDataBinding.inflateInternal(inflater, Layout.bagtag_fragment_register_ebt, parent,
                attachToParent, bindingComponent);
    }
}
