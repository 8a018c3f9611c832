/*
 * Builds a card that inflates its layout into itself, copies five child views from the binding
 * into public fields through setters, and then styles two backgrounds and the message text. The
 * constructor's order matters: the binding is stored before anything reads it, and every view
 * field is assigned before styleBackgrounds runs, because the view getters throw while their field
 * is still null. The binding getter has no such check and returns the field as it stands.
 */
package com.dalrotia.mdp.uikit.expiringMilesBox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics4.AppUtils;

import app.config2.AppDataStore;

import app.binding.BannerPageBinding;

import app.style.TextStyler;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import drawable.BackgroundDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiringMilesBox extends ConstraintLayout {
    /**
     * Set once in the constructor from the inflated layout; getBinding returns it without a null
     * check.
     */
    private BannerPageBinding G;


    /**
     * These child views are copied from the binding; each getter below throws rather than return
     * null when its field is unset.
     */
    public ConstraintLayout B;
    public ConstraintLayout C;
    public ImageView D;
    public TextView E;
    public ActionButton F;

    public ExpiringMilesBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // With attachToParent true, the inflated views become children of this view right away, so
        // no addView call follows.
        BannerPageBinding inflate = BannerPageBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        // Must run first: each getBinding() call below would otherwise return null and fail on
        // field access.
        setBinding(inflate);
        ConstraintLayout root = getBinding().contentLayout;
        Intrinsics.checkNotNullExpressionValue(root, "binding.expiringMilesBox");
        setExpiringMilesContainer(root);
        ConstraintLayout constraintLayout = getBinding().bannerLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.imageContainer");
        setImageContainer(constraintLayout);
        ImageView imageView = getBinding().heroImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.warning");
        setWarningImage(imageView);
        TextView textView = getBinding().captionText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.expiringMilesMsg");
        setExpiringMilesMessage(textView);
        ActionButton actionButton = getBinding().ctaButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.redeemButton");
        setRedeemButton(actionButton);
        // Runs last because it reads the container, image container and message through getters
        // that throw until those fields are assigned.
        styleBackgrounds();
    }

    /**
     * Creates two BackgroundDrawables, both taking the corner type from the "cardCornerType"
     * parameter in AppDataStore.shared: a bordered, shadowed tile for the whole container, and a
     * fill for the image container whose corner type is first passed with "TL,BL" through
     * AppUtils.filterCornerTypes.
     */
    private final void styleBackgrounds() {
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable("tileBorder", 1, "tileBg", "tileShadow", AppDataStore.shared.getParameter("cardCornerType"), 0.0f, 32, null);
        // Radius and elevation are set only on this first drawable; the second keeps what its
        // constructor gives it.
        backgroundDrawable.setCornerRadius(10.0f);
        backgroundDrawable.setShadowElevation(2.0f);
        getExpiringMilesContainer().setBackground(backgroundDrawable);
        BackgroundDrawable backgroundDrawable2 = new BackgroundDrawable("profileAlertBg", 2, null, null, AppUtils.filterCornerTypes(AppDataStore.shared.getParameter("cardCornerType"), "TL,BL"), 0.0f, 44, null);
        getImageContainer().setBackground(backgroundDrawable2);
        // Uses the same "profileTile2" key as MilesBox uses for its header texts.
        TextStyler.applyStyle(getExpiringMilesMessage(), "profileTile2", getContext());
    }

    public final void setBinding(BannerPageBinding bannerPageBinding) {
        Intrinsics.checkNotNullParameter(bannerPageBinding, "<set-?>");
        this.G = bannerPageBinding;
    }

    public void setExpiringMilesContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.B = constraintLayout;
    }

    public void setExpiringMilesMessage(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.E = textView;
    }

    public void setImageContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.C = constraintLayout;
    }

    public void setRedeemButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.F = actionButton;
    }

    public void setWarningImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.D = imageView;
    }


    public final BannerPageBinding getBinding() {
        return this.G;
    }

    /**
     * Returns B, or throws an uninitialized-property exception naming expiringMilesContainer; the
     * throw null after that call is never reached, since the call always throws.
     */
    public ConstraintLayout getExpiringMilesContainer() {
        ConstraintLayout constraintLayout = this.B;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("expiringMilesContainer");
        throw null;
    }

    /**
     * Same check as getExpiringMilesContainer, applied to E.
     */
    public TextView getExpiringMilesMessage() {
        TextView textView = this.E;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("expiringMilesMessage");
        throw null;
    }

    /**
     * Same check, applied to C.
     */
    public ConstraintLayout getImageContainer() {
        ConstraintLayout constraintLayout = this.C;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageContainer");
        throw null;
    }

    /**
     * Same check, applied to F; this button is stored but never styled in this class.
     */
    public ActionButton getRedeemButton() {
        ActionButton actionButton = this.F;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("redeemButton");
        throw null;
    }

    /**
     * Same check, applied to D.
     */
    public ImageView getWarningImage() {
        ImageView imageView = this.D;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("warningImage");
        throw null;
    }
}
