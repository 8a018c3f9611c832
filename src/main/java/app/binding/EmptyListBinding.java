/*
 * Binds the empty_list layout: a ConstraintLayout root holding an EmptyView, a PageHeader and a
 * RecyclerView. inflate creates the layout and hands the root to bind. bind casts the root first,
 * then finds the three children by id in that order. It throws a NullPointerException with the
 * resource name of the first child not found. The root is exposed through getRoot and also as
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding {
  /**
   * Holds the same instance as contentLayout, because bind passes the cast root twice.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final EmptyView emptyView;

  public final PageHeader pageHeader;

  public final RecyclerView recyclerView;

  private EmptyListBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, EmptyView emptyView,
      PageHeader pageHeader, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.pageHeader = pageHeader;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmptyListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root with the parent's
    // layout params without adding it. Adding is left to attachToParent.
    View root = inflater.inflate(LayoutIds.empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyListBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // The cast comes before any id is stored, so a root of another type throws a
      // ClassCastException and never reaches the report. Java still sees id assigned before every
      // break below, which is what lets the report read it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.empty_list_empty_view;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.empty_list_header;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.empty_list_recycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout fills both the root argument and the contentLayout argument.
      return new EmptyListBinding(contentLayout, contentLayout, emptyView, pageHeader,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
