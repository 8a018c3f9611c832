package app.timetable;

import app.booking.TabViewObject;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the time table form is shown with: the airport lists of the app data (routes map, airports,
 * favourite airports, as JSON), its trip type tabs, the placeholders of its two airports, whether
 * routes are restricted, the days before the first selectable departure and between departure and
 * return, and whether the last search is restored.
 */
public final class TimeTableResources {
    private final String airportRoutesMap;
    private final String airportList;
    private final String favAirportsList;
    private final ArrayList<TabViewObject> tabs;
    private final String depCode;
    private final String depDesc;
    private final String arrCode;
    private final String arrDesc;
    private final boolean routeRestriction;
    private final int departureUIOffsetDate;
    private final int returnDayRange;
    private final boolean restoreLastSearch;

    public TimeTableResources(String airportRoutesMap, String airportList, String favAirportsList, ArrayList<TabViewObject> tabs,
            String depCode, String depDesc, String arrCode, String arrDesc, boolean routeRestriction,
            int departureUIOffsetDate, int returnDayRange, boolean restoreLastSearch) {
        this.airportRoutesMap = airportRoutesMap;
        this.airportList = airportList;
        this.favAirportsList = favAirportsList;
        this.tabs = tabs;
        this.depCode = depCode;
        this.depDesc = depDesc;
        this.arrCode = arrCode;
        this.arrDesc = arrDesc;
        this.routeRestriction = routeRestriction;
        this.departureUIOffsetDate = departureUIOffsetDate;
        this.returnDayRange = returnDayRange;
        this.restoreLastSearch = restoreLastSearch;
    }

    // Bit 2048 of mask gives restoreLastSearch its default, false.
    public TimeTableResources(String airportRoutesMap, String airportList, String favAirportsList, ArrayList<TabViewObject> tabs,
            String depCode, String depDesc, String arrCode, String arrDesc, boolean routeRestriction,
            int departureUIOffsetDate, int returnDayRange, boolean restoreLastSearch, int mask, DefaultConstructorMarker marker) {
        this(airportRoutesMap, airportList, favAirportsList, tabs, depCode, depDesc, arrCode, arrDesc, routeRestriction,
                departureUIOffsetDate, returnDayRange, (mask & 2048) == 0 && restoreLastSearch);
    }

    /** The tab the form starts on: the first one that is not disabled. */
    public final int getDefaultIndex() {
        for (int i = 0; i < tabs.size(); i++) {
            if (!tabs.get(i).isDisabled()) {
                return i;
            }
        }
        return 0;
    }

    public final String getAirportRoutesMap() {
        return airportRoutesMap;
    }

    public final String getAirportList() {
        return airportList;
    }

    public final String getFavAirportsList() {
        return favAirportsList;
    }

    public final ArrayList<TabViewObject> getTabs() {
        return tabs;
    }

    public final String getDepCode() {
        return depCode;
    }

    public final String getDepDesc() {
        return depDesc;
    }

    public final String getArrCode() {
        return arrCode;
    }

    public final String getArrDesc() {
        return arrDesc;
    }

    public final boolean getRouteRestriction() {
        return routeRestriction;
    }

    public final int getDepartureUIOffsetDate() {
        return departureUIOffsetDate;
    }

    public final int getReturnDayRange() {
        return returnDayRange;
    }

    public final boolean getRestoreLastSearch() {
        return restoreLastSearch;
    }
}
