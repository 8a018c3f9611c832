/*
 * Holds a bound in non-final fields, where many getters resolve a value in two steps: the field of
 * their own name when it is non-null (non-zero for times, non-empty for segment lists), else a
 * field a setter fills. Setters only store, so each later read recomputes its fallback; setting
 * bookingReference, for example, changes what six getters return. Times are kept as epoch-millis
 * text and go through millis, which turns absent or unparsable text into 0; isPast and
 * hasFlownSegments compare the Utc times with the current clock, while the day strings format the
 * local times in UTC. equals, hashCode and toString use raw fields, never the resolved getter
 * values.
 */
package app.booking2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One bound of a booking as the trip screens, home cards, reminders and push registration use it.
 * TripParser fills a new Trip through its setters; trips are stored and reloaded as Gson JSON
 * (AppUtils.toJsonArray(list, Trip.class)), so values missing from stored JSON keep the defaults
 * of the no-arg constructor: null strings, false flags, 0 times and empty lists. Times are epoch
 * millis unless a String.
 *
 * Readers name what is likely one value in several ways (for example originCode, depCode and
 * origin; pnr, bookingRef, bookingReference, recordLocator and tripReference; segments,
 * flightSegments and flightList; tripsJson and allTripJson). Each name is its own field here; an
 * alias left unset reads the value TripParser fills (booking reference, location codes, city
 * names, segments, times), and isPast and the travel dates follow from the bound's times.
 */
public final class Trip {

    /**
     * tripId, tripKey, tripReference, bookingRef, pnr and recordLocator have no setter here; their
     * getters fall back to bookingReference, except getTripKey, which falls back to lastName.
     */
    private String tripId = null;
    private String tripKey = null;
    private String tripReference = null;
    private String bookingReference = null;
    private String bookingRef = null;
    private String pnr = null;
    private String recordLocator = null;
    private String bookingType = null;
    private String tripType = null;
    private String firstName = null;
    private String lastName = null;
    /**
     * paxIds starts as an empty list and has no setter; getPaxIds returns this same list object,
     * so a caller adding to it changes the trip's equals and hashCode.
     */
    private List<String> paxIds = new ArrayList<String>();
    /**
     * extraPaxCount and cityCount are boxed Integers whose default is null, not 0, so a caller
     * unboxing them must test for null first.
     */
    private Integer extraPaxCount = null;
    /**
     * travelerCount, like totalDuration and stopCount, is kept as text; nothing here parses or
     * checks it.
     */
    private String travelerCount = null;
    private String eTicketNumber = null;
    private boolean hasETickets = false;
    private String totalPrice = null;
    private String notes = null;
    /**
     * Only dealUrl and eligibleForUpgrade decide isThirdButtonVisible; upgradeUrl is returned by
     * its getter but plays no part in that check.
     */
    private String dealUrl = null;
    private String upgradeUrl = null;
    private boolean eligibleForUpgrade = false;
    private boolean canShowMyTripDetails = false;
    /**
     * creationTime backs getDate whenever date is 0, so 0 in date means not set rather than the
     * epoch.
     */
    private long creationTime = 0L;
    private long date = 0L;
    /**
     * origin, originCode and originName are aliases with no setter; the setters below fill the
     * location and city fields they fall back to.
     */
    private String origin = null;
    private String originCode = null;
    private String originName = null;
    private String originTitle = null;
    private String originCityCode = null;
    private String originCityName = null;
    private String originLocationCode = null;
    private String originCountryCode = null;
    /**
     * destinationCode and destinationName are aliases with no setter; they resolve through
     * destinationLocationCode and destinationCityName, which have setters.
     */
    private String destinationCode = null;
    private String destinationName = null;
    private String destinationTitle = null;
    private String destinationCityCode = null;
    private String destinationCityName = null;
    private String destinationLocationCode = null;
    private String destinationCountryCode = null;
    /**
     * depCode, depCity, arrCode, arrCity and desCode have getters but no setters, so they read the
     * origin and destination fields unless written from outside the constructor and methods.
     */
    private String depCode = null;
    private String depCity = null;
    private String arrCode = null;
    private String arrCity = null;
    private String desCode = null;
    private Integer cityCount = null;
    /**
     * dates, departureDate, depDate, arrDate, depDateTime and arrDateTime have no setters; each
     * getter prefers its own value and otherwise derives one from departureTime, arrivalTime or
     * segmentsJson.
     */
    private String dates = null;
    private String departureDate = null;
    private String depDate = null;
    private String arrDate = null;
    private String depDateTime = null;
    private String arrDateTime = null;
    /**
     * All four hold epoch millis as text for millis to parse; the local pair feeds the day strings
     * and date-time aliases, while the Utc pair feeds the millis getters, isPast and
     * hasFlownSegments.
     */
    private String departureTime = null;
    private String arrivalTime = null;
    private String departureTimeUtc = null;
    private String arrivalTimeUtc = null;
    /**
     * A non-zero departureTimeMillis overrides the parsed departureTimeUtc in
     * getDepartureTimeMillis; arrival has no such override field.
     */
    private long departureTimeMillis = 0L;
    private String totalDuration = null;
    private String stopCount = null;
    /**
     * The hold and check-in times have only getters and read 0 when unset, so callers must treat 0
     * as no time.
     */
    private long holdExpiryTime = 0L;
    private long checkinOpenTime = 0L;
    private long checkinCloseTime = 0L;
    /**
     * segments is the list the setter fills; flightSegments and flightList are used only when
     * non-empty, so an alias list stored empty still reads segments. The two alias lists must stay
     * non-null, since their getters call isEmpty on them directly.
     */
    private List<FlightSegment> segments = new ArrayList<FlightSegment>();
    private List<FlightSegment> flightSegments = new ArrayList<FlightSegment>();
    private List<FlightSegment> flightList = new ArrayList<FlightSegment>();
    private List<String> flightCodes = new ArrayList<String>();
    private String segmentsJson = null;
    private String tripsJson = null;
    private String allTripJson = null;
    /**
     * isPast and hasFlownSegments are ORed with a time check in their getters, so a stored true
     * always wins and a stored false can still read true once the matching Utc time has passed;
     * the other is-flags below are returned as stored.
     */
    private boolean isPast = false;
    private boolean isExpired = false;
    private boolean isLoaded = false;
    /**
     * isRefreshing is the only flag here with a setter, and it takes part in equals and hashCode,
     * so toggling it changes both.
     */
    private boolean isRefreshing = false;
    private boolean isReversed = false;
    private boolean isCheckedIn = false;
    private boolean isCheckinOpen = false;
    private boolean isCheckinEligible = false;
    private boolean isCodeshare = false;
    private boolean isDisrupted = false;
    private boolean isOnHold = false;
    private boolean isAddServiceEligible = false;
    private boolean isSelfReaccomodation = false;
    private boolean isSelfReaccomodationEligible = false;
    private boolean hasFlownSegments = false;

