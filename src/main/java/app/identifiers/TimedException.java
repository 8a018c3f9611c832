/*
 * Checked exception that carries a cause together with a long retry delay and an optional Long
 * result. Both values are fixed at construction and read through final getters. The class is
 * abstract and its constructor protected, so each concrete subtype decides what result it passes.
 * Both getters also update shared static counters.
 */
package app.identifiers;

import java.util.Optional;

public abstract class TimedException extends Exception {
    private final long retryDelay;
    /**
     * Stored as given; a subtype that passed null here would make getResult return null.
     */
    private final Optional<Long> result;
    // Call counters; the branches that throw guard their parity.
    private static int hashSeed;
    private static int seedCounter = 1;

    protected TimedException(Exception exception, long delay, Optional<Long> result) {
        // The wrapped exception becomes the cause, so getCause returns it.
        super(exception);
        this.retryDelay = delay;
        this.result = result;
    }

    public final long getRetryDelay() {
        int counter = hashSeed;
        int next = counter + 5;
        seedCounter = next % 128;
        int parity = next % 2;
        long delay = retryDelay;
        int low = counter & 0x19;
        int last = ((counter ^ 0x19 | low) << 1) - ~-((counter | 0x19) & ~low) - 1;
        seedCounter = last % 128;
        int lastParity = last % 2;
        return delay;
    }

    public final Optional<Long> getResult() {
        int counter = seedCounter;
        int doubled = (counter ^ 0x1f | counter & 0x1f) << 1;
        int negated = -(counter & ~0x1f | ~counter & 0x1f);
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        hashSeed = next % 128;
        int parity = next % 2;
        Optional<Long> result = this.result;
        int low = counter & 0x5f;
        int last = low + (counter ^ 0x5f | low);
        hashSeed = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        return result;
    }
}
