/*
 * Binds the boarding_pass_card_content layout to its deptAirport, arrAirport and journeyDate text
 * views. It has no inflate, so bind takes a view that is already inflated, such as the content
 * child that BoardingPassCardBinding passes in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.ViewIds;

/**
 * View binding of the layout boarding_pass_card_content.
 */
public final class BoardingPassCardContentBinding {
  private final ConstraintLayout rootView;

  /**
   * Unlike the other bindings in this package, the three views are private and reached through the
   * getters below.
   */
  private final TextView deptAirport;

  private final TextView arrAirport;

  private final TextView journeyDate;

  private BoardingPassCardContentBinding(ConstraintLayout rootView, TextView deptAirport,
      TextView arrAirport, TextView journeyDate) {
    this.rootView = rootView;
    this.deptAirport = deptAirport;
    this.arrAirport = arrAirport;
    this.journeyDate = journeyDate;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public TextView getDeptAirport() {
    return deptAirport;
  }

  public TextView getArrAirport() {
    return arrAirport;
  }

  public TextView getJourneyDate() {
    return journeyDate;
  }

  public static BoardingPassCardContentBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.deptAirport;
      TextView deptAirport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deptAirport == null) {
        break missingId;
      }

      id = ViewIds.arrAirport;
      TextView arrAirport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrAirport == null) {
        break missingId;
      }

      id = ViewIds.journeyDate;
      TextView journeyDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (journeyDate == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type fails with ClassCastException
      // even when all three children were found.
      return new BoardingPassCardContentBinding((ConstraintLayout) rootView,
          deptAirport, arrAirport, journeyDate);
    }
    // Only the first missing view is reported. With no arrAirport child, id holds
    // ViewIds.arrAirport at the break and journeyDate is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
