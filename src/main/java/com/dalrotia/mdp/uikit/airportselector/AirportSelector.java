/*
 * Binds the inflated airport-selector layout to the RouteSelectorView contract. The constructor
 * looks up each side's views once and wires their taps to callback fields that owners fill in
 * later through the setters. Each tap reads its field at click time, so a callback set after
 * construction still takes effect, and a null one turns the tap into a no-op. Swapping is local
 * state: swapRoute rewrites the shown texts and toggles routeSwapped, which callers read back
 * through isRouteSwapped. setMultiCityType both hides the swap icon and blocks swapRoute, keeping
 * the two consistent.
 */
package com.dalrotia.mdp.uikit.airportselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.routeselector.RouteSelectorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Departure and arrival airports side by side (code, city, icon) with a swap icon between them.
 * Tapping a side calls its selected callback with this view and leg index 0 (the one route); the
 * swap icon exchanges the two sides' texts, flips isRouteSwapped and calls the swapped callback.
 * In multi-city mode the swap icon is hidden and the list's adapter takes over the side taps.
 */
public final class AirportSelector extends ConstraintLayout implements RouteSelectorView {
    private final ConstraintLayout departureContainer;
    private final ConstraintLayout arrivalContainer;
    private final TextView departureAirportCode;
    private final TextView departureAirportCity;
    private final ImageView departureAirportIcon;
    private final TextView arrivalAirportCode;
    private final TextView arrivalAirportCity;
    private final ImageView arrivalAirportIcon;
    private final ImageView switchIcon;

    /**
     * Set only by setMultiCityType; while true, swapRoute returns before touching any text or the
     * swapped flag.
     */
    private boolean multiCityType;
    /**
     * Starts false and flips on each completed swap, so two swaps bring it back to false. It
     * records how many swaps happened (odd or even), not which airport sits on which side.
     */
    private boolean routeSwapped;
    /**
     * Each callback is null until the owner sets it, and its tap or swap skips the call while it
     * is null.
     */
    private Function2<? super RouteSelectorView, ? super Integer, Unit> onDepartureSelected;
    private Function2<? super RouteSelectorView, ? super Integer, Unit> onArrivalSelected;
    private Function0<Unit> onViewsSwapped;

    public AirportSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.airport_selector, this, true);
        departureContainer = findViewById(ViewIds.DEPARTURE_AIRPORT_CODE);
        arrivalContainer = findViewById(ViewIds.ARRIVAL_AIRPORT_CODE);
        departureAirportCode = findViewById(ViewIds.departureAirportCode);
        departureAirportCity = findViewById(ViewIds.departureAirportCity);
        departureAirportIcon = findViewById(ViewIds.departureAirportIcon);
        arrivalAirportCode = findViewById(ViewIds.arrivalAirportCode);
        arrivalAirportCity = findViewById(ViewIds.arrivalAirportCity);
        arrivalAirportIcon = findViewById(ViewIds.arrivalAirportIcon);
        switchIcon = findViewById(ViewIds.switchIcon);

        // The leg index is fixed at 0 because this view holds a single route. The callback gets
        // this view so it can write the chosen airport back into it.
        departureContainer.setOnClickListener(v -> {
            if (onDepartureSelected != null) {
                onDepartureSelected.invoke(this, 0);
            }
        });
        arrivalContainer.setOnClickListener(v -> {
            if (onArrivalSelected != null) {
                onArrivalSelected.invoke(this, 0);
            }
        });
        switchIcon.setOnClickListener(v -> swapRoute());
    }

    private void swapRoute() {
        if (multiCityType) {
            return;
        }
        // The departure texts are saved first because the departure views are overwritten before
        // the arrival side is set. Only code and city are exchanged; the two icons stay where they
        // are.
        CharSequence code = departureAirportCode.getText();
        CharSequence city = departureAirportCity.getText();
        departureAirportCode.setText(arrivalAirportCode.getText());
        departureAirportCity.setText(arrivalAirportCity.getText());
        arrivalAirportCode.setText(code);
        arrivalAirportCity.setText(city);
        // Toggled before the callback runs, so the callback already sees the new state through
        // isRouteSwapped.
        routeSwapped = !routeSwapped;
        if (onViewsSwapped != null) {
            onViewsSwapped.invoke();
        }
    }

    public void setMultiCityType(boolean multiCityType) {
        this.multiCityType = multiCityType;
        switchIcon.setVisibility(multiCityType ? View.GONE : View.VISIBLE);
    }

    public ConstraintLayout getDepartureContainer() {
        return departureContainer;
    }

    @Override
    public ConstraintLayout getArrivalContainer() {
        return arrivalContainer;
    }

    @Override
    public TextView getDepartureAirportCode() {
        return departureAirportCode;
    }

    @Override
    public TextView getDepartureAirportCity() {
        return departureAirportCity;
    }

    public ImageView getDepartureAirportIcon() {
        return departureAirportIcon;
    }

    @Override
    public TextView getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    @Override
    public TextView getArrivalAirportCity() {
        return arrivalAirportCity;
    }

    public ImageView getArrivalAirportIcon() {
        return arrivalAirportIcon;
    }

    @Override
    public ImageView getSwitchIcon() {
        return switchIcon;
    }

    @Override
    public boolean isRouteSwapped() {
        return routeSwapped;
    }

    /**
     * Replaces any earlier callback; passing null makes the departure tap do nothing.
     */
    @Override
    public void setOnDepartureSelected(Function2<? super RouteSelectorView, ? super Integer, Unit> function2) {
        this.onDepartureSelected = function2;
    }

    @Override
    public void setOnArrivalSelected(Function2<? super RouteSelectorView, ? super Integer, Unit> function2) {
        this.onArrivalSelected = function2;
    }

    /**
     * Called only after a swap has changed both the texts and the flag; no call happens in
     * multi-city mode.
     */
    @Override
    public void setOnViewsSwapped(Function0<Unit> function0) {
        this.onViewsSwapped = function0;
    }
}
