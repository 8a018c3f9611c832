/*
 * Binds the dorro_vik layout to a container frame, an EmptyView and a RecyclerView named triplist.
 * inflate builds and optionally attaches the tree before calling bind. bind finds the three views
 * in order and returns a binding only if all are present, otherwise it throws with the first
 * missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

/**
 * View binding of the layout dorro_vik.
 */
public final class DorroVikBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout dorroVikContainerView;

  /**
   * The empty view and the list are both bound; bind does not set which one is shown.
   */
  public final EmptyView dorroVikEmptyView;

  public final RecyclerView triplist;

  private DorroVikBinding(ConstraintLayout rootView, FrameLayout dorroVikContainerView,
      EmptyView dorroVikEmptyView, RecyclerView triplist) {
    this.rootView = rootView;
    this.dorroVikContainerView = dorroVikContainerView;
    this.dorroVikEmptyView = dorroVikEmptyView;
    this.triplist = triplist;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DorroVikBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater attaching and makes it return the layout root; addView does the
    // attaching, so parent must be non-null then.
    View root = inflater.inflate(LayoutIds.dorro_vik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DorroVikBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.dorroVikContainerView;
      FrameLayout dorroVikContainerView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dorroVikContainerView == null) {
        break missingId;
      }

      id = ViewIds.dorroVikEmptyView;
      EmptyView dorroVikEmptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (dorroVikEmptyView == null) {
        break missingId;
      }

      // The list is looked up last, so it is reported only when the container and empty view were
      // both found.
      id = ViewIds.triplist;
      RecyclerView triplist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (triplist == null) {
        break missingId;
      }

      return new DorroVikBinding((ConstraintLayout) rootView,
          dorroVikContainerView, dorroVikEmptyView, triplist);
    }
    // id holds whichever lookup broke out, e.g. ViewIds.dorroVikEmptyView when the container
    // exists but the empty view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
