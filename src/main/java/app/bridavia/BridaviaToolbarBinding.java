package app.bridavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.analytics5.Layout;

/**
 * Binding inflated from the bridavia_toolbar_screen layout. It wraps one included toolbar binding
 * plus its own buttons and texts.
 */
public abstract class BridaviaToolbarBinding extends ViewDataBinding {
    public final AppCompatButton backButton;
    public final AppCompatImageView helpImage;
    public final BridaviaToolbarLayoutBinding toolbarInclude;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * The constructor order is the back button, help image, include, title, subtitle.
     * BridaviaToolbarBindingImpl passes slots in this order.
     */
    protected BridaviaToolbarBinding(Object bindingComponent, View view, int i, AppCompatButton backButton, AppCompatImageView helpImage, BridaviaToolbarLayoutBinding toolbarInclude, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, view, i);
        this.backButton = backButton;
        this.helpImage = helpImage;
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static BridaviaToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithBinding(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BridaviaToolbarBinding inflateWithBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        // The result is cast to BridaviaToolbarBinding, so the layout must produce a binding of this
        // type.
        return (BridaviaToolbarBinding) ViewDataBinding.inflateInternal(layoutInflater, Layout.bridavia_toolbar_screen, viewGroup, z, bindingComponent);
    }
}
