/*
 * Binds the profile_card layout: a ConstraintLayout root containing title and subtitle texts, a
 * Guideline, a LinearLayout, an inner ConstraintLayout, a logo ImageView and a RelativeLayout
 * footer. bind checks seven descendants in turn and throws, naming the first one missing. It uses
 * the root itself for both rootView and rootContent. inflate builds the card detached, optionally
 * attaches it and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ProfileCardBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout mainLayout;
    public final RelativeLayout footerLayout;
    public final Guideline guideline;
    public final LinearLayout infoLayout;
    public final ImageView logoImage;
    /**
     * The root view itself, identical to rootView. It is not found by id, because child lookups
     * never match the root.
     */
    public final ConstraintLayout rootContent;
    public final TextView subtitleText;
    public final TextView titleText;

    private ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ConstraintLayout rootContent, @NonNull Guideline guideline, @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout mainLayout, @NonNull TextView subtitleText, @NonNull ImageView logoImage, @NonNull RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.rootContent = rootContent;
        this.guideline = guideline;
        this.infoLayout = infoLayout;
        this.mainLayout = mainLayout;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Set just before each search, so the failure message names the first view whose lookup
        // returned null.
        int id;
        id = ViewIds.profile_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // The cast follows the title lookup and leaves id at profile_title. A root of another
            // class therefore surfaces as ClassCastException, not as a missing-view error.
            ConstraintLayout rootContent = (ConstraintLayout) rootView;
            id = ViewIds.profile_guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                // The id name differs from the field name. In SettingsItemBinding the same
                // ViewIds.accessory is bound as an ImageView, and here as a LinearLayout. Each
                // layout's own view type must match its variable, or the implicit cast throws
                // ClassCastException.
                id = ViewIds.accessory;
                LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                if (infoLayout != null) {
                    id = ViewIds.profile_main;
                    // The inner ConstraintLayout is a descendant found by id, separate from the
                    // root and from rootContent.
                    ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                    if (mainLayout != null) {
                        id = ViewIds.profile_subtitle;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = ViewIds.profile_logo;
                            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                            if (logoImage != null) {
                                id = ViewIds.profile_footer;
                                RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    // rootView and rootContent receive the same root, once through
                                    // a fresh cast and once through the earlier one.
                                    return new ProfileCardBinding((ConstraintLayout) rootView, titleText, rootContent, guideline, infoLayout, mainLayout, subtitleText, logoImage, footerLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name comes from the id left by the last lookup attempted. For example, a
        // missing profile_logo with everything before it present gives a message ending in
        // profile_logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as the card root. addView then attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
