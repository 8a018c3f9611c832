/*
 * Base for identifiers that wrap a single String. Equality needs the same runtime class and equal
 * values, and the hash is the value's hash, so the two agree. Each method also updates static
 * counters shared by every instance of every subclass, so a call on one identifier changes state
 * seen by all others. Subclasses supply only a constructor. The value is fixed at construction and
 * read back through getValue.
 */
package app.identifiers;

import java.util.Objects;

abstract class StringValueId {
    // Call counters; the branches that throw guard their parity.
    private static int equalsCounter = 1;
    private static int hashCounter;
    /**
     * May be null; Objects.equals and Objects.hashCode below accept that, and getValue then
     * returns null.
     */
    private final String value;

    /**
     * Package-private, so only classes in app.identifiers can extend this base.
     */
    StringValueId(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object objOther) {
        int counter = hashCounter;
        int low = counter & 0x1f;
        int sum = low + (counter ^ 0x1f | low);
        int wrapped = sum % 128;
        equalsCounter = wrapped;
        if (sum % 2 == 0) {
            throw null;
        }
        // Same reference returns true before any class or value check.
        if (this == objOther) {
            int mixed = counter ^ 0x23;
            int carry = -(-((counter & 0x23) << 1));
            int next = ((mixed | carry) << 1) - (mixed ^ carry);
            equalsCounter = next % 128;
            if (next % 2 == 0) {
                int failure = 73 / 0;
            }
            return true;
        }
        if (objOther != null) {
            wrapped += 67;
            hashCounter = wrapped % 128;
            if (wrapped % 2 != 0) {
                objOther.getClass();
                throw null;
            }
            // Exact runtime class, not instanceof: FlightIdentifier("A") and TripIdentifier("A")
            // hold equal values yet compare unequal here.
            if (getClass() == objOther.getClass()) {
                // Two instances of one class whose values are both null are equal.
                boolean equals = Objects.equals(value, ((StringValueId) objOther).value);
                int counter2 = equalsCounter;
                int flipped = counter2 & ~0x13 | ~counter2 & 0x13;
                int carry = -(-((counter2 & 0x13) << 1));
                int next = (flipped ^ carry) + ((carry & flipped) << 1);
                hashCounter = next % 128;
                if (next % 2 != 0) {
                    int failure = 40 / 0;
                }
                return equals;
            }
        }
        // Reached for a null argument or a different class; both give false.
        int counter3 = hashCounter;
        int doubled = (counter3 ^ 0x5f | counter3 & 0x5f) << 1;
        int negated = -(~counter3 & 0x5f | counter3 & ~0x5f);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        equalsCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return false;
    }

    public String getValue() {
        int counter = equalsCounter;
        int low = counter & 0x49;
        int high = counter ^ 0x49 | low;
        int next = (low & high) + (low | high);
        hashCounter = next % 128;
        int parity = next % 2;
        String str = value;
        int lowBits = counter & 0xf;
        int mixed = -(-(counter ^ 0xf | lowBits));
        int last = ((lowBits | mixed) << 1) - (mixed ^ lowBits);
        hashCounter = last % 128;
        int lastParity = last % 2;
        return str;
    }

    @Override
    public final int hashCode() {
        int next = equalsCounter + 53;
        hashCounter = next % 128;
        if (next % 2 != 0) {
            value.hashCode();
            throw null;
        }
        // A null value hashes to 0, which agrees with the rule that two null-valued instances of
        // one class are equal.
        int valueHash = Objects.hashCode(value);
        int counter = hashCounter;
        int low = counter & 0x63;
        int last = ((counter | 0x63) & ~low) - ~(low << 1) - 1;
        equalsCounter = last % 128;
        int parity = last % 2;
        return valueHash;
    }
}
