/*
 * Binds the cabin dialog layout, holding its header text and list. inflate creates and optionally
 * attaches the tree and delegates to bind, which finds the header first, then the list, and throws
 * naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout cabin_dialog.
 */
public final class CabinDialogBinding {
  private final ConstraintLayout rootView;

  public final TextView cabinHeader;

  /**
   * This binding sets nothing on the list; it only stores the view it found.
   */
  public final RecyclerView cabinListView;

  private CabinDialogBinding(ConstraintLayout rootView, TextView cabinHeader,
      RecyclerView cabinListView) {
    this.rootView = rootView;
    this.cabinHeader = cabinHeader;
    this.cabinListView = cabinListView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CabinDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cabin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CabinDialogBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.cabinHeader;
      TextView cabinHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinHeader == null) {
        break missingId;
      }

      // Reached only once the header exists; if both are missing, the error names the header
      // because lookups run in order.
      id = ViewIds.cabinListView;
      RecyclerView cabinListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cabinListView == null) {
        break missingId;
      }

      return new CabinDialogBinding((ConstraintLayout) rootView, cabinHeader, cabinListView);
    }
    // id holds the last id assigned before the break, e.g. ViewIds.cabinListView when only the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
