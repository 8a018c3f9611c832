/*
 * Binds the boarding_pass layout, a LinearLayout holding the page header, the tab strip, the
 * ViewPager and the bridaViaButton. inflate builds the tree and passes the root to bind, which
 * returns only when all four children are found.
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
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the layout boarding_pass.
 */
public final class BoardingPassBinding {
  private final LinearLayout rootView;

  public final PageHeader pageHeader;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public final ActionButton bridaViaButton;

  private BoardingPassBinding(LinearLayout rootView, PageHeader pageHeader, TabLayout tabLayout,
      ViewPager viewPager, ActionButton bridaViaButton) {
    this.rootView = rootView;
    this.pageHeader = pageHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.bridaViaButton = bridaViaButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BoardingPassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape the layout parameters without
    // adding the view. The explicit add follows, so the parent may be null only when nothing is
    // attached.
    View root = inflater.inflate(LayoutIds.boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoardingPassBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.pageHeader;
      // Lookups run in the order below and stop at the first miss, so the exception names that one
      // view even if later ones are missing too.
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.bridaViaButton;
      ActionButton bridaViaButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (bridaViaButton == null) {
        break missingId;
      }

      return new BoardingPassBinding((LinearLayout) rootView,
          pageHeader, tabLayout, viewPager, bridaViaButton);
    }
    // For instance, a layout without a viewPager child leaves id at ViewIds.viewPager, and
    // getResourceName turns it into the package:type/entry name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
