/*
 * Binds the fragment_upcoming_boarding_pass layout, whose ConstraintLayout root contains a
 * RecyclerView and an empty-state view. inflate creates the tree, adds it to parent only on
 * request and then calls bind. bind resolves the list and then the empty view. It returns a
 * binding that holds both plus the root, or throws a NullPointerException that names the first
 * view not found.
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
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

/**
 * View binding of the layout fragment_upcoming_boarding_pass.
 */
public final class FragmentUpcomingBoardingPassBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final EmptyView upcomingEmptyBoardingPassView;

  private FragmentUpcomingBoardingPassBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      EmptyView upcomingEmptyBoardingPassView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.upcomingEmptyBoardingPassView = upcomingEmptyBoardingPassView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUpcomingBoardingPassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_upcoming_boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUpcomingBoardingPassBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      // findChildViewById searches the root's children and their subtrees, not the root itself. If
      // rootView is not a ViewGroup it returns null, so such a root ends up on the missing-view
      // path.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.upcomingEmptyBoardingPassView;
      EmptyView upcomingEmptyBoardingPassView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (upcomingEmptyBoardingPassView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so neither field of a returned binding
      // is null.
      return new FragmentUpcomingBoardingPassBinding((ConstraintLayout) rootView,
          recyclerView, upcomingEmptyBoardingPassView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
