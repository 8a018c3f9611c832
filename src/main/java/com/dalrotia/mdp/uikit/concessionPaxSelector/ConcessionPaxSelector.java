/*
 * A compound selector view whose constructor inflates its layout into itself, copies the label
 * text and arrow image out of the binding, and replaces the background with a bordered drawable.
 * It sets no text or image of its own; callers fill the exposed views through the getters.
 */
package com.dalrotia.mdp.uikit.concessionPaxSelector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ConcessionPaxSelectorBinding;

import drawable.BackgroundDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ConcessionPaxSelector extends ConstraintLayout {
    private ConcessionPaxSelectorBinding binding;
    private ImageView fieldSelectorArrow;
    private TextView fieldSelectorText;

    public final void setBinding(ConcessionPaxSelectorBinding concessionPaxSelectorBinding) {
        // The setters only swap the field and throw on null. A replacement view isn't added to the
        // layout, and the binding still points at the inflated views.
        Intrinsics.checkNotNullParameter(concessionPaxSelectorBinding, "<set-?>");
        this.binding = concessionPaxSelectorBinding;
    }

    public final void setFieldSelectorArrow(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.fieldSelectorArrow = imageView;
    }

    public final void setFieldSelectorText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.fieldSelectorText = textView;
    }

    public final ConcessionPaxSelectorBinding getBinding() {
        return this.binding;
    }

    public final ImageView getFieldSelectorArrow() {
        return this.fieldSelectorArrow;
    }

    public final TextView getFieldSelectorText() {
        return this.fieldSelectorText;
    }

    public ConcessionPaxSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this with attachToParent true makes this view the parent of the inflated views,
        // so they appear without a separate addView.
        ConcessionPaxSelectorBinding inflate = ConcessionPaxSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        // The fields are read from the binding after inflation, so they refer to the views that
        // are actually on screen.
        TextView textView = inflate.concessionPaxSelectorText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.concessionPaxSelectorText");
        this.fieldSelectorText = textView;
        ImageView imageView = this.binding.fieldSelectorArrow;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.fieldSelectorArrow");
        this.fieldSelectorArrow = imageView;
        // This runs after super has applied the XML attributes, so it replaces any background set
        // in the layout file.
        setBackground(new BackgroundDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow", null, 0.0f, 48, null));
    }
}
