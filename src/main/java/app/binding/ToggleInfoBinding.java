/*
 * Binds the toggle_info layout: a LinearLayout root holding a separator view and a ToggleInfoView.
 * inflate creates the layout and passes the root to bind. bind finds the separator and then the
 * ToggleInfoView by id, throwing a NullPointerException with the resource name of whichever is
 * absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;

import androidx.viewbinding.ViewBindings;

public final class ToggleInfoBinding {
  private final LinearLayout rootView;

  public final View separator;

  public final ToggleInfoView toggleInfoView;

  private ToggleInfoBinding(LinearLayout rootView, View separator,
      ToggleInfoView toggleInfoView) {
    this.rootView = rootView;
    this.separator = separator;
    this.toggleInfoView = toggleInfoView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToggleInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens below when attachToParent is true.
    View root = inflater.inflate(LayoutIds.toggle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToggleInfoBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.toggle_info_separator;
      // The separator stays a plain View with no cast, so only its presence under the id matters.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.toggle_info_view;
      ToggleInfoView toggleInfoView = (ToggleInfoView) ViewBindings.findChildViewById(rootView, id);
      if (toggleInfoView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ToggleInfoBinding((LinearLayout) rootView, separator, toggleInfoView);
    }
    // For example, when toggle_info_view is absent but the separator exists, the message names
    // toggle_info_view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
