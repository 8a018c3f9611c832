/*
 * Binds the page_header layout: a ConstraintLayout root with a single required PageHeader child.
 * inflate creates the layout under parent and passes the root to bind. bind casts the root, finds
 * the header by id, and throws a NullPointerException naming the page_header resource when the
 * header is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import androidx.viewbinding.ViewBindings;

public final class PageHeaderBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final PageHeader pageHeader;

  private PageHeaderBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, PageHeader pageHeader) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.pageHeader = pageHeader;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHeaderBinding bind(View rootView) {
    // The id is stored first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root of the wrong type fails with a
      // ClassCastException and never reaches the report below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.page_header;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      // The cast root serves as both rootView and contentLayout.
      return new PageHeaderBinding(contentLayout, contentLayout, pageHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
