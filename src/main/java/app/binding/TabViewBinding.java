/*
 * Holds the LinearLayout root of the tab_view layout and its one CustomTabLayout child. inflate
 * inflates the layout detached, adds it to parent only when asked, and binds the root. bind throws
 * a NullPointerException naming tabViewLayout if that child is missing, so a returned binding
 * always has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;

/**
 * View binding of the layout tab_view.
 */
public final class TabViewBinding {
  private final LinearLayout rootView;

  public final CustomTabLayout tabViewLayout;

  private TabViewBinding(LinearLayout rootView, CustomTabLayout tabViewLayout) {
    this.rootView = rootView;
    this.tabViewLayout = tabViewLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because true would make inflate return parent, and bind would then
    // search parent instead of the new root.
    View root = inflater.inflate(LayoutIds.tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabViewBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.tabViewLayout;
      CustomTabLayout tabViewLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabViewLayout == null) {
        break missingId;
      }

      return new TabViewBinding((LinearLayout) rootView, tabViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
