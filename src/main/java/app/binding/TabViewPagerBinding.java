/*
 * Holds the LinearLayout root of the tab_view_pager layout, its TabView and its ViewPager. inflate
 * inflates the layout detached, optionally adds the root to parent and binds it. bind finds both
 * children beneath the root and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.tabview.TabView;

/**
 * View binding of the layout tab_view_pager.
 */
public final class TabViewPagerBinding {
  private final LinearLayout rootView;

  public final TabView tabview;

  public final ViewPager viewpager;

  private TabViewPagerBinding(LinearLayout rootView, TabView tabview, ViewPager viewpager) {
    this.rootView = rootView;
    this.tabview = tabview;
    this.viewpager = viewpager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tab_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabViewPagerBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // The TabView is looked up before the ViewPager, so when both are missing the message names
      // tabview.
      id = ViewIds.tabview;
      TabView tabview = (TabView) ViewBindings.findChildViewById(rootView, id);
      if (tabview == null) {
        break missingId;
      }

      id = ViewIds.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException, even
      // though both children were found.
      return new TabViewPagerBinding((LinearLayout) rootView, tabview, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
