/*
 * String-valued flight identifier; equals compares the exact runtime class, so it never matches
 * another identifier kind.
 */
package app.identifiers;

public final class FlightIdentifier extends StringValueId {
    public FlightIdentifier(String value) {
        super(value);
    }
}
