/*
 * String-valued identifier for bookings; equals rejects other StringValueId subclasses that hold
 * the same string.
 */
package app.identifiers;

public final class BookingIdentifier extends StringValueId {
    public BookingIdentifier(String value) {
        super(value);
    }
}
