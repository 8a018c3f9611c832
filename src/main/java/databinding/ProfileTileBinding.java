/*
 * Gives typed access to a profile tile's image, name and caret. inflate builds the tree without
 * attaching it, adds it to the parent itself when asked, then calls bind. bind checks the three
 * children in that order and throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout profile_tile.
 */
public final class ProfileTileBinding {
  private final ConstraintLayout rootView;

  public final ImageView tileImage;

  public final TextView tileName;

  public final ImageView caretIcon;

  private ProfileTileBinding(ConstraintLayout rootView, ImageView tileImage, TextView tileName,
      ImageView caretIcon) {
    this.rootView = rootView;
    this.tileImage = tileImage;
    this.tileName = tileName;
    this.caretIcon = caretIcon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileTileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to the code below, and a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(LayoutIds.profile_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileTileBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.tileImage;
      ImageView tileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      id = ViewIds.tileName;
      // Reached only after tileImage was found. id now holds the name view's id, so a failure here
      // reports it and not the image.
      TextView tileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileName == null) {
        break missingId;
      }

      id = ViewIds.caretIcon;
      ImageView caretIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (caretIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ProfileTileBinding((ConstraintLayout) rootView, tileImage, tileName, caretIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
