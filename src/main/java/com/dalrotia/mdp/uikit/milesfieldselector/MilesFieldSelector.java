/*
 * Builds a settings-style selector row that adds a progress bar, a second text and a Switch to
 * FieldSelector's text, icon, icon frame and arrow. The constructor inflates SettingsItemBinding
 * into itself, stores it, copies seven children through setters that reject null, and then sets a
 * bordered, shadowed widget background on itself. No listener or state is attached to the switch
 * or the progress bar here, and the getters return their fields without checks.
 */
package com.dalrotia.mdp.uikit.milesfieldselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SettingsItemBinding;

import drawable.BackgroundDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class MilesFieldSelector extends ConstraintLayout {
    private TextView B;
    private ImageView C;
    private FrameLayout D;
    private ImageView E;
    private ProgressBar F;
    private TextView G;
    private Switch H;
    /**
     * Set once in the constructor; the seven view fields above are all taken from it.
     */
    private SettingsItemBinding I;

    public MilesFieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaching to this view makes the inflated children part of this row without a separate
        // addView.
        SettingsItemBinding inflate = SettingsItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        // Must precede the getBinding() reads that follow, which would otherwise fail on a null
        // binding.
        setBinding(inflate);
        TextView textView = getBinding().statusText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.milesFieldSelectorText");
        setFieldSelectorText(textView);
        ImageView imageView = getBinding().badgeImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.icon");
        setFieldSelectorIcon(imageView);
        FrameLayout frameLayout = getBinding().frameContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.iconFrame");
        setFieldSelectorIconFrame(frameLayout);
        ImageView imageView2 = getBinding().avatarImage;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.fieldSelectorArrow");
        setFieldSelectorArrow(imageView2);
        ProgressBar progressBar = getBinding().loadingBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.milesProgressBar");
        setMilesFieldSelectorProgressBar(progressBar);
        TextView textView2 = getBinding().detailText;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.redeemMilesText");
        setRedeemMilesText(textView2);
        // android.widget.Switch is the framework class; its checked state is left as the layout
        // defines it.
        Switch switchView = getBinding().enabledSwitch;
        Intrinsics.checkNotNullExpressionValue(switchView, "binding.toggleRedeemMiles");
        setToggleRedeemMiles(switchView);
        // Same arguments as FieldSelector's background, so the two selectors render the same
        // border, fill and shadow; the corner type is null and no radius is set.
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow", null, 0.0f, 48, null);
        setBackground(backgroundDrawable);
    }

    public final void setBinding(SettingsItemBinding settingsItemBinding) {
        Intrinsics.checkNotNullParameter(settingsItemBinding, "<set-?>");
        this.I = settingsItemBinding;
    }

    public final void setFieldSelectorArrow(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.E = imageView;
    }

    public final void setFieldSelectorIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.C = imageView;
    }

    public final void setFieldSelectorIconFrame(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.D = frameLayout;
    }

    public final void setFieldSelectorText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.B = textView;
    }

    public final void setMilesFieldSelectorProgressBar(ProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.F = progressBar;
    }

    public final void setRedeemMilesText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.G = textView;
    }

    /**
     * Rejects null through checkNotNullParameter, as every setter here does, so a stored view is
     * non-null once assigned.
     */
    public final void setToggleRedeemMiles(Switch switchView) {
        Intrinsics.checkNotNullParameter(switchView, "<set-?>");
        this.H = switchView;
    }


    public final SettingsItemBinding getBinding() {
        return this.I;
    }

    public final ImageView getFieldSelectorArrow() {
        return this.E;
    }

    public final ImageView getFieldSelectorIcon() {
        return this.C;
    }

    public final FrameLayout getFieldSelectorIconFrame() {
        return this.D;
    }

    public final TextView getFieldSelectorText() {
        return this.B;
    }

    /**
     * Returned as stored; showing or hiding the bar is left to the caller.
     */
    public final ProgressBar getMilesFieldSelectorProgressBar() {
        return this.F;
    }

    public final TextView getRedeemMilesText() {
        return this.G;
    }

    /**
     * Returned unchecked; callers attach any change listener to this Switch themselves.
     */
    public final Switch getToggleRedeemMiles() {
        return this.H;
    }
}
