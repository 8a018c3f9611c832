/*
 * Binds the custom_header layout: an inner header container, a logo image, a title and a content
 * text. inflate creates and optionally attaches the tree and calls bind. bind finds the four views
 * in that order and throws naming the first missing one.
 */
package app.binding;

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
 * View binding of the layout custom_header.
 */
public final class CustomHeaderBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id under the root, separate from the root itself, which getRoot
   * returns.
   */
  public final ConstraintLayout customHeaderContainer;

  public final ImageView appLogo;

  public final TextView customHeaderTitle;

  public final TextView customHeaderContent;

  private CustomHeaderBinding(ConstraintLayout rootView, ConstraintLayout customHeaderContainer,
      ImageView appLogo, TextView customHeaderTitle, TextView customHeaderContent) {
    this.rootView = rootView;
    this.customHeaderContainer = customHeaderContainer;
    this.appLogo = appLogo;
    this.customHeaderTitle = customHeaderTitle;
    this.customHeaderContent = customHeaderContent;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation plus a later addView means the returned view is always the layout root; a
    // null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(LayoutIds.custom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomHeaderBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.customHeaderContainer;
      ConstraintLayout customHeaderContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (customHeaderContainer == null) {
        break missingId;
      }

      // Logo and text views are found from the root rather than from customHeaderContainer, so
      // their position in the tree is not checked.
      id = ViewIds.appLogo;
      ImageView appLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = ViewIds.customHeaderTitle;
      TextView customHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customHeaderTitle == null) {
        break missingId;
      }

      id = ViewIds.customHeaderContent;
      TextView customHeaderContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customHeaderContent == null) {
        break missingId;
      }

      return new CustomHeaderBinding((ConstraintLayout) rootView,
          customHeaderContainer, appLogo, customHeaderTitle, customHeaderContent);
    }
    // With the container and logo present but no title, id is ViewIds.customHeaderTitle here and
    // the message names it; content is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
