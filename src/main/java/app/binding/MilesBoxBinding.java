/*
 * Gives typed access to the miles_box layout: an inner ConstraintLayout and text views arranged as
 * a header and value for miles and a header and value for tier. inflate builds the tree, attaches
 * it to parent only on request and delegates to bind. bind finds the inner layout and then the
 * four texts in order. A lookup that returns null stops the chain and throws a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout miles_box.
 */
public final class MilesBoxBinding {
  private final ConstraintLayout rootView;

  /**
   * This is separate from rootView: mainView is a child found by id, while rootView is the
   * inflated top-level view that getRoot returns.
   */
  public final ConstraintLayout mainView;

  public final TextView milesHeader;

  public final TextView milesValue;

  public final TextView tierHeader;

  public final TextView tierValue;

  private MilesBoxBinding(ConstraintLayout rootView, ConstraintLayout mainView,
      TextView milesHeader, TextView milesValue, TextView tierHeader, TextView tierValue) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.milesHeader = milesHeader;
    this.milesValue = milesValue;
    this.tierHeader = tierHeader;
    this.tierValue = tierValue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MilesBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params on the root,
    // and bind still runs after the optional addView. If attachToParent is true and parent is
    // null, the call fails at addView.
    View root = inflater.inflate(LayoutIds.miles_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MilesBoxBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.mainView;
      ConstraintLayout mainView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ViewIds.milesHeader;
      TextView milesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milesHeader == null) {
        break missingId;
      }

      id = ViewIds.milesValue;
      TextView milesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milesValue == null) {
        break missingId;
      }

      id = ViewIds.tierHeader;
      TextView tierHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tierHeader == null) {
        break missingId;
      }

      id = ViewIds.tierValue;
      TextView tierValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tierValue == null) {
        break missingId;
      }

      return new MilesBoxBinding((ConstraintLayout) rootView,
          mainView, milesHeader, milesValue, tierHeader,
          tierValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
