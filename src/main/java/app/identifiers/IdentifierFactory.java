/*
 * Stateless Function that turns a String into a new TypedIdentifier. One instance is created when
 * the class loads and is shared through getInstance. TypedIdentifier.createIdentifierMap hands
 * that instance to its callers.
 */
package app.identifiers;

import java.util.function.Function;

final class IdentifierFactory implements Function {
    // Call counters; the branches that throw guard their parity.
    private static int factoryCounter = 1;
    /**
     * Assigned in the static block, before any call can reach getInstance.
     */
    private static final IdentifierFactory INSTANCE;
    private static int instanceCounter;

    static {
        IdentifierFactory identifierFactory = new IdentifierFactory();
        INSTANCE = identifierFactory;
        int counter = factoryCounter;
        int next = (counter & ~0x6d | ~counter & 0x6d) - ~((counter & 0x6d) << 1) - 1;
        instanceCounter = next % 128;
        int parity = next % 2;
    }

    private IdentifierFactory(){
    }

    public static Function getInstance() {
        int counter = instanceCounter;
        int i = (counter & 13) + (counter | 13);
        factoryCounter = i % 128;
        int parity = i % 2;
        IdentifierFactory identifierFactory = INSTANCE;
        int mixed = counter | 0x77;
        int next = (mixed << 1) - (~(counter & 0x77) & mixed);
        factoryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return identifierFactory;
    }

    @Override
    public final Object apply(Object value) {
        // The raw Function input is cast to String, so a non-String argument fails with
        // ClassCastException. A null passes the cast and becomes an identifier holding null.
        TypedIdentifier identifier = new TypedIdentifier<>((String) value);
        int next = factoryCounter + 97;
        instanceCounter = next % 128;
        int parity = next % 2;
        return identifier;
    }
}
