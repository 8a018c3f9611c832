/*
 * Binds a layout whose ConstraintLayout root holds a header, a detail and a footer section, a body
 * LinearLayout and several other widgets. bind checks each ID right after looking it up, so it
 * stops at the first absent ID in source order and never looks up the rest. Each section's root is
 * found here and passed to HeaderSectionBinding, DetailSectionBinding or RoundedImageItemBinding
 * to bind that section's own children. inflate builds the tree from LayoutIds.sections and calls
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for a layout made of several sections, three of which are
 * included layouts with bindings of their own.
 */
public final class SectionsBinding {

    private final ConstraintLayout root;

    /**
     * Built by HeaderSectionBinding.bind from the view with ID headerRoot; the header's children
     * are reached through this object's own fields.
     */
    public final HeaderSectionBinding headerSection;

    public final LinearLayout bodyLayout;

    public final ConstraintLayout container;  // the root view itself

    public final DetailSectionBinding detailSection;

    /**
     * Built by RoundedImageItemBinding.bind from the view with ID footerRoot.
     */
    public final RoundedImageItemBinding footerSection;

    /**
     * Filled from ViewIds.footerLogo, as titleText is from footerTitle. Both are looked up from
     * the outer root, not through footerSection.
     */
    public final ImageView logo;

    public final TextView titleText;

    public final LinearLayout actionsLayout;

    public final SelectableRoundedImageView photo;

    private SectionsBinding(ConstraintLayout root, HeaderSectionBinding headerSection, LinearLayout bodyLayout, ConstraintLayout container, DetailSectionBinding detailSection, RoundedImageItemBinding footerSection, ImageView logo, TextView titleText, LinearLayout actionsLayout, SelectableRoundedImageView photo) {
        this.root      = root;
        this.headerSection = headerSection;
        this.bodyLayout = bodyLayout;
        this.container = container;
        this.detailSection = detailSection;
        this.footerSection = footerSection;
        this.logo = logo;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.photo = photo;
    }

    public static SectionsBinding bind(View view) {
        // The header root is typed as plain View because only the nested binding uses it, so any
        // view class under headerRoot passes this lookup.
        View headerRootView = ViewBindings.findChildViewById(view, ViewIds.headerRoot);
        if (headerRootView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.headerRoot));
        }
        // Any exception thrown by HeaderSectionBinding.bind propagates from here, before the body
        // or the later sections are looked up.
        HeaderSectionBinding headerSectionBinding = HeaderSectionBinding.bind(headerRootView);

        LinearLayout bodyRootView = ViewBindings.findChildViewById(view, ViewIds.bodyRoot);
        if (bodyRootView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.bodyRoot));
        }
        // The cast happens only after the header and body checks pass, so a root of the wrong
        // class is reported only when those two are present.
        ConstraintLayout rootView = (ConstraintLayout) view;

        View detailRootView = ViewBindings.findChildViewById(view, ViewIds.detailRoot);
        if (detailRootView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.detailRoot));
        }
        // As with the header, any exception from DetailSectionBinding.bind stops bind here, before
        // the footer is looked up.
        DetailSectionBinding detailSectionBinding = DetailSectionBinding.bind(detailRootView);

        View footerRootView = ViewBindings.findChildViewById(view, ViewIds.footerRoot);
        if (footerRootView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.footerRoot));
        }
        RoundedImageItemBinding footerSectionBinding = RoundedImageItemBinding.bind(footerRootView);

        ImageView footerLogoView = ViewBindings.findChildViewById(view, ViewIds.footerLogo);
        if (footerLogoView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.footerLogo));
        }
        TextView footerTitleView = ViewBindings.findChildViewById(view, ViewIds.footerTitle);
        if (footerTitleView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.footerTitle));
        }
        LinearLayout actionsRowView = ViewBindings.findChildViewById(view, ViewIds.actionsRow);
        if (actionsRowView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.actionsRow));
        }
        SelectableRoundedImageView photoView = ViewBindings.findChildViewById(view, ViewIds.photo);
        if (photoView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.photo));
        }

        // rootView fills both the root and container arguments. In constructor order, logo,
        // titleText, actionsLayout and photo come from footerLogo, footerTitle, actionsRow and
        // photo.
        return new SectionsBinding(rootView, headerSectionBinding, bodyRootView, rootView, detailSectionBinding, footerSectionBinding, footerLogoView, footerTitleView, actionsRowView, photoView);
    }

    public static SectionsBinding inflate(LayoutInflater inflater, ViewGroup container,
                                          boolean attachToRoot) {
        // Inflated detached so that bind gets the layout root. attachToRoot true requires a
        // non-null container.
        View root = inflater.inflate(LayoutIds.sections, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        return bind(root);
    }
}
