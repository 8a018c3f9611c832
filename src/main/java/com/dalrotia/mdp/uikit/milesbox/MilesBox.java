/*
 * Builds a tile showing two header and value text pairs, for miles and tier, inside one container.
 * The constructor inflates MilesBoxBinding into itself, stores it, copies five children through
 * setters that reject null, gives the container a bordered, shadowed background, and styles the
 * texts last. Unlike ExpiringMilesBox, the corner type is fixed in code rather than read from
 * AppDataStore, and the getters return their fields without checks.
 */
package com.dalrotia.mdp.uikit.milesbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.MilesBoxBinding;

import app.style.TextStyler;

import drawable.BackgroundDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class MilesBox extends ConstraintLayout {
    private TextView B;
    private TextView C;
    private TextView D;
    private TextView E;
    private ConstraintLayout F;
    private MilesBoxBinding G;

    public MilesBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        MilesBoxBinding inflate = MilesBoxBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        setBinding(inflate);
        TextView textView = getBinding().milesHeader;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.milesHeader");
        setMilesHeader(textView);
        TextView textView2 = getBinding().milesValue;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.milesValue");
        setMilesValue(textView2);
        TextView textView3 = getBinding().tierHeader;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.tierHeader");
        setTierHeader(textView3);
        TextView textView4 = getBinding().tierValue;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.tierValue");
        setTierValue(textView4);
        ConstraintLayout constraintLayout = getBinding().mainView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.mainView");
        setMilesBoxContainer(constraintLayout);
        // "TR,TL,BR,BL" lists all four corner codes as the corner type; ExpiringMilesBox reads
        // this value from the "cardCornerType" parameter instead.
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable("tileBorder", 1, "tileBg", "tileShadow", "TR,TL,BR,BL", 0.0f, 32, null);
        backgroundDrawable.setCornerRadius(10.0f);
        backgroundDrawable.setShadowElevation(2.0f);
        // Must follow setMilesBoxContainer: getMilesBoxContainer returns F unchecked, so calling
        // it earlier would give null and fail on setBackground.
        getMilesBoxContainer().setBackground(backgroundDrawable);
        // Runs after all four text setters, since an unset getter returns null and applyStyle
        // would receive it.
        applyTextStyles();
    }

    /**
     * Both headers get "profileTile2" and both values get "profileContent2", each with this view's
     * Context; changing a pair's look means changing its key here.
     */
    private final void applyTextStyles() {
        TextStyler.applyStyle(getMilesHeader(), "profileTile2", getContext());
        TextStyler.applyStyle(getTierHeader(), "profileTile2", getContext());
        TextStyler.applyStyle(getMilesValue(), "profileContent2", getContext());
        TextStyler.applyStyle(getTierValue(), "profileContent2", getContext());
    }

    public final void setBinding(MilesBoxBinding milesBoxBinding) {
        Intrinsics.checkNotNullParameter(milesBoxBinding, "<set-?>");
        this.G = milesBoxBinding;
    }

    /**
     * Only the reference changes; the drawable already set stays on the old container.
     */
    public final void setMilesBoxContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.F = constraintLayout;
    }

    public final void setMilesHeader(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.B = textView;
    }

    public final void setMilesValue(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.C = textView;
    }

    public final void setTierHeader(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.D = textView;
    }

    public final void setTierValue(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.E = textView;
    }


    /**
     * Plain returns with no null check; these are valid only after the constructor has run its
     * setters.
     */
    public final MilesBoxBinding getBinding() {
        return this.G;
    }

    public final ConstraintLayout getMilesBoxContainer() {
        return this.F;
    }

    public final TextView getMilesHeader() {
        return this.B;
    }

    public final TextView getMilesValue() {
        return this.C;
    }

    public final TextView getTierHeader() {
        return this.D;
    }

    public final TextView getTierValue() {
        return this.E;
    }
}
