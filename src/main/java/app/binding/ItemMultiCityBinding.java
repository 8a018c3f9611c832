/*
 * Exposes the nine child views of an item_multi_city layout as public fields so calling code can
 * fill and wire them without its own lookups. inflate produces the tree, optionally attaches it
 * and passes it to bind. bind resolves the children one after another in field order. The first
 * miss aborts the rest and throws a NullPointerException naming that view, while a full set yields
 * a binding around the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

/**
 * View binding of the layout item_multi_city.
 */
public final class ItemMultiCityBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under the cardBorder id satisfies the lookup and
   * the cast.
   */
  public final View cardBorder;

  public final ConstraintLayout flightCard;

  public final TextView cardNumberHeading;

  public final AirportSelector multiCityAirportSelector;

  public final LinearLayout dateSelectedContainer;

  public final TextView departureDateHeading;

  public final TextView returnDateText;

  public final TextView emptyDateText;

  public final ImageView multiCityDelete;

  /**
   * Private: instances come only from bind, which has already checked that every view argument is
   * non-null.
   */
  private ItemMultiCityBinding(ConstraintLayout rootView, View cardBorder,
      ConstraintLayout flightCard, TextView cardNumberHeading,
      AirportSelector multiCityAirportSelector, LinearLayout dateSelectedContainer,
      TextView departureDateHeading, TextView returnDateText, TextView emptyDateText,
      ImageView multiCityDelete) {
    this.rootView = rootView;
    this.cardBorder = cardBorder;
    this.flightCard = flightCard;
    this.cardNumberHeading = cardNumberHeading;
    this.multiCityAirportSelector = multiCityAirportSelector;
    this.dateSelectedContainer = dateSelectedContainer;
    this.departureDateHeading = departureDateHeading;
    this.returnDateText = returnDateText;
    this.emptyDateText = emptyDateText;
    this.multiCityDelete = multiCityDelete;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMultiCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_multi_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if departureDateHeading and emptyDateText are both absent, id holds
   * ViewIds.departureDateHeading when the block is left. returnDateText and emptyDateText are
   * never looked up, and only that first miss appears in the message.
   */
  public static ItemMultiCityBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.cardBorder;
      View cardBorder = (View) ViewBindings.findChildViewById(rootView, id);
      if (cardBorder == null) {
        break missingId;
      }

      // This lookup and the delete-icon one use the constants FLIGHT_CARD and DELETE_BUTTON, whose
      // names differ from their fields. The id constant, not the field name, decides which view is
      // found.
      id = ViewIds.FLIGHT_CARD;
      ConstraintLayout flightCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flightCard == null) {
        break missingId;
      }

      id = ViewIds.cardNumberHeading;
      TextView cardNumberHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberHeading == null) {
        break missingId;
      }

      id = ViewIds.multiCityAirportSelector;
      // The cast throws ClassCastException if the view under this id is of another type; only a
      // null result reaches the missing-view path.
      AirportSelector multiCityAirportSelector = (AirportSelector) ViewBindings.findChildViewById(rootView, id);
      if (multiCityAirportSelector == null) {
        break missingId;
      }

      id = ViewIds.dateSelectedContainer;
      LinearLayout dateSelectedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateSelectedContainer == null) {
        break missingId;
      }

      id = ViewIds.departureDateHeading;
      TextView departureDateHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureDateHeading == null) {
        break missingId;
      }

      id = ViewIds.returnDateText;
      TextView returnDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (returnDateText == null) {
        break missingId;
      }

      id = ViewIds.emptyDateText;
      TextView emptyDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDateText == null) {
        break missingId;
      }

      id = ViewIds.DELETE_BUTTON;
      ImageView multiCityDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (multiCityDelete == null) {
        break missingId;
      }

      return new ItemMultiCityBinding((ConstraintLayout) rootView,
          cardBorder, flightCard, cardNumberHeading, multiCityAirportSelector,
          dateSelectedContainer, departureDateHeading, returnDateText, emptyDateText,
          multiCityDelete);
    }
    // Reached only through a break, so id is the value assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
