/*
 * Callback contract for trip UI events: seven methods report button actions, clicks, displays and
 * bindings, plus trip selection, dismissal and index changes, each with the Trip involved.
 */
package app.trip3;

import app.booking2.Trip;

public interface TripActionListener {
    void onTripButtonAction(Trip trip, TripButtonType tripButtonType, int i);

    void onTripButtonBound(Trip trip, TripButtonType tripButtonType);

    void onTripButtonClicked(Trip trip, TripButtonType tripButtonType, int i);

    void onTripButtonDisplayed(Trip trip, TripButtonType tripButtonType, int i);

    void onTripDismissed(Trip trip);

    void onTripIndexChanged(Trip trip, int i);

    void onTripSelected(Trip trip);
}
