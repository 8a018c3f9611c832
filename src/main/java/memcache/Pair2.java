/*
 * Mutable pair of two values of the same type, filled through set. Equality compares element by
 * element with another Pair2 or an androidx Pair, and two nulls match. Changing the values after
 * the pair is used as a hash key changes its hash.
 */
package memcache;

import androidx.core.util.Pair;

public class Pair2<T> {

    T first;

    T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    // Equal to a Pair2 or an androidx Pair that holds equal values.
    @Override
    public boolean equals(Object o) {
        if (o instanceof Pair2) {
            Pair2 p2 = (Pair2) o;
            return objectsEqual(p2.first, first) && objectsEqual(p2.second, second);
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    private static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    @Override
    public int hashCode() {
        // XOR makes swapped pairs such as ("a","b") and ("b","a") share a hash, and any pair with
        // equal halves hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
