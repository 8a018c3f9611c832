/*
 * Declares the typed view handles of the start screen and the two inflate entry points that create
 * its concrete data binding. inflate passes the default binding component to inflateWithBinding,
 * which asks ViewDataBinding.inflateInternal to inflate the layout and build the binding class
 * registered for it, then narrows the result to this type. The fields are final and set once in
 * the constructor, so a subclass must locate every view before calling it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.analytics5.Layout;
import app.bridavia.ToolbarBinding;

/**
 * Binding of the bridavia_fragment_start layout.
 */
public abstract class FragmentStartBinding extends ViewDataBinding {
    /**
     * An included layout, so it is held as its own binding rather than as a view, and its views
     * are reached through that binding.
     */
    public final ToolbarBinding toolbar;
    public final ScrollView scrollView;
    public final AppCompatEditText etEmail;
    public final AppCompatTextView tvEmailError;
    public final LinearLayout layoutAcceptTerms;
    public final AppCompatCheckBox cbAcceptTerms;
    public final AppCompatTextView tvTermsOfService;
    public final AppCompatButton btnProceed;
    public final AppCompatButton btnMoreInfo;

    /**
     * localFieldCount is the number of observable objects the subclass tracks, and it is forwarded
     * unchanged to ViewDataBinding.
     */
    protected FragmentStartBinding(Object bindingComponent, View view, int localFieldCount,
            ToolbarBinding toolbar, ScrollView scrollView, AppCompatEditText etEmail,
            AppCompatTextView tvEmailError, LinearLayout layoutAcceptTerms,
            AppCompatCheckBox cbAcceptTerms, AppCompatTextView tvTermsOfService,
            AppCompatButton btnProceed, AppCompatButton btnMoreInfo) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.etEmail = etEmail;
        this.tvEmailError = tvEmailError;
        this.layoutAcceptTerms = layoutAcceptTerms;
        this.cbAcceptTerms = cbAcceptTerms;
        this.tvTermsOfService = tvTermsOfService;
        this.btnProceed = btnProceed;
        this.btnMoreInfo = btnMoreInfo;
    }

    public static FragmentStartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStartBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The cast holds only when the class registered for this layout id extends this one;
        // otherwise it throws ClassCastException.
        return (FragmentStartBinding) ViewDataBinding.inflateInternal(inflater, Layout.bridavia_fragment_start, parent,
                attachToParent, bindingComponent);
    }
}
