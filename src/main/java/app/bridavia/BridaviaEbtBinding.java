/*
 * Declares typed references to the views and child bindings of the bridavia_ebt layout, plus two
 * static factories that build the binding. inflate forwards to inflateWithBinding with the default
 * binding component. That method inflates Layout.bridavia_ebt through ViewDataBinding and casts
 * the result to this type. BridaviaEbtBindingImpl fills every field once through the protected
 * constructor, and the fields never change afterwards.
 */
package app.bridavia;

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

/**
 * Binding for the bridavia_ebt layout. It exposes the layout's views and three included
 * sub-bindings.
 */
public abstract class BridaviaEbtBinding extends ViewDataBinding {
    public final AppCompatButton firstButton;
    public final AppCompatImageView firstIcon;
    public final LinearLayout contentLayout;
    /**
     * ebtInfoInclude, ebtTextInclude and toolbarInclude hold child bindings rather than views.
     * BridaviaEbtBindingImpl forwards invalidation, the lifecycle owner, pending checks and
     * execution to these three.
     */
    public final BridaviaLayoutEbtInfoBinding ebtInfoInclude;
    public final BridaviaEbtTextBinding ebtTextInclude;
    public final Group group;
    public final AppCompatButton secondButton;
    public final AppCompatImageView secondIcon;
    public final View divider;
    public final ProgressBar progressBar;
    public final ToolbarBinding toolbarInclude;
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field order. BridaviaEbtBindingImpl passes views in this
     * order by array index, so both must change together.
     */
    protected BridaviaEbtBinding(Object bindingComponent, View view, int i, AppCompatButton firstButton, AppCompatButton secondButton, AppCompatImageView firstIcon, AppCompatImageView secondIcon, LinearLayout contentLayout, View divider, BridaviaEbtTextBinding ebtTextInclude, BridaviaLayoutEbtInfoBinding ebtInfoInclude, ProgressBar progressBar, ToolbarBinding toolbarInclude, AppCompatTextView titleText, Group group) {
        // The int argument goes straight to ViewDataBinding. BridaviaEbtBindingImpl passes 3.
        super(bindingComponent, view, i);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.ebtTextInclude = ebtTextInclude;
        this.ebtInfoInclude = ebtInfoInclude;
        this.progressBar = progressBar;
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.group = group;
    }

    /**
     * Overload of inflateWithBinding that passes DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static BridaviaEbtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithBinding(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BridaviaEbtBinding inflateWithBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        // inflateInternal attaches the inflated tree to viewGroup only when z is true. The Java
        // cast throws ClassCastException if the binding built for Layout.bridavia_ebt is not a
        // BridaviaEbtBinding.
        return (BridaviaEbtBinding) ViewDataBinding.inflateInternal(layoutInflater, Layout.bridavia_ebt, viewGroup, z, bindingComponent);
    }
}
