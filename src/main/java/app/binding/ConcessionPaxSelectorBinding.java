/*
 * Binds the concession_pax_selector layout to its selector text and arrow image. inflate builds
 * and optionally attaches the tree, then bind finds the text before the arrow. bind returns a
 * binding only when both exist, otherwise it throws with the missing view's resource name.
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
 * View binding of the layout concession_pax_selector.
 */
public final class ConcessionPaxSelectorBinding {
  private final ConstraintLayout rootView;

  public final TextView concessionPaxSelectorText;

  public final ImageView fieldSelectorArrow;

  private ConcessionPaxSelectorBinding(ConstraintLayout rootView,
      TextView concessionPaxSelectorText, ImageView fieldSelectorArrow) {
    this.rootView = rootView;
    this.concessionPaxSelectorText = concessionPaxSelectorText;
    this.fieldSelectorArrow = fieldSelectorArrow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConcessionPaxSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added by hand, so the method returns the layout root
    // whether or not it is attached; attaching needs a non-null parent.
    View root = inflater.inflate(LayoutIds.concession_pax_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConcessionPaxSelectorBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.concessionPaxSelectorText;
      TextView concessionPaxSelectorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (concessionPaxSelectorText == null) {
        break missingId;
      }

      // Checked only after the text is found; if both are missing, the error reports the text
      // view.
      id = ViewIds.fieldSelectorArrow;
      ImageView fieldSelectorArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fieldSelectorArrow == null) {
        break missingId;
      }

      return new ConcessionPaxSelectorBinding((ConstraintLayout) rootView,
          concessionPaxSelectorText, fieldSelectorArrow);
    }
    // getResourceName turns the stored id into its full resource name for the message, e.g. the
    // arrow's id when only the arrow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
