/*
 * A header bar that inflates its layout into itself, keeps references to its icons, logo, title,
 * bottom strip and user-initials views, and styles some of them once at construction. The
 * constructor copies each view out of the generated binding and then calls applyHeaderStyles,
 * which reads the context for layout direction and app configuration. The getter and setter pairs
 * only read or reassign these fields, and no setter re-runs styling or changes what is on screen.
 */
package com.dalrotia.mdp.uikit.pageheader;

import databinding.PageHeaderBinding;
import app.flight.request.AppConfig;
import app.style.TextStyler;
import app.util.BarcodeBinder;
import app.util.ContextUtilsKt;
import app.util.ResourceUtilsKt;
import app.util.StringUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PageHeader extends RelativeLayout {
    private PageHeaderBinding binding;
    private ImageView pageHeaderIcon, pageHeaderIcon1, pageHeaderIcon2, pageHeaderIcon3,
            pageHeaderLogo, pageHeaderStrip, resetIcon;
    private RelativeLayout pageHeaderLayout, userInitialsLayout;
    private TextView pageHeaderText, userInitials;


    public PageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent with attach set to true makes the inflated views children of
        // this layout, so no separate addView call is needed.
        binding = PageHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        pageHeaderIcon = binding.headerIcon;
        pageHeaderText = binding.headerText;
        pageHeaderIcon1 = binding.headerIcon1;
        pageHeaderIcon2 = binding.headerIcon2;
        pageHeaderIcon3 = binding.headerIcon3;
        pageHeaderLogo = binding.headerLogo;
        pageHeaderLayout = binding.headerLayout;
        pageHeaderStrip = binding.bottomStrip;
        userInitialsLayout = binding.userInitialsLayout;
        userInitials = binding.userInitials;
        resetIcon = binding.resetIcon;

        // Must run after the field assignments above, because applyHeaderStyles uses
        // pageHeaderLayout, pageHeaderText, pageHeaderIcon and pageHeaderStrip.
        applyHeaderStyles();
    }

    private void applyHeaderStyles() {
        // The background goes on the inner header layout, not on this view, so a background set on
        // the PageHeader itself in XML is left as it is.
        TextStyler.applyBackground(pageHeaderLayout, "headerBg");
        TextStyler.applyTextStyle(pageHeaderText, "headerText2", getContext());
        BarcodeBinder.bindBarcode(pageHeaderIcon, getContext());
        // isRtl returns a boxed Boolean, so a null result is handled like left-to-right and the
        // icon keeps the padding from the layout.
        Boolean isRtl = ContextUtilsKt.isRtl(getContext());
        if (isRtl != null && isRtl) {
            // Sets 16 dp of start and end padding with zero top and bottom, and the int cast drops
            // any fractional pixel from the conversion.
            pageHeaderIcon.setPaddingRelative((int) ResourceUtilsKt.dpToPx(16), 0, (int) ResourceUtilsKt.dpToPx(16), 0);
        }
        // The strip is only ever made visible here, never hidden, so when the config flag is off
        // its visibility is whatever the layout declares.
        if (StringUtils.toBoolean(AppConfig.getValue(getContext(), "MC_DESIGNER_BORDER"))) { // Designer Border
            pageHeaderStrip.setVisibility(View.VISIBLE);
        }
    }

    public final PageHeaderBinding getBinding() {
        return this.binding;
    }

    /**
     * Replacing the binding does not refresh the cached view fields, which keep pointing at the
     * views from the first inflation.
     */
    public final void setBinding(PageHeaderBinding binding) {
        this.binding = binding;
    }

    public final ImageView getPageHeaderIcon() {
        return this.pageHeaderIcon;
    }

    public final void setPageHeaderIcon(ImageView pageHeaderIcon) {
        this.pageHeaderIcon = pageHeaderIcon;
    }

    public final ImageView getPageHeaderIcon1() {
        return this.pageHeaderIcon1;
    }

    public final void setPageHeaderIcon1(ImageView pageHeaderIcon1) {
        this.pageHeaderIcon1 = pageHeaderIcon1;
    }

    public final ImageView getPageHeaderIcon2() {
        return this.pageHeaderIcon2;
    }

    public final void setPageHeaderIcon2(ImageView pageHeaderIcon2) {
        this.pageHeaderIcon2 = pageHeaderIcon2;
    }

    public final ImageView getPageHeaderIcon3() {
        return this.pageHeaderIcon3;
    }

    public final void setPageHeaderIcon3(ImageView pageHeaderIcon3) {
        this.pageHeaderIcon3 = pageHeaderIcon3;
    }

    public final RelativeLayout getPageHeaderLayout() {
        return this.pageHeaderLayout;
    }

    public final void setPageHeaderLayout(RelativeLayout pageHeaderLayout) {
        this.pageHeaderLayout = pageHeaderLayout;
    }

    public final ImageView getPageHeaderLogo() {
        return this.pageHeaderLogo;
    }

    public final void setPageHeaderLogo(ImageView pageHeaderLogo) {
        this.pageHeaderLogo = pageHeaderLogo;
    }

    public final ImageView getPageHeaderStrip() {
        return this.pageHeaderStrip;
    }

    public final void setPageHeaderStrip(ImageView pageHeaderStrip) {
        this.pageHeaderStrip = pageHeaderStrip;
    }

    public final TextView getPageHeaderText() {
        return this.pageHeaderText;
    }

    public final void setPageHeaderText(TextView pageHeaderText) {
        this.pageHeaderText = pageHeaderText;
    }

    public final ImageView getResetIcon() {
        return this.resetIcon;
    }

    public final void setResetIcon(ImageView resetIcon) {
        this.resetIcon = resetIcon;
    }

    public final TextView getUserInitials() {
        return this.userInitials;
    }

    public final void setUserInitials(TextView userInitials) {
        this.userInitials = userInitials;
    }

    public final RelativeLayout getUserInitialsLayout() {
        return this.userInitialsLayout;
    }

    public final void setUserInitialsLayout(RelativeLayout userInitialsLayout) {
        this.userInitialsLayout = userInitialsLayout;
    }
}
