/*
 * Binds the text_list layout: a ConstraintLayout root with a header TextView and a RecyclerView.
 * inflate creates the layout and hands the root to bind. bind finds the header and then the list
 * by id, and casts the root only after both are found.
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

public final class TextListBinding2 {
  private final ConstraintLayout rootView;

  public final TextView headerText;

  public final RecyclerView recyclerView;

  private TextListBinding2(ConstraintLayout rootView, TextView headerText,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, and the root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextListBinding2 bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.text_list_header;
      // The header is searched first, so when both views are absent the report names
      // text_list_header.
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.text_list_recycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after both lookups
      // have passed.
      return new TextListBinding2((ConstraintLayout) rootView, headerText, recyclerView);
    }
    // For example, when only text_list_recycler is absent, id holds that constant, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
