/*
 * Compound view that inflates a radio layout into itself and exposes the holder, the title and the
 * TabSelector through accessors. The constructor does all of the wiring. It inflates with
 * attachToParent true, so the inflated views become children of this ConstraintLayout, copies
 * three views out of the binding, and then styles the title. Each view getter throws
 * UninitializedPropertyAccessException while its field is null, so the setters must run before any
 * getter, and the constructor keeps that order.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.tabselector.TabSelector;

import app.binding.RadioBinding;
import app.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class RadioSelectorView extends ConstraintLayout {
    private final Context context;

    
    public RadioSelectorView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        RadioBinding radioBinding = RadioBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(radioBinding, "inflate(LayoutInflater.from(context), this, true)");
        // The views are copied out of the binding right after inflation. applyTitleStyle at the
        // end reads radioTitle through its getter, so it has to come after setRadioTitle.
        this.binding = radioBinding;
        ConstraintLayout constraintLayout = radioBinding.radioHolder;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.radioHolder");
        setRadioHolder(constraintLayout);
        TextView textView = radioBinding.radioTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.radioTitle");
        setRadioTitle(textView);
        TabSelector tabSelector = radioBinding.radioView;
        Intrinsics.checkNotNullExpressionValue(tabSelector, "binding.radioView");
        setRadioView(tabSelector);
        applyTitleStyle();
    }

    
    /**
     * Assigned in the constructor. setBinding swaps only this reference and leaves radioHolder,
     * radioTitle and radioView pointing at the views from the first inflation.
     */
    private RadioBinding binding;

    public final void setBinding(RadioBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final RadioBinding getBinding() {
        return this.binding;
    }

    public ConstraintLayout radioHolder;

    public void setRadioHolder(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.radioHolder = constraintLayout;
    }

    /**
     * The public field can be read directly and may be null. This getter instead throws, naming
     * the property, if nothing has been stored yet.
     */
    public ConstraintLayout getRadioHolder() {
        ConstraintLayout constraintLayout = this.radioHolder;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("radioHolder");
        return null;
    }

    public TextView radioTitle;

    public void setRadioTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.radioTitle = textView;
    }

    public TextView getRadioTitle() {
        TextView textView = this.radioTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("radioTitle");
        return null;
    }

    public TabSelector radioView;

    public void setRadioView(TabSelector tabSelector) {
        Intrinsics.checkNotNullParameter(tabSelector, "<set-?>");
        this.radioView = tabSelector;
    }

    public TabSelector getRadioView() {
        TabSelector tabSelector = this.radioView;
        if (tabSelector != null) {
            return tabSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("radioView");
        return null;
    }

    /**
     * Goes through getRadioTitle, so calling it before the title is stored throws instead of
     * passing null to the styler.
     */
    private final void applyTitleStyle() {
        TextView radioTitle = getRadioTitle();
        TextStyler.applyStyle(radioTitle, "inputTextTitle", this.context);
    }
}
