/*
 * Gives typed access to the monthly activity list's views. inflate creates the tree without
 * attaching it, adds it to the parent itself when asked, and hands it to bind. bind looks the four
 * children up in a fixed order. The first missing one ends the labelled block and becomes a
 * NullPointerException that names its resource, so no half-filled binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout monthly_activity.
 */
public final class MonthlyActivityBinding {
  private final ConstraintLayout rootView;

  public final TextView monthAndYear;

  public final RecyclerView rvDatesList;

  public final TextView noTransactions;

  public final Space spaceCard;

  private MonthlyActivityBinding(ConstraintLayout rootView, TextView monthAndYear,
      RecyclerView rvDatesList, TextView noTransactions, Space spaceCard) {
    this.rootView = rootView;
    this.monthAndYear = monthAndYear;
    this.rvDatesList = rvDatesList;
    this.noTransactions = noTransactions;
    this.spaceCard = spaceCard;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MonthlyActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only. With attachToParent true, the
    // parent must not be null, or addView throws.
    View root = inflater.inflate(LayoutIds.monthly_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MonthlyActivityBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.monthAndYear;
      // A view found under this id but of another type fails the cast with ClassCastException
      // instead of producing the missing-view error.
      TextView monthAndYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthAndYear == null) {
        break missingId;
      }

      id = ViewIds.rvDatesList;
      RecyclerView rvDatesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDatesList == null) {
        break missingId;
      }

      id = ViewIds.noTransactions;
      TextView noTransactions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTransactions == null) {
        break missingId;
      }

      id = ViewIds.spaceCard;
      Space spaceCard = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceCard == null) {
        break missingId;
      }

      return new MonthlyActivityBinding((ConstraintLayout) rootView,
          monthAndYear, rvDatesList, noTransactions, spaceCard);
    }
    // For example, if noTransactions is absent, id still holds ViewIds.noTransactions and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
