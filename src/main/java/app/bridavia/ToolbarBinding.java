/*
 * Declares the toolbar binding's typed view fields and its static inflate entry points. inflate
 * takes the default binding component and hands off to inflateWithBinding. That method inflates
 * Layout.bridavia_toolbar_ebt through ViewDataBinding.inflateInternal and casts the result.
 * ToolbarBindingImpl supplies the three view fields through the protected constructor.
 */
package app.bridavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.analytics5.Layout;

/**
 * Binding of the bridavia_toolbar_ebt layout: the framework screens' toolbar with its back and close buttons.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final ConstraintLayout toolbarLayout;
    public final ImageView btnBack;
    public final ImageView btnClose;

    protected ToolbarBinding(Object bindingComponent, View view, int localFieldCount,
            ConstraintLayout toolbarLayout, ImageView btnBack, ImageView btnClose) {
        // localFieldCount is the number of observable fields the binding tracks, and the
        // implementation passes 0.
        super(bindingComponent, view, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflateWithBinding(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarBinding inflateWithBinding(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The cast holds only if this layout resolves to a ToolbarBinding; otherwise it throws
        // ClassCastException here.
        return (ToolbarBinding) ViewDataBinding.inflateInternal(inflater, Layout.bridavia_toolbar_ebt, parent,
                attachToParent, bindingComponent);
    }
}
