/*
 * Binds the bottom_navigation layout, which needs a single BottomNavigationView child. inflate
 * creates and optionally attaches the tree, and bind either returns a binding holding that view or
 * throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of the layout bottom_navigation.
 */
public final class BottomNavigationBinding {
  private final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavigation;

  private BottomNavigationBinding(ConstraintLayout rootView,
      BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the returned view as the layout
    // root; parent must be non-null when attaching.
    View root = inflater.inflate(LayoutIds.bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomNavigationBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.bottomNavigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of another type passed to bind fails with
      // ClassCastException.
      return new BottomNavigationBinding((ConstraintLayout) rootView, bottomNavigation);
    }
    // Only reachable when the navigation view is missing, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
