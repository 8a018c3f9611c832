/*
 * Pairs a value with a start and an end timestamp and exposes the value as a Supplier. withValue
 * builds a new instance with the same interval and another value; this one is left unchanged,
 * since all three fields are final. equals and hashCode both cover value, start and end, so two
 * instances agree only when all three match. Every method also reads and writes two static
 * counters shared by all instances.
 */
package app.identifiers;

import java.util.function.Supplier;

public final class TimedValue<T> implements Supplier<T> {
    private final long end;
    // Call counters; the branches that throw guard their parity.
    private static int equalsCounter;
    private static int hashCounter = 1;
    private final long start;
    private final T value;

    /**
     * Accepts any pair of longs; nothing checks that start is at most end, and the value is stored
     * without a null check.
     */
    public TimedValue(T value, long start, long end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }

    public final boolean isWithin(long timestamp) {
        int counter = equalsCounter;
        int low = counter & 7;
        int high = ~low & (counter | 7);
        int doubledLow = low << 1;
        int next = (high & doubledLow) + (doubledLow | high);
        int wrapped = next % 128;
        hashCounter = wrapped;
        if (next % 2 != 0 ? this.start - timestamp + this.end > 0L : (timestamp ^ this.start) - this.end > 0L) {
            wrapped += 22;
            int last = (wrapped & ~0) + (wrapped | 0xffffffff);
            equalsCounter = last % 128;
            int parity = last % 2;
            return true;
        }
        counter += 88;
        int last = counter - 1;
        hashCounter = last % 128;
        int parity = last % 2;
        return false;
    }

    public final long scale(long divisor) {
        int counter = equalsCounter + 41 - 1;
        int next = ((counter | 0xffffffff) << 1) - ~counter;
        hashCounter = next % 128;
        return next % 2 != 0 ? this.start - divisor + this.end : this.start / divisor / this.end;
    }

    /**
     * Copies start and end into a new TimedValue of another type parameter. For example, a
     * TimedValue<String> over 10..20 given an Integer keeps 10..20.
     */
    public final <U> TimedValue<U> withValue(U value) {
        TimedValue<U> that = new TimedValue<>(value, this.start, this.end);
        int counter = hashCounter;
        int next = (counter ^ 0x1c) + ((counter & 0x1c) << 1) + 0 - 1;
        equalsCounter = next % 128;
        int parity = next % 2;
        return that;
    }

