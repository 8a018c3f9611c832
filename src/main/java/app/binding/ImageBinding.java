/*
 * Wraps the image layout, whose root is itself the ImageView, so bind does no child lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ids.LayoutIds;

public final class ImageBinding {
  private final ImageView rootView;

  public final ImageView image;

  private ImageBinding(ImageView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public ImageView getRoot() {
    return rootView;
  }

  public static ImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageBinding bind(View rootView) {
    if (rootView == null) {
      // This binding checks for null explicitly and reports the parameter name rather than a
      // resource id.
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not an ImageView throws a ClassCastException here.
    ImageView image = (ImageView) rootView;
    // The same view fills both rootView and image.
    return new ImageBinding(image, image);
  }
}
