/*
 * Binds the frame_image layout: an image, a title, a badge image and a FrameLayout inside a
 * ConstraintLayout root. inflate builds the layout and passes it to bind. bind finds the image
 * first, then casts the root, then finds the rest by id. It stops at the first absent view and
 * throws with that view's resource name. The cast root serves as both rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding {
  /**
   * Set only by the constructor. Callers reach the same view through contentLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final ImageView badgeImage;

  public final FrameLayout frameLayout;

  private FrameImageBinding(ConstraintLayout rootView, ImageView image,
      ConstraintLayout contentLayout, TextView titleText,
      ImageView badgeImage, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.image = image;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.frameLayout = frameLayout;
  }

  public static FrameImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached by the inflater. It is added
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameImageBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // The image is looked up before the root is cast, so a missing frame_image is reported even
      // when the root has the wrong type.
      id = ViewIds.frame_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A wrong root type throws a ClassCastException at this cast, which skips the missing-view
      // report entirely.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.frame_image_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.frame_image_badge;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.frame_image_frame;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // contentLayout is passed for both the root and contentLayout parameters.
      return new FrameImageBinding(contentLayout, image, contentLayout, titleText,
          badgeImage, frameLayout);
    }
    // For example, when frame_image_badge is absent, the image and title were found, and the
    // message names the badge's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
