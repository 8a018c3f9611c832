/*
 * Binds the recycler_list layout: a ConstraintLayout root with a RecyclerView and a TextView found
 * by id. inflate creates the layout and passes the root to bind. bind looks up the list first,
 * then the text, and only then casts the root and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding2 {
  private final ConstraintLayout rootView;

  public final RecyclerView actionListView;

  public final TextView actionSheetHeader;

  /**
   * The parameters map to differently named fields: recyclerView goes to actionListView, and
   * emptyText goes to actionSheetHeader.
   */
  private RecyclerBinding2(ConstraintLayout rootView,
      RecyclerView recyclerView, TextView emptyText) {
    this.rootView = rootView;
    this.actionListView = recyclerView;
    this.actionSheetHeader = emptyText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This recycler_list comes from LayoutIds and names the layout. The recycler_list used in bind
    // comes from ViewIds and names the list view.
    View root = inflater.inflate(LayoutIds.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerBinding2 bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.recycler_list;
      // The list is searched first, so when both views are absent the report names recycler_list.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.recycler_empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed.
      return new RecyclerBinding2((ConstraintLayout) rootView, recyclerView, emptyText);
    }
    // For example, when recycler_empty_text is absent, id still holds that constant, and the
    // message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
