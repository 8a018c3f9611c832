/*
 * Custom ConstraintLayout for a screen where a country and a language are picked and confirmed.
 * The constructor inflates the layout into itself and caches each view from the binding in a
 * field. It then runs three setup steps that work on those fields: text styles, content
 * descriptions, and labels with header drawables. All shown text comes from AppDataStore labels
 * and all styling from TextStyler style names. The public getters and setters only expose or swap
 * the cached references.
 */
package com.dalrotia.mdp.launchpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.customheader.CustomHeader;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import app.config2.AppDataStore;
import app.binding.SearchFormBinding2;
import app.ids.LayoutIds;
import app.style.TextStyler;
import app.util.ResourceUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchPage extends ConstraintLayout {

    /**
     * Set from the binding in the constructor. Every setup method reads these fields, not the
     * binding.
     */
    private SearchFormBinding2 binding;
    private CustomHeader launchPageHeader;
    private FieldSelector fieldSelectorCountry;
    private FieldSelector fieldSelectorLanguage;
    private ActionButton confirmButton;
    private TextView countryTitle;
    private TextView languageTitle;
    private View mainLayout;

    public LaunchPage(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Passing true attaches the inflated layout to this view, so the binding's root becomes a
        // child of LaunchPage.
        SearchFormBinding2 inflate = SearchFormBinding2.inflate(LayoutInflater.from(context), this, true);
        // Throws if inflate returned null. The quoted string only forms the exception message, as
        // in each check below.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;

        CustomHeader customHeader = this.binding.customHeader;
        Intrinsics.checkNotNullExpressionValue(customHeader, "binding.launchHeader");
        this.launchPageHeader = customHeader;

        FieldSelector fieldSelector = this.binding.firstSelector;
        Intrinsics.checkNotNullExpressionValue(fieldSelector, "binding.fieldSelectorCountry");
        this.fieldSelectorCountry = fieldSelector;

        fieldSelector = this.binding.secondSelector;
        Intrinsics.checkNotNullExpressionValue(fieldSelector, "binding.fieldSelectorLanguage");
        this.fieldSelectorLanguage = fieldSelector;

        ActionButton actionButton = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.confirmButton");
        this.confirmButton = actionButton;

        TextView textView = this.binding.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.countryTitle");
        this.countryTitle = textView;

        textView = this.binding.hintText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.languageTitle");
        this.languageTitle = textView;

        ConstraintLayout constraintLayout = this.binding.formLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.mainLayout");
        this.mainLayout = constraintLayout;

        // Must run after every field above is assigned, since all three steps dereference those
        // fields.
        applyTextStyles();
        applyContentDescriptions();
        bindText();
    }

    /**
     * Fills the header with logo and background drawables plus title and content labels, hides
     * both selector icon frames, and sets the placeholder, button and title texts. The
     * checkNotNull calls throw a NullPointerException if either header drawable cannot be
     * resolved.
     */
    private final void bindText() {
        CustomHeader customHeader = this.launchPageHeader;
        int iHeaderLogoDrawable = LayoutIds.headerLogoDrawable;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Drawable drawable2 = ResourceUtilsKt.getDrawableFrom(iHeaderLogoDrawable, context);
        Intrinsics.checkNotNull(drawable2);
        int iHeaderBackgroundDrawable = LayoutIds.headerBackgroundDrawable;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        Drawable drawable3 = ResourceUtilsKt.getDrawableFrom(iHeaderBackgroundDrawable, context2);
        Intrinsics.checkNotNull(drawable3);
        AppDataStore.Companion companion = AppDataStore.Companion;
        customHeader.populate(
                drawable2,
                drawable3,
                companion.getLabel("tx_merciapps_custom_header_title"),
                companion.getLabel("tx_merciapps_custom_header_content")
        );

        // GONE also removes the frames from layout, so they take no space.
        this.fieldSelectorCountry.getFieldSelectorIconFrame().setVisibility(View.GONE);
        this.fieldSelectorLanguage.getFieldSelectorIconFrame().setVisibility(View.GONE);

        AppDataStore.Companion companion2 = AppDataStore.Companion;
        this.fieldSelectorCountry.getFieldSelectorText().setText(
                companion2.getLabel("tx_merciapps_hint_country")
        );
        this.fieldSelectorLanguage.getFieldSelectorText().setText(
                companion2.getLabel("tx_merciapps_lbl_select_language")
        );
        this.fieldSelectorLanguage.getFieldSelectorIcon().setImageResource(LayoutIds.languageIcon);

        ActionButton actionButton = this.confirmButton;
        actionButton.setText(companion2.getLabel("tx_merciapps_confirm_now"));
        this.countryTitle.setText(companion2.getLabel("tx_merciapps_country"));
        this.languageTitle.setText(companion2.getLabel("tx_merciapps_language"));
    }

    /**
     * Fixed English strings rather than looked-up labels, so they stay the same in every language.
     */
    private final void applyContentDescriptions() {
        this.fieldSelectorCountry.getFieldSelectorText().setContentDescription("country");
        this.fieldSelectorLanguage.getFieldSelectorText().setContentDescription("language");
        this.confirmButton.setContentDescription("confirm_now");
    }

    /**
     * Both titles share searchHeading2 and both selector texts share searchContent2. The pageBg
     * background goes on the view cached as mainLayout, which is the binding's formLayout.
     */
    private final void applyTextStyles() {
        TextStyler.applyStyle(this.countryTitle, "searchHeading2", getContext());
        TextStyler.applyStyle(this.languageTitle, "searchHeading2", getContext());

        TextStyler.applyStyle(
                this.fieldSelectorCountry.getFieldSelectorText(),
                "searchContent2",
                getContext()
        );
        TextStyler.applyStyle(
                this.fieldSelectorLanguage.getFieldSelectorText(),
                "searchContent2",
                getContext()
        );

        TextStyler.applyBackground(this.mainLayout, "pageBg");
    }

    /**
     * Setters replace a cached reference only. They do not re-run styling, text binding or content
     * descriptions, and setBinding does not refresh the view fields cached from the old binding.
     * Each setter throws on null.
     */
    public final void setBinding(final SearchFormBinding2 searchFormBinding) {
        Intrinsics.checkNotNullParameter(searchFormBinding, "<set-?>");
        this.binding = searchFormBinding;
    }

    public final void setConfirmButton(final ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.confirmButton = actionButton;
    }

    public final void setCountryTitle(final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.countryTitle = textView;
    }

    public final void setFieldSelectorCountry(final FieldSelector fieldSelector) {
        Intrinsics.checkNotNullParameter(fieldSelector, "<set-?>");
        this.fieldSelectorCountry = fieldSelector;
    }

    public final void setFieldSelectorLanguage(final FieldSelector fieldSelector) {
        Intrinsics.checkNotNullParameter(fieldSelector, "<set-?>");
        this.fieldSelectorLanguage = fieldSelector;
    }

    public final void setLanguageTitle(final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.languageTitle = textView;
    }

    public final void setLaunchPageHeader(final CustomHeader customHeader) {
        Intrinsics.checkNotNullParameter(customHeader, "<set-?>");
        this.launchPageHeader = customHeader;
    }

    public final void setMainLayout(final View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.mainLayout = view;
    }

    /**
     * Getters return the reference set in the constructor or by the matching setter.
     */
    public final SearchFormBinding2 getBinding() {
        return this.binding;
    }

    public final ActionButton getConfirmButton() {
        return this.confirmButton;
    }

    public final TextView getCountryTitle() {
        return this.countryTitle;
    }

    public final FieldSelector getFieldSelectorCountry() {
        return this.fieldSelectorCountry;
    }

    public final FieldSelector getFieldSelectorLanguage() {
        return this.fieldSelectorLanguage;
    }

    public final TextView getLanguageTitle() {
        return this.languageTitle;
    }

    public final CustomHeader getLaunchPageHeader() {
        return this.launchPageHeader;
    }

    public final View getMainLayout() {
        return this.mainLayout;
    }
}
