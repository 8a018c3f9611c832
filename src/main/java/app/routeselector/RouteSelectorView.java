/*
 * Contract for a route selector: getters for the departure and arrival airport code and city
 * widgets, the arrival container and the switch icon, plus a swap-state query. It also sets the
 * departure-selected and arrival-selected callbacks, each taking the view and an Integer, and a
 * views-swapped callback.
 */
package app.routeselector;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface RouteSelectorView {
  TextView getDepartureAirportCode();

  TextView getDepartureAirportCity();

  ConstraintLayout getArrivalContainer();

  TextView getArrivalAirportCode();

  TextView getArrivalAirportCity();

  ImageView getSwitchIcon();

  public boolean isRouteSwapped();

  public void setOnDepartureSelected(Function2<? super RouteSelectorView, ? super Integer, Unit> function2) ;

  public void setOnArrivalSelected(Function2<? super RouteSelectorView, ? super Integer, Unit> function2) ;

  public void setOnViewsSwapped(Function0<Unit> function0) ;
}
