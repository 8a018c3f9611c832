/*
 * Carries the settings for a search page: trip-type tabs, departure and arrival codes with
 * descriptions, a departure offset, a return day range, two flex-date flags and a recent-search
 * count. The class has no setters, so fields are set once by a constructor and only read
 * afterwards. The no-argument constructor fills every field through the mask constructor, and
 * equals and hashCode cover all ten fields in declaration order.
 */
package app.booking;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPageRes {
    private ArrayList<TabViewObject> tripTypeList;
    private String depCode;
    private String depDesc;
    private String arrCode;
    private String arrDesc;
    private int departureUIOffsetDate;
    /**
     * Read by both getReturnDayRange and getNightsCount.
     */
    private int returnDayRange;
    private boolean displaySearchFlexDates;
    private boolean flexDateChecked;
    /**
     * The mask constructor defaults this to 5, its only non-zero default.
     */
    private int recentSearchCount;

    public SearchPageRes() {
        // 1023 is 0x3FF, which sets all ten bits from 0x1 through 0x200, so every value passed
        // here is replaced by its default.
        this(null, null, null, null, null, 0, 0, false, false, 0, 1023, null);
    }

    public SearchPageRes(ArrayList<TabViewObject> tripTypeList, String depCode, String depDesc, String arrCode,
            String arrDesc, int departureUIOffsetDate, int returnDayRange, boolean displaySearchFlexDates,
            boolean flexDateChecked, int recentSearchCount) {
        this.tripTypeList = tripTypeList;
        this.depCode = depCode;
        this.depDesc = depDesc;
        this.arrCode = arrCode;
        this.arrDesc = arrDesc;
        this.departureUIOffsetDate = departureUIOffsetDate;
        this.returnDayRange = returnDayRange;
        this.displaySearchFlexDates = displaySearchFlexDates;
        this.flexDateChecked = flexDateChecked;
        this.recentSearchCount = recentSearchCount;
    }

    // Arguments whose bit is set in mask are replaced by their defaults.
    public SearchPageRes(ArrayList<TabViewObject> tripTypeList, String depCode, String depDesc, String arrCode,
            String arrDesc, int departureUIOffsetDate, int returnDayRange, boolean displaySearchFlexDates,
            boolean flexDateChecked, int recentSearchCount, int mask, DefaultConstructorMarker marker) {
        // Bits 0x10 and 0x100 are tested with == 0 and the operands swapped, which gives the same
        // result as the other bits. With mask 0x200 alone, only recentSearchCount is replaced, by
        // 5; with 0x1 alone, only the list becomes a new empty list.
        this((mask & 1) != 0 ? new ArrayList<>() : tripTypeList, (mask & 2) != 0 ? "" : depCode,
                (mask & 4) != 0 ? "" : depDesc, (mask & 8) != 0 ? "" : arrCode, (mask & 0x10) == 0 ? arrDesc : "",
                (mask & 0x20) != 0 ? 0 : departureUIOffsetDate, (mask & 0x40) != 0 ? 0 : returnDayRange,
                (mask & 0x80) != 0 ? false : displaySearchFlexDates, (mask & 0x100) == 0 ? flexDateChecked : false,
                (mask & 0x200) != 0 ? 5 : recentSearchCount);
    }

    public final String getArrCode() {
        return arrCode;
    }

    public final String getArrDesc() {
        return arrDesc;
    }

    public final String getDepCode() {
        return depCode;
    }

    public final String getDepDesc() {
        return depDesc;
    }

    public final int getDepartureUIOffsetDate() {
        return departureUIOffsetDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchPageRes)) {
            return false;
        }
        SearchPageRes that = (SearchPageRes) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses the list's equals,
        // which for ArrayList compares element by element.
        if (!Intrinsics.areEqual(tripTypeList, that.tripTypeList)) {
            return false;
        }
        if (!Intrinsics.areEqual(depCode, that.depCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(depDesc, that.depDesc)) {
            return false;
        }
        if (!Intrinsics.areEqual(arrCode, that.arrCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(arrDesc, that.arrDesc)) {
            return false;
        }
        if (departureUIOffsetDate != that.departureUIOffsetDate) {
            return false;
        }
        if (returnDayRange != that.returnDayRange) {
            return false;
        }
        if (displaySearchFlexDates != that.displaySearchFlexDates) {
            return false;
        }
        if (flexDateChecked != that.flexDateChecked) {
            return false;
        }
        return recentSearchCount == that.recentSearchCount;
    }

    public final boolean getDisplaySearchFlexDates() {
        return displaySearchFlexDates;
    }

    public final boolean getFlexDateChecked() {
        return flexDateChecked;
    }

    public final int getRecentSearchCount() {
        return recentSearchCount;
    }

    @Override
    public int hashCode() {
        // The first seven fields are folded in with multiplier 31, then the two flags as 1 or 0,
        // and the count last.
        int result = ((((((tripTypeList.hashCode() * 31 + depCode.hashCode()) * 31 + depDesc.hashCode()) * 31
                + arrCode.hashCode()) * 31 + arrDesc.hashCode()) * 31 + departureUIOffsetDate) * 31 + returnDayRange)
                * 31;
        result = (result + (displaySearchFlexDates ? 1 : 0)) * 31;
        result = (result + (flexDateChecked ? 1 : 0)) * 31;
        return result + recentSearchCount;
    }

    public final int getReturnDayRange() {
        return returnDayRange;
    }

    // The default stay in nights: the days between departure and return.
    public final int getNightsCount() {
        // Returns returnDayRange unchanged, so it always equals getReturnDayRange(); a range of 7
        // gives 7 nights.
        return returnDayRange;
    }

    public final ArrayList<TabViewObject> getTripTypeList() {
        return tripTypeList;
    }

    @Override
    public String toString() {
        return "SearchPageRes(tripTypeList=" + tripTypeList + ", depCode=" + depCode + ", depDesc=" + depDesc
                + ", arrCode=" + arrCode + ", arrDesc=" + arrDesc + ", departureUIOffsetDate=" + departureUIOffsetDate
                + ", returnDayRange=" + returnDayRange + ", displaySearchFlexDates=" + displaySearchFlexDates
                + ", flexDateChecked=" + flexDateChecked + ", recentSearchCount=" + recentSearchCount + ")";
    }
}
