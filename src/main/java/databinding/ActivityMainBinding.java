/*
 * Wraps the root RelativeLayout of activity_main and its bottom bar. Both inflate overloads end in
 * bind, which looks the bottom bar up under the root. When the bottom bar is absent, bind throws a
 * NullPointerException that names the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent;

/**
 * View binding of the layout activity_main.
 */
public final class ActivityMainBinding {
  private final RelativeLayout rootView;

  public final BottomNavigationComponent bottomBar;

  private ActivityMainBinding(RelativeLayout rootView, BottomNavigationComponent bottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back unattached.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand below, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.bottomBar;
      BottomNavigationComponent bottomBar = (BottomNavigationComponent) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a RelativeLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomBar);
    }
    // Turns the stored id into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
