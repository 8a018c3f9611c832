/*
 * Wraps an option_content subtree, a ConstraintLayout holding an icon and a description text,
 * behind read-only getters. It offers only bind, which OptionBinding calls on the included view.
 * bind finds the icon and then the description, throwing a NullPointerException that names the
 * first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.ViewIds;

/**
 * View binding of the layout option_content.
 */
public final class OptionContentBinding {
  private final ConstraintLayout rootView;

  private final ImageView optionIcon;

  private final TextView optionDescription;

  private OptionContentBinding(ConstraintLayout rootView, ImageView optionIcon,
      TextView optionDescription) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionDescription = optionDescription;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public ImageView getOptionIcon() {
    return optionIcon;
  }

  public TextView getOptionDescription() {
    return optionDescription;
  }

  /**
   * rootView here is the root of the included subtree, not the option layout root, so the cast to
   * ConstraintLayout applies to that inner view.
   */
  public static OptionContentBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.optionIcon;
      ImageView optionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = ViewIds.optionDescription;
      TextView optionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionDescription == null) {
        break missingId;
      }

      return new OptionContentBinding((ConstraintLayout) rootView, optionIcon, optionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
