/*
 * Wraps an inflated badge layout whose root is a ConstraintLayout and exposes its frame, icon and
 * label views as final fields. inflate builds the view tree and hands it to bind, which looks each
 * child up by id once and stops at the first absent one, so a constructed binding holds three
 * non-null child references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ColorIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BadgeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  private BadgeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. Attaching
    // happens on the next line when asked, and then parent must be non-null or addView throws.
    View root = inflater.inflate(ColorIds.badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = ViewIds.badge_item_frame;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.badge_item_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.badge_item_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after all three children were found.
      return new BadgeItemBinding((ConstraintLayout) rootView, frameContainer, iconImage,
          labelText);
    }
    // id still holds the last id tried, which is the first missing one. Its resource name is put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
