/*
 * A selector card built from a progress-card layout. It inflates the layout into itself, caches
 * its text, badge icon, icon frame, arrow icon and progress bar, and gives itself a bordered
 * background drawable. Its background is replaced after super has applied the XML attributes, so a
 * background given in XML for this view does not survive construction. Nothing here fills the
 * child views: callers reach them through the getters, and the setters only swap the cached
 * references without touching what is displayed.
 */
package com.dalrotia.mdp.uikit.paymentsFieldSelector;

import app.binding.ProgressCardBinding;

import drawable.BackgroundDrawable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PaymentsFieldSelector extends ConstraintLayout  {
    private ProgressCardBinding binding;
    private ImageView fieldSelectorIcon, fieldSelectorArrow;
    private ProgressBar milesFieldSelectorProgressBar;
    private TextView fieldSelectorText;
    private FrameLayout fieldSelectorIconFrame;

    public PaymentsFieldSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflate the layout using ViewBinding
        binding = ProgressCardBinding.inflate(LayoutInflater.from(context), this, true);

        // Initialize the UI components with the binding
        fieldSelectorText = binding.messageText;
        // Field names differ from the binding names: badgeImage becomes fieldSelectorIcon,
        // frameContainer becomes fieldSelectorIconFrame, and iconImage becomes fieldSelectorArrow.
        fieldSelectorIcon = binding.badgeImage;
        fieldSelectorIconFrame = binding.frameContainer;
        fieldSelectorArrow = binding.iconImage;
        milesFieldSelectorProgressBar = binding.progressBar;

        // Set the background
        this.setBackground(new BackgroundDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow", null, 0f, 48, null));
    }

    public final ProgressCardBinding getBinding() {
        return this.binding;
    }

    /**
     * Replacing the binding does not update the five cached view fields, so the getters keep
     * returning the views from the first inflation.
     */
    public final void setBinding(ProgressCardBinding binding) {
        this.binding = binding;
    }

    public final ImageView getFieldSelectorArrow() {
        return this.fieldSelectorArrow;
    }

    public final void setFieldSelectorArrow(ImageView fieldSelectorArrow) {
        this.fieldSelectorArrow = fieldSelectorArrow;
    }

    public final ImageView getFieldSelectorIcon() {
        return this.fieldSelectorIcon;
    }

    public final void setFieldSelectorIcon(ImageView fieldSelectorIcon) {
        this.fieldSelectorIcon = fieldSelectorIcon;
    }

    public final FrameLayout getFieldSelectorIconFrame() {
        return this.fieldSelectorIconFrame;
    }

    public final void setFieldSelectorIconFrame(FrameLayout fieldSelectorIconFrame) {
        this.fieldSelectorIconFrame = fieldSelectorIconFrame;
    }

    public final TextView getFieldSelectorText() {
        return this.fieldSelectorText;
    }

    public final void setFieldSelectorText(TextView fieldSelectorText) {
        this.fieldSelectorText = fieldSelectorText;
    }

    public final ProgressBar getMilesFieldSelectorProgressBar() {
        return this.milesFieldSelectorProgressBar;
    }

    public final void setMilesFieldSelectorProgressBar(ProgressBar milesFieldSelectorProgressBar) {
        this.milesFieldSelectorProgressBar = milesFieldSelectorProgressBar;
    }
}
