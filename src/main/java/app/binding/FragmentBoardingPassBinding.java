/*
 * Holds the fragment_boarding_pass root, a LinearLayout, with its page header and tab view pager
 * so callers reach them as fields. inflate creates the tree under an optional parent and defers to
 * bind, which looks up the header and then the pager. The first one that cannot be found ends the
 * search and raises a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

/**
 * View binding of the layout fragment_boarding_pass.
 */
public final class FragmentBoardingPassBinding {
  private final LinearLayout rootView;

  public final PageHeader boardingPassHeader;

  public final TabViewPager boardingPassViewPager;

  private FragmentBoardingPassBinding(LinearLayout rootView, PageHeader boardingPassHeader,
      TabViewPager boardingPassViewPager) {
    this.rootView = rootView;
    this.boardingPassHeader = boardingPassHeader;
    this.boardingPassViewPager = boardingPassViewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBoardingPassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root itself rather than
    // parent, and parent only supplies layout params here.
    View root = inflater.inflate(LayoutIds.fragment_boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout only after both children are found, so a root of another type
   * fails with ClassCastException rather than with the missing-view message.
   */
  public static FragmentBoardingPassBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.boardingPassHeader;
      PageHeader boardingPassHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (boardingPassHeader == null) {
        break missingId;
      }

      id = ViewIds.boardingPassViewPager;
      TabViewPager boardingPassViewPager = (TabViewPager) ViewBindings.findChildViewById(rootView, id);
      if (boardingPassViewPager == null) {
        break missingId;
      }

      return new FragmentBoardingPassBinding((LinearLayout) rootView,
          boardingPassHeader, boardingPassViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
