package app.search;

import app.booking.MultiCitySegment;
import app.booking.SearchData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads of a search that several screens share.
 */
public final class SearchDataUtils {

    private SearchDataUtils() {
    }

    /**
     * The name of the city the search flies to, from the airport names of the app data: the
     * destination of a one-way or round trip, the arrival of the last leg of a multi-city trip.
     * Null when that airport is not chosen or has no name.
     */
    public static final String getDestinationName(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        String code;
        if (Intrinsics.areEqual(searchData.getTripData().getSelectedTrip().getType(), "M")) {
            ArrayList<MultiCitySegment> legs = searchData.getMultiCityList();
            code = legs.isEmpty() ? null : legs.get(legs.size() - 1).getArrivalCodeHint();
        } else {
            code = searchData.getAirportData().getDestination();
        }
        if (code == null || code.isEmpty()) {
            return null;
        }
        return SearchManagement.INSTANCE.getAirportNames().get(code);
    }
}
