/*
 * String-valued trip identifier; it compares unequal to other identifier kinds even when the
 * strings match.
 */
package app.identifiers;

public final class TripIdentifier extends StringValueId {
    public TripIdentifier(String value) {
        super(value);
    }
}