    @Override
    public final boolean equals(Object objOther) {
        int counter = equalsCounter;
        int next = counter + 81;
        hashCounter = next % 128;
        int parity = next % 2;
        // Identity short-circuit: the same reference is equal without reading any field.
        if (this == objOther) {
            int step = ((counter ^ 0x39 | counter & 0x39) << 1) - (~counter & 0x39 | counter & ~0x39);
            int wrapped = step % 128;
            hashCounter = wrapped;
            int stepParity = step % 2;
            int last = (wrapped & 0x35) + (wrapped | 0x35);
            equalsCounter = last % 128;
            int lastParity = last % 2;
            return true;
        }
        if (objOther != null) {
            int step = (counter & 0x12) + (counter | 0x12);
            int decremented = (step & ~0) + (step | 0xffffffff);
            hashCounter = decremented % 128;
            int stepParity = decremented % 2;
            Class<?> otherClass = objOther.getClass();
            // Exact class comparison; since TimedValue is final, this matches instanceof for
            // non-null arguments.
            if (TimedValue.class == otherClass) {
                TimedValue<?> timedValue = (TimedValue<?>) objOther;
                // Fields are compared cheapest first: start, then end, then the value. For
                // example, intervals 10..20 and 10..25 return false without calling value.equals.
                if (this.start == timedValue.start) {
                    if (this.end != timedValue.end) {
                        int current = equalsCounter;
                        int sum = (current & 0x55) + (current | 0x55);
                        hashCounter = sum % 128;
                        int sumParity = sum % 2;
                        int doubled = (current ^ 0x37 | current & 0x37) << 1;
                        int negated = -(~current & 0x37 | current & ~0x37);
                        int last = (doubled ^ negated) + ((negated & doubled) << 1);
                        hashCounter = last % 128;
                        int lastParity = last % 2;
                        return false;
                    }
                    // Called on this.value directly, so a null value here throws
                    // NullPointerException once both timestamps match. A null value in the other
                    // instance just yields whatever this value's equals returns for null.
                    boolean equals = this.value.equals(timedValue.value);
                    int current = hashCounter;
                    int low = current & 0x17;
                    int last = ((current ^ 0x17 | low) << 1) - ~-((current | 0x17) & ~low) - 1;
                    equalsCounter = last % 128;
                    int lastParity = last % 2;
                    return equals;
                }
                int shifted = equalsCounter + 20;
                int stepBack = ~shifted + ((shifted & ~0) << 1);
                int wrapped = stepBack % 128;
                hashCounter = wrapped;
                int stepBackParity = stepBack % 2;
                int doubled = (wrapped | 0x2f) << 1;
                int negated = -(~wrapped & 0x2f | wrapped & ~0x2f);
                int last = (doubled & negated) + (negated | doubled);
                equalsCounter = last % 128;
                if (last % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }
        // Reached for a null argument or any other class; both compare unequal.
        int current = equalsCounter;
        int low = current & 0x49;
        int high = current ^ 0x49 | low;
        int last = ((low | high) << 1) - (high ^ low);
        hashCounter = last % 128;
        if (last % 2 == 0) {
            int failure = 12 / 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int counter = hashCounter;
        int low = counter & 0x11;
        int high = -(-(counter ^ 0x11 | low));
        int next = ((low | high) << 1) - (high ^ low);
        equalsCounter = next % 128;
        int parity = next % 2;
        // The bit steps that follow are plain additions written with xor, and and shift, since (a
        // ^ b) + ((a & b) << 1) equals a + b. The result is therefore (31 * value.hashCode() +
        // hash(start)) * 31 + hash(end).
        int valueHash = this.value.hashCode() * 31;
        long start = this.start;
        // (int) (x ^ x >>> 32) folds the upper 32 bits into the lower ones, the same fold
        // Long.hashCode uses; for start 2 it gives 2.
        int startHash = -(-(int) (start ^ start >>> 32));
        int both = valueHash & startHash;
        int either = valueHash | startHash;
        int partial = ((both ^ either) + ((either & both) << 1)) * 31;
        long end = this.end;
        int endHash = -(-(int) (end ^ end >>> 32));
        // Worked example: value hash 1, start 2 and end 3 give (31 + 2) * 31 + 3 = 1026. A null
        // value throws NullPointerException at the hashCode call above.
        int result = (partial ^ endHash) + ((endHash & partial) << 1);
        int current = equalsCounter;
        int last = ((current | 0x53) << 1) - (current ^ 0x53);
        hashCounter = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns the start timestamp given to the constructor or copied by withValue.
     */
    public final long getStart() {
        int counter = equalsCounter;
        int step = ((counter | 0x10) << 1) - (counter ^ 0x10);
        int next = ~step + ((step & ~0) << 1);
        hashCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.start;
    }

    public final long getEnd() {
        int counter = hashCounter;
        int doubled = (counter ^ 9 | counter & 9) << 1;
        int negated = -(~counter & 9 | counter & ~9);
        int next = (doubled & negated) + (negated | doubled);
        equalsCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.end;
    }

    @Override
    public final T get() {
        int i = equalsCounter;
        int next = (i ^ 0x43) + ((i & 0x43) << 1);
        hashCounter = next % 128;
        int parity = next % 2;
        T t = this.value;
        int low = i & 0x19;
        int high = i ^ 0x19 | low;
        int last = (low & high) + (high | low);
        hashCounter = last % 128;
        int lastParity = last % 2;
        return t;
    }
}
