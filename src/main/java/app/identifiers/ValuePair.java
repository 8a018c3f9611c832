/*
 * Holds one RequestKey and one RequestValue as a pair with value semantics. equals requires the
 * same class, an equal key and then an equal value, and hashCode combines the two hashes so that
 * equal pairs hash alike. The fields are not final, and the no-argument constructor leaves both
 * null. equals and hashCode call methods on the fields directly, so both fields must be set. Each
 * method also updates two static counters shared by all pairs.
 */
package app.identifiers;

import app.request.RequestKey;
import app.request.RequestValue;

public final class ValuePair {
    // Call counters; the branches that throw guard their parity.
    private static int equalsSeed;
    private static int hashSeedValue = 1;
    private RequestKey key;
    private RequestValue value;

    public ValuePair(RequestKey requestKey, RequestValue requestValue) {
        this.key = requestKey;
        this.value = requestValue;
    }

    @Override
    public final boolean equals(Object objOther) {
        int seed = equalsSeed;
        int mixed = seed ^ 0x41;
        int carry = (seed & 0x41) << 1;
        int next = (mixed & carry) + (mixed | carry);
        hashSeedValue = next % 128;
        int parity = next % 2;
        // Identity is tested first; the matching return true sits at the end of the method, after
        // this block.
        if (this != objOther) {
            if (objOther != null) {
                int step = (seed & ~0x53 | ~seed & 0x53) + ((seed & 0x53) << 1);
                hashSeedValue = step % 128;
                if (step % 2 == 0) {
                    objOther.getClass();
                    throw null;
                }
                Class<?> otherClass = objOther.getClass();
                // Exact class match; ValuePair is final, so this rejects only other types.
                if (ValuePair.class == otherClass) {
                    ValuePair valueVar = (ValuePair) objOther;
                    // Keys are compared first, through this.key.equals, which throws
                    // NullPointerException if this key is null. Differing keys return false
                    // without touching the values.
                    if (this.key.equals(valueVar.key)) {
                        boolean equals = this.value.equals(valueVar.value);
                        int current = equalsSeed;
                        int low = current & 0x49;
                        int result = low - ~(current ^ 0x49 | low) - 1;
                        hashSeedValue = result % 128;
                        int resultParity = result % 2;
                        return equals;
                    }
                    int current = hashSeedValue;
                    int sum = (current & 0x57) + (current | 0x57);
                    equalsSeed = sum % 128;
                    int sumParity = sum % 2;
                    return false;
                }
            }
            // Reached for a null argument or a different class.
            int current = hashSeedValue;
            int sum = (current ^ 0x2e) + ((current & 0x2e) << 1);
            int result = ((sum | 0xffffffff) << 1) - ~sum;
            equalsSeed = result % 128;
            int resultParity = result % 2;
            return false;
        }
        int step = (seed ^ 0x7d) + ((seed & 0x7d) << 1);
        hashSeedValue = step % 128;
        int stepParity = step % 2;
        int flipped = seed ^ 0x71;
        int last = ((seed & 0x71 | flipped) << 1) - ~-flipped - 1;
        hashSeedValue = last % 128;
        if (last % 2 == 0) {
            int failure = 97 / 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int next = hashSeedValue + 74 - 1;
        equalsSeed = next % 128;
        int parity = next % 2;
        // The arithmetic below reduces to plain addition, since 2 * (k | v) - (k ^ v) equals k + v
        // and the final shift-and-subtract adds doubled and negated. The result is 31 *
        // key.hashCode() + value.hashCode().
        int keyHash = this.key.hashCode() * 31;
        int valueHash = -(-this.value.hashCode());
        int combined = keyHash | valueHash;
        int doubled = combined << 1;
        int negated = -(~(keyHash & valueHash) & combined);
        int after = equalsSeed + 44 - 1;
        hashSeedValue = after % 128;
        int afterParity = after % 2;
        // Worked example: key hash 2 and value hash 5 give 31 * 2 + 5 = 67; int overflow wraps as
        // in any hash.
        return ((doubled | negated) << 1) - (negated ^ doubled);
    }

    /**
     * Returns the stored RequestValue reference, which is null for a pair built by the no-argument
     * constructor.
     */
    public final RequestValue getValue() {
        int seed = hashSeedValue;
        int next = ((seed | 0x59) << 1) - (~seed & 0x59 | seed & ~0x59);
        int wrapped = next % 128;
        equalsSeed = wrapped;
        if (next % 2 != 0) {
            throw null;
        }
        RequestValue requestValue = this.value;
        int low = wrapped & 3;
        int high = wrapped ^ 3 | low;
        int last = ((low | high) << 1) - (high ^ low);
        hashSeedValue = last % 128;
        int lastParity = last % 2;
        return requestValue;
    }

    public final RequestKey getKey() {
        int seed = equalsSeed;
        int low = seed & 0x3d;
        int high = -(-(seed | 0x3d));
        int next = (low & high) + (high | low);
        int wrapped = hashSeedValue = next % 128;
        int parity = next % 2;
        RequestKey requestKey = this.key;
        int last = wrapped + 3;
        equalsSeed = last % 128;
        if (last % 2 != 0) {
            int failure = 17 / 0;
        }
        return requestKey;
    }

    /**
     * Leaves key and value null, so hashCode, and any equals call that reaches the key comparison,
     * throws NullPointerException.
     */
    public ValuePair() {
    }
}
