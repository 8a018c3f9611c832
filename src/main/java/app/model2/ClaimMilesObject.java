/*
 * Holds the twelve text values of a miles claim in mutable fields, filled by one of two
 * constructors and read or changed through a getter and setter per field. No value is checked,
 * trimmed or parsed, so each field holds whatever string, or null, was last given to it. The
 * second constructor turns chosen arguments into null through a bit mask and then hands over to
 * the first.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A claim for miles of a flown flight missing from the member's statement (a retro claim), sent as
 * JSON with these field names; flyerId, the member's number, is kept out of what is sent.
 */
public final class ClaimMilesObject {
    /**
     * Every field may hold null; neither constructor nor any setter rejects it.
     */
    private String flyerId;
    private String firstName;
    private String lastName;
    private String airlineCode;
    private String flightNumber;
    /**
     * Kept as plain text; no date format is enforced here, so the caller decides the form.
     */
    private String departureDate;
    private String origin;
    private String destination;
    private String ticketNumber;
    private String bookingReference;
    private String bookingClass;
    private String seatNumber;

    /**
     * Stores each argument as given, in parameter order; swapping two of the adjacent String
     * arguments still compiles and silently puts values in the wrong fields.
     */
    public ClaimMilesObject(String flyerId, String firstName, String lastName, String airlineCode, String flightNumber, String departureDate, String origin, String destination, String ticketNumber, String bookingReference, String bookingClass, String seatNumber) {
        this.flyerId = flyerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.airlineCode = airlineCode;
        this.flightNumber = flightNumber;
        this.departureDate = departureDate;
        this.origin = origin;
        this.destination = destination;
        this.ticketNumber = ticketNumber;
        this.bookingReference = bookingReference;
        this.bookingClass = bookingClass;
        this.seatNumber = seatNumber;
    }

    // Every bit set in the mask replaces the matching argument with null.
    public ClaimMilesObject(String flyerId, String firstName, String lastName, String airlineCode, String flightNumber, String departureDate, String origin, String destination, String ticketNumber, String bookingReference, String bookingClass, String seatNumber, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 2048 map to the twelve parameters in order, one bit each. Example: mask 5
        // (bits 1 and 4) nulls flyerId and lastName and keeps the other ten arguments; mask 0
        // changes nothing, and bits above 2048 have no effect.
        this((mask & 1) != 0 ? null : flyerId, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : airlineCode, (mask & 16) != 0 ? null : flightNumber, (mask & 32) != 0 ? null : departureDate, (mask & 64) != 0 ? null : origin, (mask & 128) != 0 ? null : destination, (mask & 256) != 0 ? null : ticketNumber, (mask & 512) != 0 ? null : bookingReference, (mask & 1024) != 0 ? null : bookingClass, (mask & 2048) != 0 ? null : seatNumber);
    }

    public final String getFlyerId() {
        return this.flyerId;
    }

    /**
     * Setters replace the value in place, so every holder of the same claim object sees the
     * change.
     */
    public final void setFlyerId(String flyerId) {
        this.flyerId = flyerId;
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

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getAirlineCode() {
        return this.airlineCode;
    }

    public final void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public final String getDepartureDate() {
        return this.departureDate;
    }

    public final void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    public final String getTicketNumber() {
        return this.ticketNumber;
    }

    public final void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public final String getBookingReference() {
        return this.bookingReference;
    }

    public final void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }

    public final String getBookingClass() {
        return this.bookingClass;
    }

    public final void setBookingClass(String bookingClass) {
        this.bookingClass = bookingClass;
    }

    public final String getSeatNumber() {
        return this.seatNumber;
    }

    public final void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }
}
