/*
 * Identifier whose value is always null, so getValue returns null.
 */
package app.identifiers;

public final class EmptyIdentifier extends StringValueId {
    protected EmptyIdentifier() {
        super(null);
    }
}
