/*
 * Binds a ConstraintLayout holding three ImageViews found under the IDs firstImage, secondImage
 * and thirdImage. inflate builds it from LayoutIds.three_images and defers to bind, which rejects
 * the layout at the first absent ID. The root stays private with no getter, so callers reach only
 * the three images.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for a layout holding three image views.
 */
public final class ThreeImagesBinding {

    private final ConstraintLayout root;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    /**
     * All three image parameters share a type, so passing them out of order compiles but changes
     * which field holds which image.
     */
    private ThreeImagesBinding(ConstraintLayout root,
                                ImageView first,
                                ImageView second,
                                ImageView third) {
        this.root        = root;
        this.firstImage  = first;
        this.secondImage = second;
        this.thirdImage  = third;
    }

    /** Binds an existing inflated view. */
    public static ThreeImagesBinding bind(View view) {
        ImageView first  = ViewBindings.findChildViewById(view, ViewIds.firstImage);
        ImageView second = ViewBindings.findChildViewById(view, ViewIds.secondImage);
        ImageView third  = ViewBindings.findChildViewById(view, ViewIds.thirdImage);

        // Checks follow the lookup order; with several images absent, only the first in
        // firstImage, secondImage, thirdImage order is named.
        if (first == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.firstImage));
        }
        if (second == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.secondImage));
        }
        if (third == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.thirdImage));
        }

        // The root is cast after the checks, so an absent image is reported before a root that is
        // not a ConstraintLayout.
        return new ThreeImagesBinding((ConstraintLayout) view, first, second, third);
    }

    /** Inflates the layout and binds it. */
    public static ThreeImagesBinding inflate(LayoutInflater inflater,
                                             ViewGroup container,
                                             boolean attachToRoot) {
        // Inflated detached so that bind gets the layout root. When attachToRoot is true,
        // container must be non-null.
        View root = inflater.inflate(LayoutIds.three_images, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        return bind(root);
    }
}
