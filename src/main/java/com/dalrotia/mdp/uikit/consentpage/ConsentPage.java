/*
 * A page made of a header, a primary action button, a secondary text action and a body area, all
 * inflated into this view. The fields are final and fixed in the constructor, so callers reach the
 * children only through the getters. Once the fields are set, the constructor styles the body
 * background and the secondary text from theme keys.
 */
package com.dalrotia.mdp.uikit.consentpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CustomHeaderPageBinding;

import app.style.TextStyler;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.customheader.CustomHeader;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentPage extends ConstraintLayout {
    /**
     * The binding is kept, but it is read only in the constructor.
     */
    private final CustomHeaderPageBinding binding;
    private final CustomHeader launchPageHeader;
    private final ActionButton primaryButton;
    private final TextView secondaryButton;
    private final View mainLayout;


    public final CustomHeader getLaunchPageHeader() {
        return this.launchPageHeader;
    }

    public final View getMainLayout() {
        return this.mainLayout;
    }

    public final ActionButton getPrimaryButton() {
        return this.primaryButton;
    }

    public final TextView getSecondaryButton() {
        return this.secondaryButton;
    }


    public ConsentPage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // With attachToParent true this view becomes the parent, so the inflated children are laid
        // out inside it directly.
        CustomHeaderPageBinding inflate = CustomHeaderPageBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        CustomHeader customHeader = this.binding.customHeader;
        Intrinsics.checkNotNullExpressionValue(customHeader, "binding.header");
        this.launchPageHeader = customHeader;
        ActionButton actionButton = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.btPrimaryAction");
        this.primaryButton = actionButton;
        // secondaryButton is the binding's messageText TextView, which callers use as the
        // secondary action.
        TextView textView = this.binding.messageText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSecondaryAction");
        this.secondaryButton = textView;
        // The field has the type View, so callers get only View methods on the body layout unless
        // they cast.
        ConstraintLayout constraintLayout = this.binding.bodyLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.mainLayout");
        this.mainLayout = constraintLayout;
        // styleViews must run last because it reads mainLayout and secondaryButton, which stay
        // null until they are assigned above.
        styleViews();
    }

    private final void styleViews() {
        TextStyler.applyBackground(this.mainLayout, "pageBg");
        TextStyler.applyTextStyle(this.secondaryButton, "preferences_blue", getContext());
    }
}
