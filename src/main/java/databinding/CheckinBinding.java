/*
 * Gives typed access to the views of the checkin layout. inflate builds the layout from
 * LayoutIds.checkin without attaching it, adds it to parent only on request, then calls bind; bind
 * can also wrap an existing tree. bind looks up sixteen required views by id in a fixed order, and
 * the first one that is absent ends the search with a NullPointerException naming that id's
 * resource. Once built, the binding holds only final references, so its state never changes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

/**
 * View binding of the layout checkin.
 */
public final class CheckinBinding {
  /**
   * Private and reached through getRoot, typed as the ConstraintLayout that bind casts the root
   * to.
   */
  private final ConstraintLayout rootView;

  public final PageHeader checkinHeader;

  public final TabSelector idcDropdown;

  public final TextInput bookingReference;

  public final TextInput eticketNumber;

  public final TextInput frequentFlyerNumber;

  public final TextView airlineLabel;

  public final Spinner airlineSpinner;

  public final TextInput lastName;

  public final TextInput firstName;

  public final TextView depDateLabel;

  public final Spinner depDateSpinner;

  /**
   * Typed as plain View, so its lookup casts to nothing narrower; the same holds for
   * boardingPointView.
   */
  public final View depDateView;

  public final TextView boardingPointLabel;

  public final TextView boardingPoint;

  public final View boardingPointView;

  public final ActionButton checkInButton;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so no field is ever
   * null.
   */
  private CheckinBinding(ConstraintLayout rootView, PageHeader checkinHeader,
      TabSelector idcDropdown, TextInput bookingReference, TextInput eticketNumber,
      TextInput frequentFlyerNumber, TextView airlineLabel, Spinner airlineSpinner,
      TextInput lastName, TextInput firstName, TextView depDateLabel, Spinner depDateSpinner,
      View depDateView, TextView boardingPointLabel, TextView boardingPoint,
      View boardingPointView, ActionButton checkInButton) {
    this.rootView = rootView;
    this.checkinHeader = checkinHeader;
    this.idcDropdown = idcDropdown;
    this.bookingReference = bookingReference;
    this.eticketNumber = eticketNumber;
    this.frequentFlyerNumber = frequentFlyerNumber;
    this.airlineLabel = airlineLabel;
    this.airlineSpinner = airlineSpinner;
    this.lastName = lastName;
    this.firstName = firstName;
    this.depDateLabel = depDateLabel;
    this.depDateSpinner = depDateSpinner;
    this.depDateView = depDateView;
    this.boardingPointLabel = boardingPointLabel;
    this.boardingPoint = boardingPoint;
    this.boardingPointView = boardingPointView;
    this.checkInButton = checkInButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CheckinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching, so the view is added
    // at most once below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the new root right away means a layout missing one of the ids fails here rather than
    // later.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return step throws ClassCastException
   * after all lookups succeed.
   */
  public static CheckinBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    // Every failed lookup breaks out of this block to the error code below; the block ends in a
    // return, so control never falls off its end.
    missingId: {
      id = ViewIds.checkinHeader;
      // findChildViewById searches below rootView, not rootView itself; a view found with the
      // right id but another type throws ClassCastException instead of reaching the missing-view
      // path.
      PageHeader checkinHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (checkinHeader == null) {
        break missingId;
      }

      id = ViewIds.idcDropdown;
      TabSelector idcDropdown = (TabSelector) ViewBindings.findChildViewById(rootView, id);
      if (idcDropdown == null) {
        break missingId;
      }

      id = ViewIds.bookingReference;
      TextInput bookingReference = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (bookingReference == null) {
        break missingId;
      }

      id = ViewIds.eticketNumber;
      TextInput eticketNumber = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (eticketNumber == null) {
        break missingId;
      }

      id = ViewIds.frequentFlyerNumber;
      TextInput frequentFlyerNumber = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (frequentFlyerNumber == null) {
        break missingId;
      }

      id = ViewIds.airlineLabel;
      TextView airlineLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (airlineLabel == null) {
        break missingId;
      }

      id = ViewIds.airlineSpinner;
      Spinner airlineSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (airlineSpinner == null) {
        break missingId;
      }

      // Example: if only lastName is absent, the seven lookups above succeed, id holds
      // ViewIds.lastName when the break fires, and firstName and the views after it are never
      // searched.
      id = ViewIds.lastName;
      TextInput lastName = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = ViewIds.firstName;
      TextInput firstName = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = ViewIds.depDateLabel;
      TextView depDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depDateLabel == null) {
        break missingId;
      }

      id = ViewIds.depDateSpinner;
      Spinner depDateSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (depDateSpinner == null) {
        break missingId;
      }

      id = ViewIds.depDateView;
      View depDateView = (View) ViewBindings.findChildViewById(rootView, id);
      if (depDateView == null) {
        break missingId;
      }

      id = ViewIds.boardingPointLabel;
      TextView boardingPointLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boardingPointLabel == null) {
        break missingId;
      }

      id = ViewIds.boardingPoint;
      TextView boardingPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boardingPoint == null) {
        break missingId;
      }

      id = ViewIds.boardingPointView;
      View boardingPointView = (View) ViewBindings.findChildViewById(rootView, id);
      if (boardingPointView == null) {
        break missingId;
      }

      id = ViewIds.checkInButton;
      ActionButton checkInButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      return new CheckinBinding((ConstraintLayout) rootView,
          checkinHeader, idcDropdown, bookingReference, eticketNumber,
          frequentFlyerNumber, airlineLabel, airlineSpinner, lastName,
          firstName, depDateLabel, depDateSpinner, depDateView,
          boardingPointLabel, boardingPoint, boardingPointView, checkInButton);
    }
    // getResourceName yields the package:type/entry form of the id; an id unknown to the resources
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
