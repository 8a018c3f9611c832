package app.booking;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The low fares of a calendar: one entry a day (the day a fare is shown on: the departure, or the
 * return once a round trip's departure is chosen), the label of the cash price (its currency), the
 * trip type the fares are for, and whether they are the best fare of each departure day.
 * Gson stores it as the calendar's cache ("LOW_FARE_DATA").
 */
public final class LowFareCalendarData {

    /** The lowest fare of one day: its amount in the currency, and in miles when given. */
    public static final class DayFare {
        private final long date;
        private final long amount;
        private final long miles;

        public DayFare(long date, long amount, long miles) {
            this.date = date;
            this.amount = amount;
            this.miles = miles;
        }

        /** The start of the day, in milliseconds. */
        public final long getDate() {
            return date;
        }

        public final long getAmount() {
            return amount;
        }

        /** 0 when the fare has no miles price. */
        public final long getMiles() {
            return miles;
        }
    }

    private final List<DayFare> departureList;
    private final String priceLabel;
    private final String tripType;
    private final boolean bestByDay;

    public LowFareCalendarData(List<DayFare> departureList, String priceLabel, String tripType, Boolean bestByDay) {
        this.departureList = departureList;
        this.priceLabel = priceLabel;
        this.tripType = tripType;
        this.bestByDay = bestByDay;
    }

    // Arguments whose bit is set in mask get their defaults: no fares, no label, "O", false.
    public LowFareCalendarData(List<DayFare> departureList, String priceLabel, String tripType, Boolean bestByDay,
            int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : departureList, (mask & 2) != 0 ? "" : priceLabel,
                (mask & 4) != 0 ? "O" : tripType, (mask & 8) != 0 ? Boolean.FALSE : bestByDay);
    }

    public final List<DayFare> getDepartureList() {
        return departureList != null ? departureList : new ArrayList<>();
    }

    public final String getPriceLabel() {
        return priceLabel != null ? priceLabel : "";
    }

    public final String getTripType() {
        return tripType;
    }

    public final boolean isBestByDay() {
        return bestByDay;
    }

    /** The fare of the day of date (a start of day), or null. */
    public final DayFare fareOn(long date) {
        for (DayFare fare : getDepartureList()) {
            if (fare.getDate() == date) {
                return fare;
            }
        }
        return null;
    }
}
