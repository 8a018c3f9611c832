/*
 * Keeps one flight's data in 27 final fields filled straight from the constructor, plus five
 * display fields (airportCode, airportName, statusText, statusCode, statusTime) that no method
 * here assigns after their initializers. Getters hand back stored values unchanged, except
 * getAirportCode and getAirportName, which fall back to arrival fields while their own field is
 * null. equals, hashCode and toString each walk all 32 fields in the same declaration order,
 * display fields included, so two segments with identical flight data but different status values
 * are unequal. No input is checked: nulls, zeros and negative values are kept as given.
 */
package app.booking2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One flight of a trip, built by TripParser from an order bound (routeIndex is the bound's
 * position) and stored inside the trip JSON. Times are epoch millis; durations are millis. The
 * flight status values and the airport shown on the home card are not part of the parsed order:
 * a new segment starts with them empty, and stored JSON may carry them.
 */
public final class FlightSegment {

    /**
     * Kept as given with no range check; it also seeds hashCode, which starts from this value
     * rather than from 0.
     */
    private final int routeIndex;
    private final String flightNumber;
    private final String airline;
    private final String carrierCode;
    private final String equipmentCode;
    private final String fareFamilyCode;
    private final String cabin;
    /**
     * Both durations are int millis, so one value tops out at Integer.MAX_VALUE, 2147483647 ms,
     * about 24.8 days; neither is checked against the departure and arrival times.
     */
    private final int flightDuration;
    private final int connectionDuration;
    private final String departureCode;
    private final String departureCity;
    private final String departureAirportCode;
    private final String departureAirportName;
    /**
     * Each endpoint carries two longs, a plain time and a Utc time; the getters hand both back
     * unchanged, and nothing here converts between them or checks that arrival follows departure.
     */
    private final long departureTime;
    private final long departureTimeUtc;
    private final String arrivalCode;
    private final String arrivalCity;
    private final String arrivalAirportCode;
    private final String arrivalAirportName;
    private final long arrivalTime;
    private final long arrivalTimeUtc;
    private final String arrivalTerminal;
    private final String departureTerminal;
    private final String segmentType;
    private final boolean isHidden;
    private final boolean isFlightStatusVisible;
    /**
     * The caller's list object itself is stored, with no copy and no null check, so later changes
     * to it by the caller also change what equals, hashCode and toString see.
     */
    private final List<String> baggage;

    /**
     * These five are the only non-final fields, yet no method of this class assigns them; each
     * keeps its initializer unless written from outside the constructor and methods, for example
     * by a reflective JSON reader.
     */
    private String airportCode = null;
    private String airportName = null;
    /**
     * Status text and code start as empty strings, while the two airport fields start null; the
     * airport getters test only for null, so an airportCode holding "" is returned as "" rather
     * than falling back.
     */
    private String statusText = "";
    private String statusCode = "";
    /**
     * Zero stands for no status time, and getStatusTime returns it without translation.
     */
    private long statusTime = 0L;

    /**
     * Assigns each argument to the field of the same name with no null, range or ordering checks,
     * so two swapped arguments of the same type (for example departureTime and departureTimeUtc,
     * both long) compile and are stored silently.
     */
    public FlightSegment(int routeIndex, String flightNumber, String airline, String carrierCode, String equipmentCode, String fareFamilyCode, String cabin, int flightDuration, int connectionDuration, String departureCode, String departureCity, String departureAirportCode, String departureAirportName, long departureTime, long departureTimeUtc, String arrivalCode, String arrivalCity, String arrivalAirportCode, String arrivalAirportName, long arrivalTime, long arrivalTimeUtc, String arrivalTerminal, String departureTerminal, String segmentType, boolean isHidden, boolean isFlightStatusVisible, List<String> baggage) {
        this.routeIndex = routeIndex;
        this.flightNumber = flightNumber;
        this.airline = airline;
        this.carrierCode = carrierCode;
        this.equipmentCode = equipmentCode;
        this.fareFamilyCode = fareFamilyCode;
        this.cabin = cabin;
        this.flightDuration = flightDuration;
        this.connectionDuration = connectionDuration;
        this.departureCode = departureCode;
        this.departureCity = departureCity;
        this.departureAirportCode = departureAirportCode;
        this.departureAirportName = departureAirportName;
        this.departureTime = departureTime;
        this.departureTimeUtc = departureTimeUtc;
        this.arrivalCode = arrivalCode;
        this.arrivalCity = arrivalCity;
        this.arrivalAirportCode = arrivalAirportCode;
        this.arrivalAirportName = arrivalAirportName;
        this.arrivalTime = arrivalTime;
        this.arrivalTimeUtc = arrivalTimeUtc;
        this.arrivalTerminal = arrivalTerminal;
        this.departureTerminal = departureTerminal;
        this.segmentType = segmentType;
        this.isHidden = isHidden;
        this.isFlightStatusVisible = isFlightStatusVisible;
        this.baggage = baggage;
    }

