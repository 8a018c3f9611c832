/*
 * Ties the recent_search_dialog layout to typed fields: inflate builds the tree from
 * LayoutIds.recent_search_dialog and hands its root to bind. bind finds the PageHeader and the
 * RecyclerView beneath that root and wraps them, with the root, in a holder whose fields never
 * change. bind either returns a holder with every field non-null or throws, so callers never get a
 * half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/**
 * View binding of the layout recent_search_dialog.
 */
public final class RecentSearchDialogBinding {
  private final ConstraintLayout rootView;

  public final PageHeader recentSearchHeader;

  public final RecyclerView recentSearchList;

  private RecentSearchDialogBinding(ConstraintLayout rootView, PageHeader recentSearchHeader,
      RecyclerView recentSearchList) {
    this.rootView = rootView;
    this.recentSearchHeader = recentSearchHeader;
    this.recentSearchList = recentSearchList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecentSearchDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new root, so the layout
    // is always inflated detached and then added by hand. parent still supplies layout params, and
    // it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recent_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecentSearchDialogBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.recentSearchHeader;
      PageHeader recentSearchHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (recentSearchHeader == null) {
        break missingId;
      }

      id = ViewIds.recentSearchList;
      RecyclerView recentSearchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recentSearchList == null) {
        break missingId;
      }

      return new RecentSearchDialogBinding((ConstraintLayout) rootView,
          recentSearchHeader, recentSearchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
