/*
 * Declares the typed face of the bagtag_fragment_update_ebt layout's data binding, with one public
 * final field per view or included layout, each filled once by a subclass constructor. Callers
 * start with inflate, which goes to inflateWithBinding with the default binding component. That
 * method asks ViewDataBinding.inflateInternal to inflate the layout and build its binding, then
 * casts the result to this type.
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
import app.bridavia.ToolbarBinding;

/**
 * Binding of the bagtag_fragment_update_ebt layout.
 */
public abstract class BagtagFragmentUpdateEbtBinding extends ViewDataBinding {
    /**
     * The first three fields are bindings of included layouts rather than views, so their own
     * views sit one level deeper, for example layoutBarcode.tvName.
     */
    public final ToolbarBinding toolbar;
    public final BridaviaLayoutEbtInfoBinding layoutUpdateEbtInfo;
    public final BagtagLayoutBarcodeBinding layoutBarcode;
    /**
     * From here on the fields are plain views, typed as the widget classes the layout uses.
     */
    public final LinearLayout layoutEbtInstructions;
    public final Group updateProgressGroup;
    public final ProgressBar pbUpdatingTag;
    public final AppCompatTextView tvUpdateProgress;
    public final AppCompatImageView ivUpdateResult;
    public final AppCompatButton btnTryAgain;
    public final AppCompatButton btnCloseFramework;
    public final AppCompatButton btnCheckInMoreBags;

    /**
     * Protected, so only a subclass builds it; localFieldCount goes to ViewDataBinding as the
     * number of observable fields tracked, and each view argument is stored as given, with no null
     * checks.
     */
    protected BagtagFragmentUpdateEbtBinding(Object bindingComponent, View view,
            int localFieldCount, ToolbarBinding toolbar,
            BridaviaLayoutEbtInfoBinding layoutUpdateEbtInfo,
            BagtagLayoutBarcodeBinding layoutBarcode, LinearLayout layoutEbtInstructions,
            Group updateProgressGroup, ProgressBar pbUpdatingTag,
            AppCompatTextView tvUpdateProgress, AppCompatImageView ivUpdateResult,
            AppCompatButton btnTryAgain, AppCompatButton btnCloseFramework,
            AppCompatButton btnCheckInMoreBags) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.layoutUpdateEbtInfo = layoutUpdateEbtInfo;
        this.layoutBarcode = layoutBarcode;
        this.layoutEbtInstructions = layoutEbtInstructions;
        this.updateProgressGroup = updateProgressGroup;
        this.pbUpdatingTag = pbUpdatingTag;
        this.tvUpdateProgress = tvUpdateProgress;
        this.ivUpdateResult = ivUpdateResult;
        this.btnTryAgain = btnTryAgain;
        this.btnCloseFramework = btnCloseFramework;
        this.btnCheckInMoreBags = btnCheckInMoreBags;
    }

    /**
     * Shortcut that binds with DataBindingUtil.getDefaultComponent(); attachToParent follows the
     * usual LayoutInflater meaning for parent.
     */
    public static BagtagFragmentUpdateEbtBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BagtagFragmentUpdateEbtBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The cast succeeds only when the binding the library builds for
        // Layout.bagtag_fragment_update_ebt is this type or a subclass; any other result fails
        // here with ClassCastException.
        return (BagtagFragmentUpdateEbtBinding) ViewDataBinding.inflateInternal(inflater, Layout.bagtag_fragment_update_ebt, parent,
                attachToParent, bindingComponent);
    }
}
