/*
 * Implements TripActionListener with callbacks that do nothing except reject null object
 * arguments. Callers that must pass a listener can hand over INSTANCE to ignore every event. The
 * constructor is private, so INSTANCE is the only object of this class, and because it holds no
 * state it can be shared anywhere.
 */
package app.trip3;

import app.booking2.Trip;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpTripActionListener implements TripActionListener {
    public static final NoOpTripActionListener INSTANCE = new NoOpTripActionListener();

    private NoOpTripActionListener() {
    }

    @Override // app.trip3.TripActionListener
    public void onTripButtonClicked(Trip tripObject, TripButtonType tripButtonType, int i) {
        // checkNotNullParameter throws if tripObject or tripButtonType is null; the int argument
        // is never examined.
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
    }

    @Override // app.trip3.TripActionListener
    public void onTripButtonBound(Trip tripObject, TripButtonType tripButtonType) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
    }

    @Override // app.trip3.TripActionListener
    public void onTripIndexChanged(Trip tripObject, int i) {
        // Only tripObject is checked; the index can take any value, including a negative one.
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
    }

    @Override // app.trip3.TripActionListener
    public void onTripButtonDisplayed(Trip tripObject, TripButtonType tripButtonType, int i) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
    }

    @Override // app.trip3.TripActionListener
    public void onTripSelected(Trip tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
    }

    @Override // app.trip3.TripActionListener
    public void onTripDismissed(Trip tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
    }

    @Override // app.trip3.TripActionListener
    public void onTripButtonAction(Trip tripObject, TripButtonType tripButtonType, int i) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
    }
}
