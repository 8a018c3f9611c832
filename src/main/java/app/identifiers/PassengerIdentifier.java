/*
 * String-valued passenger identifier; equality and hashing come from StringValueId.
 */
package app.identifiers;

public final class PassengerIdentifier extends StringValueId {
    public PassengerIdentifier(String value) {
        super(value);
    }
}
