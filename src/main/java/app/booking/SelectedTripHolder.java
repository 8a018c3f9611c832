package app.booking;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedTripHolder {
    /**
     * Process-wide trip-type selection that TripData reads back when it is built. It starts as a
     * blank TabViewObject, whose index -1 means nothing is stored, and cannot be set to null.
     */
    private static TabViewObject selectedTrip = new TabViewObject();

    private SelectedTripHolder() {
    }

    public static final TabViewObject getSelectedTrip() {
        return selectedTrip;
    }

    public static final void setSelectedTrip(TabViewObject tabViewObject) {
        Intrinsics.checkNotNullParameter(tabViewObject, "<set-?>");
        selectedTrip = tabViewObject;
    }
}
