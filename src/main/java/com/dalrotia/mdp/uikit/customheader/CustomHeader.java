/*
 * A header banner view with a logo, a title and body text over a layered background. The
 * constructor inflates the layout into itself, keeps the four child views and styles both texts.
 * populate stores the background image, fills in the logo and the texts, then builds the container
 * background. That background has the image at the bottom and a partly transparent theme gradient
 * over it.
 */
package com.dalrotia.mdp.uikit.customheader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CustomHeaderBinding;

import app.style.StyleKit;
import app.style.TextStyler;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import kotlin.jvm.internal.Intrinsics;

public final class CustomHeader extends ConstraintLayout {
    private CustomHeaderBinding binding;
    private ConstraintLayout customHeaderContainer;
    private TextView customHeaderContent;
    private ImageView customHeaderLogo;
    private TextView customHeaderTitle;
    /**
     * Set only by populate; createBackgroundDrawable places it under the gradient.
     */
    private Drawable mainBackgroundDrawable;

    public final void setBinding(CustomHeaderBinding customHeaderBinding) {
        Intrinsics.checkNotNullParameter(customHeaderBinding, "<set-?>");
        this.binding = customHeaderBinding;
    }

    public final void setCustomHeaderContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.customHeaderContainer = constraintLayout;
    }

    public final void setCustomHeaderContent(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.customHeaderContent = textView;
    }

    public final void setCustomHeaderLogo(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.customHeaderLogo = imageView;
    }

    public final void setCustomHeaderTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.customHeaderTitle = textView;
    }

    public final CustomHeaderBinding getBinding() {
        return this.binding;
    }

    public final ConstraintLayout getCustomHeaderContainer() {
        return this.customHeaderContainer;
    }

    public final TextView getCustomHeaderContent() {
        return this.customHeaderContent;
    }

    public final ImageView getCustomHeaderLogo() {
        return this.customHeaderLogo;
    }

    public final TextView getCustomHeaderTitle() {
        return this.customHeaderTitle;
    }

    public CustomHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        CustomHeaderBinding inflate = CustomHeaderBinding.inflate(from, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, this, true)");
        this.binding = inflate;
        ConstraintLayout constraintLayout = inflate.customHeaderContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.customHeaderContainer");
        this.customHeaderContainer = constraintLayout;
        ImageView imageView = this.binding.appLogo;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.appLogo");
        this.customHeaderLogo = imageView;
        TextView textView = this.binding.customHeaderTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.customHeaderTitle");
        this.customHeaderTitle = textView;
        TextView textView2 = this.binding.customHeaderContent;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.customHeaderContent");
        this.customHeaderContent = textView2;
        bindTexts();
    }

    /**
     * A LayerDrawable draws its layers in array order, so the image sits at the bottom and the
     * gradient on top.
     */
    private final LayerDrawable createBackgroundDrawable() {
        GradientDrawable createGradientDrawable = createGradientDrawable("customHeaderBg");
        // An alpha of 204 out of 255 is 80% opacity, so the image shows faintly through the
        // gradient.
        createGradientDrawable.setAlpha(204);
        try {
            Drawable drawable = this.mainBackgroundDrawable;
            if (drawable == null) {
                // Throws when no main background drawable has been set yet
                Intrinsics.throwUninitializedPropertyAccessException("mainBackgroundDrawable");
                drawable = null;
            }
            Drawable[] drawables = new Drawable[]{drawable, createGradientDrawable};
            return new LayerDrawable(drawables);
        } catch (UninitializedPropertyAccessException e) {
            timber.log.Timber.tag("Initialization Error").d("Please set a main background drawable");
            GradientDrawable[] gradientDrawableArr = new GradientDrawable[]{createGradientDrawable};
            return new LayerDrawable(gradientDrawableArr);
        }
    }

    private final GradientDrawable createGradientDrawable(String colorKey) {
        StyleKit.Companion companion = StyleKit.Companion;
        // The first entry may be passed to Color.parseColor, so entries must be in a form it
        // accepts, such as "#RRGGBB"; an unparseable one throws IllegalArgumentException.
        List<String> resolveColorList = companion.resolveColorList(colorKey);
        GradientDrawable gradientDrawable = companion.getGradient(resolveColorList);
        // A gradient needs at least two colours, so a list of exactly one colour becomes a flat
        // fill of that colour. With two or more colours, or with none, the result of getGradient
        // is returned as it is.
        if (resolveColorList.size() < 2 && !resolveColorList.isEmpty()) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(resolveColorList.get(0)));
        }
        return gradientDrawable;
    }

    private final void bindTexts() {
        TextStyler.applyTextStyle(this.customHeaderTitle, "customHeaderTitle", getContext());
        TextStyler.applyTextStyle(this.customHeaderContent, "customHeaderContent", getContext());
    }

    /**
     * All four arguments must be non-null. The background is rebuilt on each call, so calling
     * again replaces the image, the texts and the layers.
     */
    public final void populate(Drawable drawableBackgroundImage, Drawable drawableIcon, String title, String content) {
        Intrinsics.checkNotNullParameter(drawableBackgroundImage, "drawableBackgroundImage");
        Intrinsics.checkNotNullParameter(drawableIcon, "drawableIcon");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        // This is stored before createBackgroundDrawable runs, because that method reads it. In
        // the reverse order the previous image, or the gradient-only fallback, would be used.
        this.mainBackgroundDrawable = drawableBackgroundImage;
        this.customHeaderLogo.setImageDrawable(drawableIcon);
        this.customHeaderTitle.setText(title);
        this.customHeaderContent.setText(content);
        this.customHeaderContainer.setBackground(createBackgroundDrawable());
    }
}
