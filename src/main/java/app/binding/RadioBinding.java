/*
 * Builds or wraps the radio view tree and keeps typed references to its holder ConstraintLayout, a
 * title TextView and a TabSelector. inflate creates the tree, attaches it only on request and
 * calls bind, which checks the three views in field order and throws with the first absent view's
 * resource name.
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
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

/**
 * View binding of the layout radio.
 */
public final class RadioBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout radioHolder;

  public final TextView radioTitle;

  public final TabSelector radioView;

  private RadioBinding(ConstraintLayout rootView, ConstraintLayout radioHolder,
      TextView radioTitle, TabSelector radioView) {
    this.rootView = rootView;
    this.radioHolder = radioHolder;
    this.radioTitle = radioTitle;
    this.radioView = radioView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RadioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.radio, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.radioHolder;
      ConstraintLayout radioHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioHolder == null) {
        break missingId;
      }

      id = ViewIds.radioTitle;
      TextView radioTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      id = ViewIds.radioView;
      // radioView must be a TabSelector or a subclass; a view of another class under this id
      // throws ClassCastException rather than the missing-view exception.
      TabSelector radioView = (TabSelector) ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      return new RadioBinding((ConstraintLayout) rootView, radioHolder, radioTitle, radioView);
    }
    // Reached only after a break, so id is the failed lookup; with radioTitle absent, radioView is
    // never searched for and the message names radioTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
