/*
 * Builds a fastjson JSONObject of request parameters from entries added one at a time or in bulk.
 * create is the only way to get a builder, the add methods return the same builder for chaining,
 * and build copies the entries into a new object. Every method also rewrites the two static
 * counters, which all instances share, so their values depend on every builder call made before in
 * the process.
 */
package requestparams;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * Collects key/value entries in insertion order. Duplicate keys are kept, not merged. build copies
 * them in that order into a new JSONObject through put().
 */
public final class ParamsBuilder {
    // Mixing counters; only their parity checks can change control flow.
    private static int sequenceCounter = 1;
    /**
     * Written by create, build and the add methods, and read back as the input of the next step's
     * arithmetic.
     */
    private static int sequenceState;
    /**
     * Values are stored as given, so Integer and String values reach put unconverted; null keys
     * and values are stored as well.
     */
    private final List<Map.Entry<String, Object>> entries = new ArrayList<>();

    private ParamsBuilder() {
    }

    /**
     * Appends even when the key is already present; on build the later put for that key replaces
     * the earlier value in the JSONObject.
     */
    public final ParamsBuilder addIntEntry(String key, Integer value) {
        this.entries.add(new AbstractMap.SimpleEntry(key, value));
        int state = sequenceState;
        int common = state & 0x19;
        int merged = -(-(state ^ 0x19 | common));
        int mixed = (common & merged) + (merged | common);
        sequenceCounter = mixed % 128;
        int parity = mixed % 2;
        return this;
    }

    /**
     * Example: with sequenceCounter at its starting value of 1, mixed is 1 + 66 - 1 = 66, so
     * sequenceState becomes 66 and the parity is 0.
     */
    public static ParamsBuilder create() {
        ParamsBuilder builder = new ParamsBuilder();
        int mixed = sequenceCounter + 66 - 1;
        sequenceState = mixed % 128;
        int parity = mixed % 2;
        return builder;
    }

    /**
     * A JSONException thrown while iterating or inserting stops the copy and is rethrown wrapped in a
     * RuntimeException. The partly filled result is discarded.
     */
    public final JSONObject build() {
        JSONObject result = new JSONObject();
        // The labelled block lets every catch jump straight to the single rethrow at the end
        // instead of returning.
        JSONException failure;
        collect: {
            Iterator<Map.Entry<String, Object>> iterator;
            try {
                iterator = this.entries.iterator();
            } catch (JSONException e) {
                failure = e;
                break collect;
            }
            int state = sequenceState;
            int flipped = state ^ 0x57;
            int one = 1;
            int mixed = ((state & 0x57 | flipped) << 1) - ~-flipped - 1;
            sequenceCounter = mixed % 128;
            int parity = mixed % 2;
            while (true) {
                int finished;
                try {
                    finished = iterator.hasNext() ? 0 : 1;
                } catch (JSONException e) {
                    failure = e;
                    break;
                }
                // finished becomes 1 only once the iterator is exhausted; until then each entry is
                // copied by put in list order.
                if (finished != 1) {
                    int counter = sequenceCounter;
                    int step = ((counter | 0x55) << 1) - (counter ^ 0x55);
                    sequenceState = step % 128;
                    int stepParity = step % 2;
                    try {
                        Map.Entry<String, Object> entry = iterator.next();
                        result.put(entry.getKey(), entry.getValue());
                    } catch (JSONException e) {
                        failure = e;
                        break;
                    }
                    int current = sequenceState;
                    int common = current & 0x13;
                    int rest = (current | 0x13) & ~common;
                    int doubled = -(-(common << 1));
                    int sum = (rest & doubled) + (rest | doubled);
                    sequenceCounter = sum % 128;
                    int sumParity = sum % 2;
                    continue;
                }
                // With the iterator exhausted, the counters are advanced one last time before the
                // filled object is returned.
                int current = sequenceState;
                int common = current & 0x55;
                int shifted = (current ^ 0x55 | common) << 1;
                int negated = -(~common & (current | 0x55));
                int sum = (shifted ^ negated) + ((shifted & negated) << 1);
                sequenceCounter = sum % 128;
                int sumParity = sum % 2;
                int offset = current + 39 - 1;
                int last = ((offset | 0xffffffff) << 1) - ~offset;
                sequenceCounter = last % 128;
                if ((last % 2 == 0 ? 0 : one) == 0) {
                    throw null;
                }
                return result;
            }
        }
        throw new RuntimeException(failure);
    }

    /**
     * Adds the key/value pairs of the iterable after the existing entries, in iteration order, and
     * appends duplicate keys the same way the single adds do. Example: with sequenceCounter at 1,
     * start is 1 + 110 - 1 = 110, so sequenceState becomes 110 and the even branch is taken.
     */
    public final ParamsBuilder addAll(Iterable<Map.Entry<String, String>> iterable) {
        int shifted = sequenceCounter + 110;
        int one = 1;
        int start = shifted - 1;
        sequenceState = start % 128;
        if ((start % 2 != 0 ? 16 : 54) == 16) {
            iterable.iterator();
            throw null;
        }
        Iterator<Map.Entry<String, String>> iterator = iterable.iterator();
        int counter = sequenceCounter;
        int mixed = (counter ^ 0x2f) - ~-(-((counter & 0x2f) << 1)) - 1;
        sequenceState = mixed % 128;
        int parity = mixed % 2;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // A new entry is stored instead of the caller's entry, so later setValue calls on the
            // caller's entry do not reach the builder.
            this.entries.add(new AbstractMap.SimpleEntry(key, value));
            int state = sequenceState;
            int flipped = state ^ 0x1b;
            int carry = (state & 0x1b) << 1;
            int step = ((flipped | carry) << 1) - (carry ^ flipped);
            sequenceCounter = step % 128;
            int stepParity = step % 2;
        }
        int latest = sequenceCounter;
        int sum = (latest ^ 0x75) + ((latest & 0x75) << 1);
        sequenceState = sum % 128;
        if ((sum % 2 == 0 ? 0 : one) != 0) {
            int trap = 76 / 0;
        }
        return this;
    }

    /**
     * Same as addIntEntry but for String values; it returns the builder for chaining.
     */
    public final ParamsBuilder addStringEntry(String key, String value) {
        this.entries.add(new AbstractMap.SimpleEntry(key, value));
        int counter = sequenceCounter;
        int mixed = (counter ^ 0x15) - ~-(-((counter & 0x15) << 1)) - 1;
        sequenceState = mixed % 128;
        if ((mixed % 2 == 0 ? 0 : 1) != 0) {
            throw null;
        }
        return this;
    }
}
