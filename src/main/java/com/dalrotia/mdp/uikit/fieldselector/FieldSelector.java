/*
 * Builds a selector row that inflates FrameImageBinding into itself, keeps its text, icon, icon
 * frame and arrow views in private fields, and gives itself a bordered, shadowed widget
 * background. The constructor stores the binding before reading from it, then fills each view
 * field through a setter that rejects null. The getters return the fields without checks, so they
 * give back whatever the setters last stored.
 */
package com.dalrotia.mdp.uikit.fieldselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FrameImageBinding;

import drawable.BackgroundDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class FieldSelector extends ConstraintLayout {
    private TextView B;
    private ImageView C;
    private FrameLayout D;
    private ImageView E;
    private FrameImageBinding F;

    public FieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaching to this view adds the inflated children immediately, so they are on screen
        // without a separate addView.
        FrameImageBinding inflate = FrameImageBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        // Has to come before the getBinding() reads below, which would otherwise hit a null
        // binding.
        setBinding(inflate);
        TextView textView = getBinding().titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.fieldSelectorText");
        setFieldSelectorText(textView);
        ImageView imageView = getBinding().badgeImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.icon");
        setFieldSelectorIcon(imageView);
        FrameLayout frameLayout = getBinding().frameLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.iconFrame");
        setFieldSelectorIconFrame(frameLayout);
        ImageView imageView2 = getBinding().image;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.fieldSelectorArrow");
        setFieldSelectorArrow(imageView2);
        // The background goes on this view itself, not a child; it passes null as the corner type
        // and sets no radius or elevation, unlike the tile drawables in ExpiringMilesBox and
        // MilesBox.
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow", null, 0.0f, 48, null);
        setBackground(backgroundDrawable);
    }

    public final void setBinding(FrameImageBinding frameImageBinding) {
        Intrinsics.checkNotNullParameter(frameImageBinding, "<set-?>");
        this.F = frameImageBinding;
    }

    /**
     * Setters swap only the stored reference; the view already in the layout is not replaced or
     * removed.
     */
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


    public final FrameImageBinding getBinding() {
        return this.F;
    }

    /**
     * The getters do no null check, unlike those in ExpiringMilesBox.
     */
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
}
