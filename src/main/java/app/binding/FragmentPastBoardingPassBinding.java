/*
 * Binds the fragment_past_boarding_pass layout, whose ConstraintLayout root holds a RecyclerView
 * and an empty-state view. inflate creates the tree, optionally adds it to the parent and passes
 * it to bind. bind finds the list first and the empty view second. If either is absent the search
 * stops there and a NullPointerException names that view's resource.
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
 * View binding of the layout fragment_past_boarding_pass.
 */
public final class FragmentPastBoardingPassBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final EmptyView pastEmptyBoardingPassView;

  private FragmentPastBoardingPassBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      EmptyView pastEmptyBoardingPassView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.pastEmptyBoardingPassView = pastEmptyBoardingPassView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPastBoardingPassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_past_boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPastBoardingPassBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    // The labeled block lets any failed lookup break straight to the error path with id still set.
    // When both lookups succeed the block returns, so the lines after it run only on failure.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.pastEmptyBoardingPassView;
      EmptyView pastEmptyBoardingPassView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (pastEmptyBoardingPassView == null) {
        break missingId;
      }

      return new FragmentPastBoardingPassBinding((ConstraintLayout) rootView,
          recyclerView, pastEmptyBoardingPassView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