    public Trip() {
        // Every field keeps its default; Gson also starts from this constructor.
    }

    public final String getTripId() {
        // With tripId null and bookingReference "R1", this returns "R1"; with both null it returns
        // null.
        return firstOf(this.tripId, this.bookingReference);
    }

    public final String getTripKey() {
        // Unlike the other reference aliases, the fallback here is the traveler's lastName, not
        // bookingReference.
        return firstOf(this.tripKey, this.lastName);
    }

    public final String getTripReference() {
        return firstOf(this.tripReference, this.bookingReference);
    }

    public final String getBookingReference() {
        return this.bookingReference;
    }

    /**
     * Whenever their own fields are null, getTripId, getTripReference, getBookingRef, getPnr and
     * getRecordLocator all return what is stored here, so one call changes six getters' results.
     */
    public final void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }

    public final String getBookingRef() {
        return firstOf(this.bookingRef, this.bookingReference);
    }

    public final String getPnr() {
        return firstOf(this.pnr, this.bookingReference);
    }

    public final String getRecordLocator() {
        return firstOf(this.recordLocator, this.bookingReference);
    }

    public final String getBookingType() {
        return this.bookingType;
    }

    public final String getTripType() {
        return this.tripType;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    /**
     * lastName also backs getTripKey while tripKey is null.
     */
    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<String> getPaxIds() {
        return this.paxIds;
    }

    public final Integer getExtraPaxCount() {
        return this.extraPaxCount;
    }

    public final void setTravelerCount(String travelerCount) {
        this.travelerCount = travelerCount;
    }

    public final void setETicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    public final void setHasETickets(boolean hasETickets) {
        this.hasETickets = hasETickets;
    }

    public final void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * isThirdButtonVisible needs both a non-empty dealUrl and eligibleForUpgrade true; setting
     * only one of them leaves it false.
     */
    public final void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    public final String getUpgradeUrl() {
        return this.upgradeUrl;
    }

    public final void setEligibleForUpgrade(boolean eligibleForUpgrade) {
        this.eligibleForUpgrade = eligibleForUpgrade;
    }

    public final void setCanShowMyTripDetails(boolean canShowMyTripDetails) {
        this.canShowMyTripDetails = canShowMyTripDetails;
    }

    /**
     * Backs getDate whenever date is 0; with creationTime also 0, getDate returns 0.
     */
    public final void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    /** The booking's date: its creation time, which TripParser fills, unless one was set. */
    public final long getDate() {
        // Example: date 0 and creationTime 5000 give 5000, while date 7000 gives 7000 whatever
        // creationTime holds.
        return this.date != 0L ? this.date : this.creationTime;
    }

    public final String getOrigin() {
        return firstOf(this.origin, this.originLocationCode);
    }

    public final String getOriginCode() {
        return firstOf(this.originCode, this.originLocationCode);
    }

    public final String getOriginName() {
        return firstOf(this.originName, this.originCityName);
    }

    public final void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public final void setOriginCityCode(String originCityCode) {
        this.originCityCode = originCityCode;
    }

    /**
     * Backs getOriginName and getDepCity whenever their own fields are null.
     */
    public final void setOriginCityName(String originCityName) {
        this.originCityName = originCityName;
    }

    /**
     * Backs getOrigin, getOriginCode and getDepCode whenever their own fields are null.
     */
    public final void setOriginLocationCode(String originLocationCode) {
        this.originLocationCode = originLocationCode;
    }

    public final void setOriginCountryCode(String originCountryCode) {
        this.originCountryCode = originCountryCode;
    }

    public final String getDestinationCode() {
        return firstOf(this.destinationCode, this.destinationLocationCode);
    }

    public final String getDestinationName() {
        return firstOf(this.destinationName, this.destinationCityName);
    }

    public final void setDestinationTitle(String destinationTitle) {
        this.destinationTitle = destinationTitle;
    }

    public final void setDestinationCityCode(String destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    /**
     * Backs getDestinationName and getArrCity whenever their own fields are null.
     */
    public final void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    /**
     * Backs getDestinationCode, getArrCode and getDesCode whenever their own fields are null.
     */
    public final void setDestinationLocationCode(String destinationLocationCode) {
        this.destinationLocationCode = destinationLocationCode;
    }

    public final void setDestinationCountryCode(String destinationCountryCode) {
        this.destinationCountryCode = destinationCountryCode;
    }

    public final String getDepCode() {
        return firstOf(this.depCode, this.originLocationCode);
    }

    public final String getDepCity() {
        return firstOf(this.depCity, this.originCityName);
    }

    public final String getArrCode() {
        return firstOf(this.arrCode, this.destinationLocationCode);
    }

    public final String getArrCity() {
        return firstOf(this.arrCity, this.destinationCityName);
    }

    public final String getDesCode() {
        return firstOf(this.desCode, this.destinationLocationCode);
    }

    public final Integer getCityCount() {
        return this.cityCount;
    }

    public final String getDates() {
        // Prefers a stored dates string; otherwise travelDates builds one from the local departure
        // and arrival times, recomputed on every call.
        return this.dates != null ? this.dates : travelDates();
    }

    /** The departure data of the bound's flights: the flights' JSON TripParser keeps (segmentsJson). */
    public final String getDepartureDate() {
        // Null only when both departureDate and segmentsJson are null.
        return firstOf(this.departureDate, this.segmentsJson);
    }

    public final String getDepDate() {
        // With depDate null, a departureTime of "0", empty or not numeric gives null, since day
        // treats 0 as no time; any other value is formatted as two-digit day, English three-letter
        // month and four-digit year.
        return firstOf(this.depDate, day(this.departureTime));
    }

    public final String getArrDate() {
        return firstOf(this.arrDate, day(this.arrivalTime));
    }

    public final String getDepDateTime() {
        // Falls back to the raw millis text of departureTime, unformatted, unlike getDepDate.
        return firstOf(this.depDateTime, this.departureTime);
    }

    public final String getArrDateTime() {
        // Falls back to the raw millis text of arrivalTime, as getDepDateTime does for departure.
        return firstOf(this.arrDateTime, this.arrivalTime);
    }

    /**
     * Text of epoch millis; it backs getDepDate, getDepDateTime and getDates while their own
     * fields are null.
     */
    public final void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    /**
     * Backs getArrDate, getArrDateTime and the arrival half of getDates.
     */
    public final void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * Backs getDepartureTimeMillis while departureTimeMillis is 0, and the time check in
     * hasFlownSegments.
     */
    public final void setDepartureTimeUtc(String departureTimeUtc) {
        this.departureTimeUtc = departureTimeUtc;
    }

    /**
     * Backs getArrivalTimeMillis and the time check in isPast.
     */
    public final void setArrivalTimeUtc(String arrivalTimeUtc) {
        this.arrivalTimeUtc = arrivalTimeUtc;
    }

    public final long getDepartureTimeMillis() {
        // With departureTimeMillis 0 and departureTimeUtc " 42 ", trimming lets this return 42;
        // with "abc" or null it returns 0.
        return this.departureTimeMillis != 0L ? this.departureTimeMillis : millis(this.departureTimeUtc);
    }

    public final long getArrivalTimeMillis() {
        // No stored override exists for arrival, so this is always the parsed arrivalTimeUtc, or
        // 0.
        return millis(this.arrivalTimeUtc);
    }

    /**
     * Stored as text; nothing here parses or checks it.
     */
    public final void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public final void setStopCount(String stopCount) {
        this.stopCount = stopCount;
    }

    public final long getHoldExpiryTime() {
        return this.holdExpiryTime;
    }

    public final long getCheckinOpenTime() {
        return this.checkinOpenTime;
    }

    public final long getCheckinCloseTime() {
        return this.checkinCloseTime;
    }

    public final List<FlightSegment> getSegments() {
        return this.segments;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller show through getSegments,
     * getFlightSegments and getFlightList; a null list is returned as null by all three once the
     * alias lists are empty.
     */
    public final void setSegments(List<FlightSegment> segments) {
        this.segments = segments;
    }

    public final List<FlightSegment> getFlightSegments() {
        // Example: flightSegments empty and segments holding two flights return the two flights;
        // once flightSegments holds one flight, that one is returned and segments is ignored.
        return this.flightSegments.isEmpty() ? this.segments : this.flightSegments;
    }

    /**
     * Same rule as getFlightSegments, with flightList as the alias.
     */
    public final List<FlightSegment> getFlightList() {
        return this.flightList.isEmpty() ? this.segments : this.flightList;
    }

    /**
     * Stores the caller's list itself, with no copy.
     */
    public final void setFlightCodes(List<String> flightCodes) {
        this.flightCodes = flightCodes;
    }

    /**
     * Also what getDepartureDate returns while departureDate is null.
     */
    public final void setSegmentsJson(String segmentsJson) {
        this.segmentsJson = segmentsJson;
    }

    /**
     * Also what getAllTripJson returns while allTripJson is null.
     */
    public final void setTripsJson(String tripsJson) {
        this.tripsJson = tripsJson;
    }

    public final String getAllTripJson() {
        return firstOf(this.allTripJson, this.tripsJson);
    }

    public final boolean isPast() {
        // Example: with the stored flag false and arrivalTimeUtc "1000", that time lies 1000 ms
        // after the epoch and so in the past, giving true; with arrivalTimeUtc null or "0", only
        // the stored flag counts.
        return this.isPast || isBefore(this.arrivalTimeUtc);
    }

    public final boolean isExpired() {
        return this.isExpired;
    }

    public final boolean isLoaded() {
        return this.isLoaded;
    }

    public final boolean isRefreshing() {
        return this.isRefreshing;
    }

    public final void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public final boolean isReversed() {
        return this.isReversed;
    }

    public final boolean isCheckedIn() {
        return this.isCheckedIn;
    }

    public final boolean isCheckinOpen() {
        return this.isCheckinOpen;
    }

    public final boolean isCheckinEligible() {
        return this.isCheckinEligible;
    }

    public final boolean isCodeshare() {
        return this.isCodeshare;
    }

    public final boolean isDisrupted() {
        return this.isDisrupted;
    }

    public final boolean isOnHold() {
        return this.isOnHold;
    }

    public final boolean isAddServiceEligible() {
        return this.isAddServiceEligible;
    }

    /** The card's third row, the upgrade button: shown while the trip carries an upgrade offer. */
    public final boolean isThirdButtonVisible() {
        // An empty dealUrl counts as absent like null; the null test comes first, so isEmpty is
        // never called on null.
        return this.eligibleForUpgrade && this.dealUrl != null && !this.dealUrl.isEmpty();
    }

    public final boolean isSelfReaccomodation() {
        return this.isSelfReaccomodation;
    }

    public final boolean isSelfReaccomodationEligible() {
        return this.isSelfReaccomodationEligible;
    }

    // Whether a flight of this trip has already flown; a method, as DorroVikPresenter calls it.
    public final boolean hasFlownSegments() {
        // Reads the departure Utc time, not the arrival one, so a bound whose departure has passed
        // reads true before it lands, while isPast can still be false.
        return this.hasFlownSegments || isBefore(this.departureTimeUtc);
    }

    // The alias getters above read the first of their own field and the value TripParser fills,
    // so trips parsed from an order and trips stored with every name read the same.
    private static String firstOf(String own, String parsed) {
        // An empty string counts as set: with own "", the parsed value is never reached.
        return own != null ? own : parsed;
    }

    /** Epoch millis stored as text (TripParser's times), or 0 when absent or not a number. */
    private static long millis(String time) {
        if (time == null) {
            return 0L;
        }
        // trim lets surrounding whitespace through and a negative number parses as is; a decimal,
        // an exponent, an empty string or a value beyond the long range throws
        // NumberFormatException and yields 0, so 0 means both absent and unreadable.
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Whether the stored time has passed; an unknown time has not. */
    private static boolean isBefore(String utcTime) {
        long time = millis(utcTime);
        // 0 is excluded so unknown times never count as past, while a negative time does; the
        // result depends on the device clock at the moment of the call, so it can flip between two
        // calls.
        return time != 0L && time < System.currentTimeMillis();
    }

    /** The day of a display time (local wall-clock millis, read as UTC) as "dd MMM yyyy". */
    private static String day(String localTime) {
        long time = millis(localTime);
        // 0 returns null rather than formatting the epoch's day, so "0" behaves like a missing
        // time.
        if (time == 0L) {
            return null;
        }
        // A new formatter on each call, as SimpleDateFormat is not thread-safe; ENGLISH fixes the
        // month abbreviation regardless of the device locale.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH);
        // UTC keeps the device's own zone from shifting the wall-clock millis, which could move a
        // late-evening time onto another day.
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(time));
    }

    /** "departure day - arrival day", or the one day when the bound departs and lands the same day. */
    private String travelDates() {
        String departure = day(this.departureTime);
        String arrival = day(this.arrivalTime);
        // No departure day gives null even when the arrival is known; no arrival day gives the
        // departure day alone; a bound landing on a later day takes the two-day form below.
        if (departure == null || arrival == null || departure.equals(arrival)) {
            return departure;
        }
        // The two days are joined by a space, a hyphen and a space.
        return departure + " - " + arrival;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Trip)) {
            return false;
        }
        Trip other = (Trip)object;
        // Raw fields are compared, not the resolved getters, so a trip with pnr null and one with
        // pnr equal to its bookingReference are unequal, though getPnr gives both the same value.
        // Lists compare element by element in order, which for the segment lists goes through
        // FlightSegment.equals.
        return Intrinsics.areEqual(this.tripId, other.tripId)
                && Intrinsics.areEqual(this.tripKey, other.tripKey)
                && Intrinsics.areEqual(this.tripReference, other.tripReference)
                && Intrinsics.areEqual(this.bookingReference, other.bookingReference)
                && Intrinsics.areEqual(this.bookingRef, other.bookingRef)
                && Intrinsics.areEqual(this.pnr, other.pnr)
                && Intrinsics.areEqual(this.recordLocator, other.recordLocator)
                && Intrinsics.areEqual(this.bookingType, other.bookingType)
                && Intrinsics.areEqual(this.tripType, other.tripType)
                && Intrinsics.areEqual(this.firstName, other.firstName)
                && Intrinsics.areEqual(this.lastName, other.lastName)
                && Intrinsics.areEqual(this.paxIds, other.paxIds)
                && Intrinsics.areEqual(this.extraPaxCount, other.extraPaxCount)
                && Intrinsics.areEqual(this.travelerCount, other.travelerCount)
                && Intrinsics.areEqual(this.eTicketNumber, other.eTicketNumber)
                && this.hasETickets == other.hasETickets
                && Intrinsics.areEqual(this.totalPrice, other.totalPrice)
                && Intrinsics.areEqual(this.notes, other.notes)
                && Intrinsics.areEqual(this.dealUrl, other.dealUrl)
                && Intrinsics.areEqual(this.upgradeUrl, other.upgradeUrl)
                && this.eligibleForUpgrade == other.eligibleForUpgrade
                && this.canShowMyTripDetails == other.canShowMyTripDetails
                && this.creationTime == other.creationTime
                && this.date == other.date
                && Intrinsics.areEqual(this.origin, other.origin)
                && Intrinsics.areEqual(this.originCode, other.originCode)
                && Intrinsics.areEqual(this.originName, other.originName)
                && Intrinsics.areEqual(this.originTitle, other.originTitle)
                && Intrinsics.areEqual(this.originCityCode, other.originCityCode)
                && Intrinsics.areEqual(this.originCityName, other.originCityName)
                && Intrinsics.areEqual(this.originLocationCode, other.originLocationCode)
                && Intrinsics.areEqual(this.originCountryCode, other.originCountryCode)
                && Intrinsics.areEqual(this.destinationCode, other.destinationCode)
                && Intrinsics.areEqual(this.destinationName, other.destinationName)
                && Intrinsics.areEqual(this.destinationTitle, other.destinationTitle)
                && Intrinsics.areEqual(this.destinationCityCode, other.destinationCityCode)
                && Intrinsics.areEqual(this.destinationCityName, other.destinationCityName)
                && Intrinsics.areEqual(this.destinationLocationCode, other.destinationLocationCode)
                && Intrinsics.areEqual(this.destinationCountryCode, other.destinationCountryCode)
                && Intrinsics.areEqual(this.depCode, other.depCode)
                && Intrinsics.areEqual(this.depCity, other.depCity)
                && Intrinsics.areEqual(this.arrCode, other.arrCode)
                && Intrinsics.areEqual(this.arrCity, other.arrCity)
                && Intrinsics.areEqual(this.desCode, other.desCode)
                && Intrinsics.areEqual(this.cityCount, other.cityCount)
                && Intrinsics.areEqual(this.dates, other.dates)
                && Intrinsics.areEqual(this.departureDate, other.departureDate)
                && Intrinsics.areEqual(this.depDate, other.depDate)
                && Intrinsics.areEqual(this.arrDate, other.arrDate)
                && Intrinsics.areEqual(this.depDateTime, other.depDateTime)
                && Intrinsics.areEqual(this.arrDateTime, other.arrDateTime)
                && Intrinsics.areEqual(this.departureTime, other.departureTime)
                && Intrinsics.areEqual(this.arrivalTime, other.arrivalTime)
                && Intrinsics.areEqual(this.departureTimeUtc, other.departureTimeUtc)
                && Intrinsics.areEqual(this.arrivalTimeUtc, other.arrivalTimeUtc)
                && this.departureTimeMillis == other.departureTimeMillis
                && Intrinsics.areEqual(this.totalDuration, other.totalDuration)
                && Intrinsics.areEqual(this.stopCount, other.stopCount)
                && this.holdExpiryTime == other.holdExpiryTime
                && this.checkinOpenTime == other.checkinOpenTime
                && this.checkinCloseTime == other.checkinCloseTime
                && Intrinsics.areEqual(this.segments, other.segments)
                && Intrinsics.areEqual(this.flightSegments, other.flightSegments)
                && Intrinsics.areEqual(this.flightList, other.flightList)
                && Intrinsics.areEqual(this.flightCodes, other.flightCodes)
                && Intrinsics.areEqual(this.segmentsJson, other.segmentsJson)
                && Intrinsics.areEqual(this.tripsJson, other.tripsJson)
                && Intrinsics.areEqual(this.allTripJson, other.allTripJson)
                && this.isPast == other.isPast
                && this.isExpired == other.isExpired
                && this.isLoaded == other.isLoaded
                && this.isRefreshing == other.isRefreshing
                && this.isReversed == other.isReversed
                && this.isCheckedIn == other.isCheckedIn
                && this.isCheckinOpen == other.isCheckinOpen
                && this.isCheckinEligible == other.isCheckinEligible
                && this.isCodeshare == other.isCodeshare
                && this.isDisrupted == other.isDisrupted
                && this.isOnHold == other.isOnHold
                && this.isAddServiceEligible == other.isAddServiceEligible
                && this.isSelfReaccomodation == other.isSelfReaccomodation
                && this.isSelfReaccomodationEligible == other.isSelfReaccomodationEligible
                && this.hasFlownSegments == other.hasFlownSegments;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.tripId != null ? this.tripId.hashCode() : 0);
        result = result * 31 + (this.tripKey != null ? this.tripKey.hashCode() : 0);
        result = result * 31 + (this.tripReference != null ? this.tripReference.hashCode() : 0);
        result = result * 31 + (this.bookingReference != null ? this.bookingReference.hashCode() : 0);
        result = result * 31 + (this.bookingRef != null ? this.bookingRef.hashCode() : 0);
        result = result * 31 + (this.pnr != null ? this.pnr.hashCode() : 0);
        result = result * 31 + (this.recordLocator != null ? this.recordLocator.hashCode() : 0);
        result = result * 31 + (this.bookingType != null ? this.bookingType.hashCode() : 0);
        result = result * 31 + (this.tripType != null ? this.tripType.hashCode() : 0);
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        result = result * 31 + (this.paxIds != null ? this.paxIds.hashCode() : 0);
        result = result * 31 + (this.extraPaxCount != null ? this.extraPaxCount.hashCode() : 0);
        result = result * 31 + (this.travelerCount != null ? this.travelerCount.hashCode() : 0);
        result = result * 31 + (this.eTicketNumber != null ? this.eTicketNumber.hashCode() : 0);
        result = result * 31 + (this.hasETickets ? 1 : 0);
        result = result * 31 + (this.totalPrice != null ? this.totalPrice.hashCode() : 0);
        result = result * 31 + (this.notes != null ? this.notes.hashCode() : 0);
        result = result * 31 + (this.dealUrl != null ? this.dealUrl.hashCode() : 0);
        result = result * 31 + (this.upgradeUrl != null ? this.upgradeUrl.hashCode() : 0);
        result = result * 31 + (this.eligibleForUpgrade ? 1 : 0);
        result = result * 31 + (this.canShowMyTripDetails ? 1 : 0);
        result = result * 31 + Long.hashCode(this.creationTime);
        result = result * 31 + Long.hashCode(this.date);
        result = result * 31 + (this.origin != null ? this.origin.hashCode() : 0);
        result = result * 31 + (this.originCode != null ? this.originCode.hashCode() : 0);
        result = result * 31 + (this.originName != null ? this.originName.hashCode() : 0);
        result = result * 31 + (this.originTitle != null ? this.originTitle.hashCode() : 0);
        result = result * 31 + (this.originCityCode != null ? this.originCityCode.hashCode() : 0);
        result = result * 31 + (this.originCityName != null ? this.originCityName.hashCode() : 0);
        result = result * 31 + (this.originLocationCode != null ? this.originLocationCode.hashCode() : 0);
        result = result * 31 + (this.originCountryCode != null ? this.originCountryCode.hashCode() : 0);
        result = result * 31 + (this.destinationCode != null ? this.destinationCode.hashCode() : 0);
        result = result * 31 + (this.destinationName != null ? this.destinationName.hashCode() : 0);
        result = result * 31 + (this.destinationTitle != null ? this.destinationTitle.hashCode() : 0);
        result = result * 31 + (this.destinationCityCode != null ? this.destinationCityCode.hashCode() : 0);
        result = result * 31 + (this.destinationCityName != null ? this.destinationCityName.hashCode() : 0);
        result = result * 31 + (this.destinationLocationCode != null ? this.destinationLocationCode.hashCode() : 0);
        result = result * 31 + (this.destinationCountryCode != null ? this.destinationCountryCode.hashCode() : 0);
        result = result * 31 + (this.depCode != null ? this.depCode.hashCode() : 0);
        result = result * 31 + (this.depCity != null ? this.depCity.hashCode() : 0);
        result = result * 31 + (this.arrCode != null ? this.arrCode.hashCode() : 0);
        result = result * 31 + (this.arrCity != null ? this.arrCity.hashCode() : 0);
        result = result * 31 + (this.desCode != null ? this.desCode.hashCode() : 0);
        result = result * 31 + (this.cityCount != null ? this.cityCount.hashCode() : 0);
        result = result * 31 + (this.dates != null ? this.dates.hashCode() : 0);
        result = result * 31 + (this.departureDate != null ? this.departureDate.hashCode() : 0);
        result = result * 31 + (this.depDate != null ? this.depDate.hashCode() : 0);
        result = result * 31 + (this.arrDate != null ? this.arrDate.hashCode() : 0);
        result = result * 31 + (this.depDateTime != null ? this.depDateTime.hashCode() : 0);
        result = result * 31 + (this.arrDateTime != null ? this.arrDateTime.hashCode() : 0);
        result = result * 31 + (this.departureTime != null ? this.departureTime.hashCode() : 0);
        result = result * 31 + (this.arrivalTime != null ? this.arrivalTime.hashCode() : 0);
        result = result * 31 + (this.departureTimeUtc != null ? this.departureTimeUtc.hashCode() : 0);
        result = result * 31 + (this.arrivalTimeUtc != null ? this.arrivalTimeUtc.hashCode() : 0);
        result = result * 31 + Long.hashCode(this.departureTimeMillis);
        result = result * 31 + (this.totalDuration != null ? this.totalDuration.hashCode() : 0);
        result = result * 31 + (this.stopCount != null ? this.stopCount.hashCode() : 0);
        result = result * 31 + Long.hashCode(this.holdExpiryTime);
        result = result * 31 + Long.hashCode(this.checkinOpenTime);
        result = result * 31 + Long.hashCode(this.checkinCloseTime);
        // Each FlightSegment in a list is hashed with its own hashCode through List.hashCode, so
        // any change in a segment shifts this trip's hash.
        result = result * 31 + (this.segments != null ? this.segments.hashCode() : 0);
        result = result * 31 + (this.flightSegments != null ? this.flightSegments.hashCode() : 0);
        result = result * 31 + (this.flightList != null ? this.flightList.hashCode() : 0);
        result = result * 31 + (this.flightCodes != null ? this.flightCodes.hashCode() : 0);
        result = result * 31 + (this.segmentsJson != null ? this.segmentsJson.hashCode() : 0);
        result = result * 31 + (this.tripsJson != null ? this.tripsJson.hashCode() : 0);
        result = result * 31 + (this.allTripJson != null ? this.allTripJson.hashCode() : 0);
        result = result * 31 + (this.isPast ? 1 : 0);
        result = result * 31 + (this.isExpired ? 1 : 0);
        result = result * 31 + (this.isLoaded ? 1 : 0);
        result = result * 31 + (this.isRefreshing ? 1 : 0);
        result = result * 31 + (this.isReversed ? 1 : 0);
        result = result * 31 + (this.isCheckedIn ? 1 : 0);
        result = result * 31 + (this.isCheckinOpen ? 1 : 0);
        result = result * 31 + (this.isCheckinEligible ? 1 : 0);
        result = result * 31 + (this.isCodeshare ? 1 : 0);
        result = result * 31 + (this.isDisrupted ? 1 : 0);
        result = result * 31 + (this.isOnHold ? 1 : 0);
        result = result * 31 + (this.isAddServiceEligible ? 1 : 0);
        result = result * 31 + (this.isSelfReaccomodation ? 1 : 0);
        result = result * 31 + (this.isSelfReaccomodationEligible ? 1 : 0);
        result = result * 31 + (this.hasFlownSegments ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints raw fields, so aliases show null where their getters would fall back, and lists
        // print each FlightSegment through its own toString; names, ticket number and the JSON
        // strings all appear in the output.
        return "Trip(tripId=" + this.tripId
                + ", tripKey=" + this.tripKey
                + ", tripReference=" + this.tripReference
                + ", bookingReference=" + this.bookingReference
                + ", bookingRef=" + this.bookingRef
                + ", pnr=" + this.pnr
                + ", recordLocator=" + this.recordLocator
                + ", bookingType=" + this.bookingType
                + ", tripType=" + this.tripType
                + ", firstName=" + this.firstName
                + ", lastName=" + this.lastName
                + ", paxIds=" + this.paxIds
                + ", extraPaxCount=" + this.extraPaxCount
                + ", travelerCount=" + this.travelerCount
                + ", eTicketNumber=" + this.eTicketNumber
                + ", hasETickets=" + this.hasETickets
                + ", totalPrice=" + this.totalPrice
                + ", notes=" + this.notes
                + ", dealUrl=" + this.dealUrl
                + ", upgradeUrl=" + this.upgradeUrl
                + ", eligibleForUpgrade=" + this.eligibleForUpgrade
                + ", canShowMyTripDetails=" + this.canShowMyTripDetails
                + ", creationTime=" + this.creationTime
                + ", date=" + this.date
                + ", origin=" + this.origin
                + ", originCode=" + this.originCode
                + ", originName=" + this.originName
                + ", originTitle=" + this.originTitle
                + ", originCityCode=" + this.originCityCode
                + ", originCityName=" + this.originCityName
                + ", originLocationCode=" + this.originLocationCode
                + ", originCountryCode=" + this.originCountryCode
                + ", destinationCode=" + this.destinationCode
                + ", destinationName=" + this.destinationName
                + ", destinationTitle=" + this.destinationTitle
                + ", destinationCityCode=" + this.destinationCityCode
                + ", destinationCityName=" + this.destinationCityName
                + ", destinationLocationCode=" + this.destinationLocationCode
                + ", destinationCountryCode=" + this.destinationCountryCode
                + ", depCode=" + this.depCode
                + ", depCity=" + this.depCity
                + ", arrCode=" + this.arrCode
                + ", arrCity=" + this.arrCity
                + ", desCode=" + this.desCode
                + ", cityCount=" + this.cityCount
                + ", dates=" + this.dates
                + ", departureDate=" + this.departureDate
                + ", depDate=" + this.depDate
                + ", arrDate=" + this.arrDate
                + ", depDateTime=" + this.depDateTime
                + ", arrDateTime=" + this.arrDateTime
                + ", departureTime=" + this.departureTime
                + ", arrivalTime=" + this.arrivalTime
                + ", departureTimeUtc=" + this.departureTimeUtc
                + ", arrivalTimeUtc=" + this.arrivalTimeUtc
                + ", departureTimeMillis=" + this.departureTimeMillis
                + ", totalDuration=" + this.totalDuration
                + ", stopCount=" + this.stopCount
                + ", holdExpiryTime=" + this.holdExpiryTime
                + ", checkinOpenTime=" + this.checkinOpenTime
                + ", checkinCloseTime=" + this.checkinCloseTime
                + ", segments=" + this.segments
                + ", flightSegments=" + this.flightSegments
                + ", flightList=" + this.flightList
                + ", flightCodes=" + this.flightCodes
                + ", segmentsJson=" + this.segmentsJson
                + ", tripsJson=" + this.tripsJson
                + ", allTripJson=" + this.allTripJson
                + ", isPast=" + this.isPast
                + ", isExpired=" + this.isExpired
                + ", isLoaded=" + this.isLoaded
                + ", isRefreshing=" + this.isRefreshing
                + ", isReversed=" + this.isReversed
                + ", isCheckedIn=" + this.isCheckedIn
                + ", isCheckinOpen=" + this.isCheckinOpen
                + ", isCheckinEligible=" + this.isCheckinEligible
                + ", isCodeshare=" + this.isCodeshare
                + ", isDisrupted=" + this.isDisrupted
                + ", isOnHold=" + this.isOnHold
                + ", isAddServiceEligible=" + this.isAddServiceEligible
                + ", isSelfReaccomodation=" + this.isSelfReaccomodation
                + ", isSelfReaccomodationEligible=" + this.isSelfReaccomodationEligible
                + ", hasFlownSegments=" + this.hasFlownSegments + ")";
    }
}
