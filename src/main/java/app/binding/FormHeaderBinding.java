/*
 * Wraps the form_header layout's root with its text and icon children so callers reach them as
 * fields instead of by repeated lookups. inflate builds the view tree and hands it to bind. bind
 * resolves both children by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. Otherwise it returns an instance holding the root and both
 * views.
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
 * View binding of the layout form_header.
 */
public final class FormHeaderBinding {
  private final ConstraintLayout rootView;

  public final TextView headerText;

  public final ImageView headerIcon;

  private FormHeaderBinding(ConstraintLayout rootView, TextView headerText, ImageView headerIcon) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.headerIcon = headerIcon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attachment is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.form_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormHeaderBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.headerIcon;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      return new FormHeaderBinding((ConstraintLayout) rootView, headerText, headerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
