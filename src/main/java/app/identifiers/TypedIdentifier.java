/*
 * String identifier tagged with a type parameter that exists only at compile time. T appears in no
 * field, so TypedIdentifier<A> and TypedIdentifier<B> with equal values share a runtime class and
 * compare equal.
 */
package app.identifiers;

import java.util.function.Function;

public final class TypedIdentifier<T> extends StringValueId {
    // Call counters; the branches that throw guard their parity.
    private static int equalsCounter;
    private static int hashCounter = 1;

    public TypedIdentifier(String value) {
        super(value);
    }

    /**
     * Returns the single IdentifierFactory instance through an unchecked raw-to-generic
     * conversion. Each apply call on it builds a new TypedIdentifier from its String.
     */
    public static <T> Function<String, TypedIdentifier<T>> createIdentifierMap() {
        int counter = hashCounter;
        int mixed = counter ^ 0x7d;
        int next = ((counter & 0x7d | mixed) << 1) - mixed;
        equalsCounter = next % 128;
        Function instance;
        if (next % 2 == 0) {
            instance = IdentifierFactory.getInstance();
        } else {
            instance = IdentifierFactory.getInstance();
            int failure = 37 / 0;
        }
        int counter2 = hashCounter;
        int last = (counter2 ^ 0x29) + ((counter2 & 0x29) << 1);
        equalsCounter = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        return instance;
    }
}
