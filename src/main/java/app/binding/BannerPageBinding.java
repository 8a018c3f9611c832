/*
 * Holds typed references to the views of the banner_page layout, so callers look each view up only
 * once. inflate builds the tree from LayoutIds.banner_page, attaches it to a parent on request,
 * and hands the root to bind. bind can also be called directly on a tree inflated elsewhere. bind
 * looks up six required descendants in a fixed order and throws on the first one that is absent,
 * so a returned binding never holds a null view. The root must be a ConstraintLayout and fills
 * both rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

public final class BannerPageBinding {
    /**
     * Same object as contentLayout, because bind passes the root for both.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout bannerLayout;
    public final TextView captionText;
    public final ActionButton ctaButton;
    public final Guideline endGuideline;
    public final ImageView heroImage;
    public final ConstraintLayout contentLayout;
    public final Guideline startGuideline;

    private BannerPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView captionText, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline, @NonNull ConstraintLayout bannerLayout, @NonNull ActionButton ctaButton, @NonNull ImageView heroImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.bannerLayout = bannerLayout;
        this.ctaButton = ctaButton;
        this.heroImage = heroImage;
    }

    @NonNull
    public static BannerPageBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup. When a lookup returns null, the nested checks
        // fall through with id still naming that view, and the message at the end reports it.
        int id;
        // The root is cast rather than searched for, because ViewBindings.findChildViewById looks
        // only among the root's descendants and cannot match the root by its own id. A root of
        // another class throws ClassCastException here, before any lookup runs.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        id = ViewIds.banner_caption;
        TextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText != null) {
            id = ViewIds.banner_start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline != null) {
                id = ViewIds.banner_end_guideline;
                Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
                if (endGuideline != null) {
                    id = ViewIds.banner_layout;
                    ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (bannerLayout != null) {
                        id = ViewIds.banner_cta;
                        ActionButton ctaButton = ViewBindings.findChildViewById(rootView, id);
                        if (ctaButton != null) {
                            id = ViewIds.banner_hero_image;
                            ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
                            if (heroImage != null) {
                                // contentLayout is passed twice: once as the private rootView and
                                // once as the public contentLayout field.
                                return new BannerPageBinding(contentLayout, contentLayout, captionText, startGuideline, endGuideline, bannerLayout, ctaButton, heroImage);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. getResourceName turns the int id into its
        // package:type/entry name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BannerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params, and the return value
        // stays the inflated root. With true, inflate would return the parent, and bind would
        // search the wrong view.
        View root = inflater.inflate(LayoutIds.banner_page, parent, false);
        // A true flag requires a non-null parent, because parent is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
