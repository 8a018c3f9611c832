/*
 * Builds a form header that inflates FormHeaderBinding into itself and exposes its header text and
 * icon through the title and icon properties. The binding is stored first, then each child is
 * copied from it through a setter that rejects null; no background or text style is applied here.
 */
package com.dalrotia.mdp.uikit.formheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FormHeaderBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FormHeaderView extends ConstraintLayout {

    private TextView B;
    private ImageView C;
    private FormHeaderBinding D;

    public FormHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        FormHeaderBinding inflate = FormHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        // The message string only labels the failure if inflate returns null; it has no effect on
        // the result.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …           true\n        )");
        setBinding(inflate);
        TextView textView = getBinding().headerText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.headerText");
        setTitle(textView);
        ImageView imageView = getBinding().headerIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.headerIcon");
        setIcon(imageView);
    }

    public final void setBinding(FormHeaderBinding formHeaderBinding) {
        Intrinsics.checkNotNullParameter(formHeaderBinding, "<set-?>");
        this.D = formHeaderBinding;
    }

    public final void setIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.C = imageView;
    }

    /**
     * Replaces the stored TextView reference, not its text; to change the title shown, call
     * getTitle().setText.
     */
    public final void setTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.B = textView;
    }


    public final FormHeaderBinding getBinding() {
        return this.D;
    }

    public final ImageView getIcon() {
        return this.C;
    }

    public final TextView getTitle() {
        return this.B;
    }
}
