package app.timetable.model;

import app.booking.AirportData;
import app.booking.TripSearchOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The time-table selection: airports, trip, dates and search options, plus whether it should be
 * stored. Every reference may be null; the defaults are null.
 *
 * Callers fix only two positions: the first argument is the boolean read by shouldStore, and the
 * fifth is a TripSearchOptions (TimeTablePresenter replaces it through copyWithDefaults). Every
 * other argument is passed as null or defaulted, so the places of airportData, trip and dates are
 * not fixed by any caller, and the sixth and seventh values are read by nobody.
 *
 * No caller names the types of trip and dates, only the calls made on them, so they are the
 * nested interfaces Trip and Dates below.
 */
public final class TimeTableData {

    /** What TimeTableWebViewLauncher reads from getTrip(). */
    public interface Trip {
        Search getSearch();

        interface Search {
            // "R" (round trip) or "O" (one way).
            String getTripType();
        }
    }

    /** What TimeTableWebViewLauncher reads from getDates(): times in milliseconds. */
    public interface Dates {
        long getBeginDate();

        long getEndDate();
    }

    private final boolean shouldStore;
    private final AirportData airportData;
    private final Trip trip;
    private final Dates dates;
    private final TripSearchOptions tripSearchOptions;
    private final Object value6;
    private final Object value7;

    public TimeTableData(boolean shouldStore, AirportData airportData, Trip trip, Dates dates, TripSearchOptions tripSearchOptions, Object value6, Object value7) {
        this.shouldStore = shouldStore;
        this.airportData = airportData;
        this.trip = trip;
        this.dates = dates;
        this.tripSearchOptions = tripSearchOptions;
        this.value6 = value6;
        this.value7 = value7;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public TimeTableData(boolean shouldStore, AirportData airportData, Trip trip, Dates dates, TripSearchOptions tripSearchOptions, Object value6, Object value7, int mask, DefaultConstructorMarker marker) {
        // Mask bits are 1 shouldStore, 2 airportData, 4 trip, 8 dates, 16 tripSearchOptions, 32
        // value6 and 64 value7. Mask 127 gives false and six nulls.
        this((mask & 1) != 0 ? false : shouldStore, (mask & 2) != 0 ? null : airportData,
                (mask & 4) != 0 ? null : trip, (mask & 8) != 0 ? null : dates,
                (mask & 16) != 0 ? null : tripSearchOptions, (mask & 32) != 0 ? null : value6,
                (mask & 64) != 0 ? null : value7);
    }

    // TimeTablePresenter stores the data (as JSON under "TIME_TABLE") only when this is true.
    public final boolean shouldStore() {
        return this.shouldStore;
    }

    public final AirportData getAirportData() {
        return this.airportData;
    }

    public final Trip getTrip() {
        return this.trip;
    }

    public final Dates getDates() {
        return this.dates;
    }

    // Copies the data, keeping the current value for every argument whose bit is set in mask.
    public static TimeTableData copyWithDefaults(TimeTableData data, boolean shouldStore, AirportData airportData, Trip trip, Dates dates, TripSearchOptions tripSearchOptions, Object value6, Object value7, int mask, Object marker) {
        // This uses the same bit layout as the mask constructor. For example, mask 111 keeps
        // every field except tripSearchOptions.
        if ((mask & 1) != 0) {
            shouldStore = data.shouldStore;
        }

        if ((mask & 2) != 0) {
            airportData = data.airportData;
        }

        if ((mask & 4) != 0) {
            trip = data.trip;
        }

        if ((mask & 8) != 0) {
            dates = data.dates;
        }

        if ((mask & 16) != 0) {
            tripSearchOptions = data.tripSearchOptions;
        }

        if ((mask & 32) != 0) {
            value6 = data.value6;
        }

        if ((mask & 64) != 0) {
            value7 = data.value7;
        }

        return new TimeTableData(shouldStore, airportData, trip, dates, tripSearchOptions, value6, value7);
    }

    @Override
    public String toString() {
        return "TimeTableData(shouldStore=" + this.shouldStore + ", airportData=" + this.airportData + ", trip=" + this.trip + ", dates=" + this.dates + ", tripSearchOptions=" + this.tripSearchOptions + ", value6=" + this.value6 + ", value7=" + this.value7 + ")";
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31. Keep this order in step
        // with equals.
        int result = this.shouldStore ? 1 : 0;
        result = result * 31 + (this.airportData != null ? this.airportData.hashCode() : 0);
        result = result * 31 + (this.trip != null ? this.trip.hashCode() : 0);
        result = result * 31 + (this.dates != null ? this.dates.hashCode() : 0);
        result = result * 31 + (this.tripSearchOptions != null ? this.tripSearchOptions.hashCode() : 0);
        result = result * 31 + (this.value6 != null ? this.value6.hashCode() : 0);
        return result * 31 + (this.value7 != null ? this.value7.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof TimeTableData)) {
            return false;
        } else {
            TimeTableData other = (TimeTableData)object;
            return this.shouldStore == other.shouldStore
                    && Intrinsics.areEqual(this.airportData, other.airportData)
                    && Intrinsics.areEqual(this.trip, other.trip)
                    && Intrinsics.areEqual(this.dates, other.dates)
                    && Intrinsics.areEqual(this.tripSearchOptions, other.tripSearchOptions)
                    && Intrinsics.areEqual(this.value6, other.value6)
                    && Intrinsics.areEqual(this.value7, other.value7);
        }
    }
}