    public final int getRouteIndex() {
        return this.routeIndex;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final String getCarrierCode() {
        return this.carrierCode;
    }

    public final long getDepartureTime() {
        return this.departureTime;
    }

    public final long getDepartureTimeUtc() {
        return this.departureTimeUtc;
    }

    public final long getArrivalTime() {
        return this.arrivalTime;
    }

    public final long getArrivalTimeUtc() {
        return this.arrivalTimeUtc;
    }

    public final boolean isHidden() {
        return this.isHidden;
    }

    public final boolean isFlightStatusVisible() {
        return this.isFlightStatusVisible;
    }

    /** The airport a card of this flight shows: the one set, else the flight's arrival airport. */
    public final String getAirportCode() {
        // Null is the only trigger for the fallback: airportCode "X" returns "X", while null
        // returns arrivalAirportCode, which may itself be null.
        return this.airportCode != null ? this.airportCode : this.arrivalAirportCode;
    }

    /**
     * Falls back to arrivalCity, not arrivalAirportName, so with airportName null a card gets the
     * arrival city; the two airport getters test their fields separately, so one value may come
     * from a set field and the other from the arrival fields.
     */
    public final String getAirportName() {
        return this.airportName != null ? this.airportName : this.arrivalCity;
    }

    public final String getDepartureAirportCode() {
        return this.departureAirportCode;
    }

    public final String getArrivalAirportCode() {
        return this.arrivalAirportCode;
    }

    /**
     * The three status getters return raw fields; with nothing written they give "", "" and 0.
     */
    public final String getStatusText() {
        return this.statusText;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final long getStatusTime() {
        return this.statusTime;
    }

    @Override
    public boolean equals(Object object) {
        // Identity short-circuits first; instanceof then rejects null as well as other types,
        // since null instanceof anything is false.
        if (this == object) {
            return true;
        } else if (!(object instanceof FlightSegment)) {
            return false;
        }
        FlightSegment other = (FlightSegment)object;
        // Raw fields are compared, not the fallback getters, so a segment whose airportCode is
        // null differs from one whose airportCode equals its arrivalAirportCode, though
        // getAirportCode gives both the same value. Intrinsics.areEqual treats two nulls as equal
        // and calls equals otherwise; baggage lists compare element by element in order.
        return this.routeIndex == other.routeIndex
                && Intrinsics.areEqual(this.flightNumber, other.flightNumber)
                && Intrinsics.areEqual(this.airline, other.airline)
                && Intrinsics.areEqual(this.carrierCode, other.carrierCode)
                && Intrinsics.areEqual(this.equipmentCode, other.equipmentCode)
                && Intrinsics.areEqual(this.fareFamilyCode, other.fareFamilyCode)
                && Intrinsics.areEqual(this.cabin, other.cabin)
                && this.flightDuration == other.flightDuration
                && this.connectionDuration == other.connectionDuration
                && Intrinsics.areEqual(this.departureCode, other.departureCode)
                && Intrinsics.areEqual(this.departureCity, other.departureCity)
                && Intrinsics.areEqual(this.departureAirportCode, other.departureAirportCode)
                && Intrinsics.areEqual(this.departureAirportName, other.departureAirportName)
                && this.departureTime == other.departureTime
                && this.departureTimeUtc == other.departureTimeUtc
                && Intrinsics.areEqual(this.arrivalCode, other.arrivalCode)
                && Intrinsics.areEqual(this.arrivalCity, other.arrivalCity)
                && Intrinsics.areEqual(this.arrivalAirportCode, other.arrivalAirportCode)
                && Intrinsics.areEqual(this.arrivalAirportName, other.arrivalAirportName)
                && this.arrivalTime == other.arrivalTime
                && this.arrivalTimeUtc == other.arrivalTimeUtc
                && Intrinsics.areEqual(this.arrivalTerminal, other.arrivalTerminal)
                && Intrinsics.areEqual(this.departureTerminal, other.departureTerminal)
                && Intrinsics.areEqual(this.segmentType, other.segmentType)
                && this.isHidden == other.isHidden
                && this.isFlightStatusVisible == other.isFlightStatusVisible
                && Intrinsics.areEqual(this.baggage, other.baggage)
                && Intrinsics.areEqual(this.airportCode, other.airportCode)
                && Intrinsics.areEqual(this.airportName, other.airportName)
                && Intrinsics.areEqual(this.statusText, other.statusText)
                && Intrinsics.areEqual(this.statusCode, other.statusCode)
                && this.statusTime == other.statusTime;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = this.routeIndex;
        // A null field adds 0. Example: routeIndex 1 and flightNumber null give 1*31+0 = 31 after
        // this step; each later step multiplies by 31 and adds the next field's hash, wrapping
        // silently on int overflow.
        result = result * 31 + (this.flightNumber != null ? this.flightNumber.hashCode() : 0);
        result = result * 31 + (this.airline != null ? this.airline.hashCode() : 0);
        result = result * 31 + (this.carrierCode != null ? this.carrierCode.hashCode() : 0);
        result = result * 31 + (this.equipmentCode != null ? this.equipmentCode.hashCode() : 0);
        result = result * 31 + (this.fareFamilyCode != null ? this.fareFamilyCode.hashCode() : 0);
        result = result * 31 + (this.cabin != null ? this.cabin.hashCode() : 0);
        result = result * 31 + this.flightDuration;
        result = result * 31 + this.connectionDuration;
        result = result * 31 + (this.departureCode != null ? this.departureCode.hashCode() : 0);
        result = result * 31 + (this.departureCity != null ? this.departureCity.hashCode() : 0);
        result = result * 31 + (this.departureAirportCode != null ? this.departureAirportCode.hashCode() : 0);
        result = result * 31 + (this.departureAirportName != null ? this.departureAirportName.hashCode() : 0);
        // Long.hashCode XORs the upper and lower 32 bits, so 5L hashes to 5 and two times
        // differing only in how their halves combine can collide.
        result = result * 31 + Long.hashCode(this.departureTime);
        result = result * 31 + Long.hashCode(this.departureTimeUtc);
        result = result * 31 + (this.arrivalCode != null ? this.arrivalCode.hashCode() : 0);
        result = result * 31 + (this.arrivalCity != null ? this.arrivalCity.hashCode() : 0);
        result = result * 31 + (this.arrivalAirportCode != null ? this.arrivalAirportCode.hashCode() : 0);
        result = result * 31 + (this.arrivalAirportName != null ? this.arrivalAirportName.hashCode() : 0);
        result = result * 31 + Long.hashCode(this.arrivalTime);
        result = result * 31 + Long.hashCode(this.arrivalTimeUtc);
        result = result * 31 + (this.arrivalTerminal != null ? this.arrivalTerminal.hashCode() : 0);
        result = result * 31 + (this.departureTerminal != null ? this.departureTerminal.hashCode() : 0);
        result = result * 31 + (this.segmentType != null ? this.segmentType.hashCode() : 0);
        // A flag adds 1 for true and 0 for false.
        result = result * 31 + (this.isHidden ? 1 : 0);
        result = result * 31 + (this.isFlightStatusVisible ? 1 : 0);
        result = result * 31 + (this.baggage != null ? this.baggage.hashCode() : 0);
        // The display fields count toward the hash too, so a segment must not have them rewritten
        // while it is held in a hash-based set or as a map key, or lookups will miss it.
        result = result * 31 + (this.airportCode != null ? this.airportCode.hashCode() : 0);
        result = result * 31 + (this.airportName != null ? this.airportName.hashCode() : 0);
        result = result * 31 + (this.statusText != null ? this.statusText.hashCode() : 0);
        result = result * 31 + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        result = result * 31 + Long.hashCode(this.statusTime);
        return result;
    }

    @Override
    public String toString() {
        // Prints raw fields, not the getters' fallbacks, so airportCode=null appears even where
        // getAirportCode returns the arrival airport; null strings print as null, and baggage
        // prints through the list's own toString.
        return "FlightSegment(routeIndex=" + this.routeIndex
                + ", flightNumber=" + this.flightNumber
                + ", airline=" + this.airline
                + ", carrierCode=" + this.carrierCode
                + ", equipmentCode=" + this.equipmentCode
                + ", fareFamilyCode=" + this.fareFamilyCode
                + ", cabin=" + this.cabin
                + ", flightDuration=" + this.flightDuration
                + ", connectionDuration=" + this.connectionDuration
                + ", departureCode=" + this.departureCode
                + ", departureCity=" + this.departureCity
                + ", departureAirportCode=" + this.departureAirportCode
                + ", departureAirportName=" + this.departureAirportName
                + ", departureTime=" + this.departureTime
                + ", departureTimeUtc=" + this.departureTimeUtc
                + ", arrivalCode=" + this.arrivalCode
                + ", arrivalCity=" + this.arrivalCity
                + ", arrivalAirportCode=" + this.arrivalAirportCode
                + ", arrivalAirportName=" + this.arrivalAirportName
                + ", arrivalTime=" + this.arrivalTime
                + ", arrivalTimeUtc=" + this.arrivalTimeUtc
                + ", arrivalTerminal=" + this.arrivalTerminal
                + ", departureTerminal=" + this.departureTerminal
                + ", segmentType=" + this.segmentType
                + ", isHidden=" + this.isHidden
                + ", isFlightStatusVisible=" + this.isFlightStatusVisible
                + ", baggage=" + this.baggage
                + ", airportCode=" + this.airportCode
                + ", airportName=" + this.airportName
                + ", statusText=" + this.statusText
                + ", statusCode=" + this.statusCode
                + ", statusTime=" + this.statusTime + ")";
    }
}
