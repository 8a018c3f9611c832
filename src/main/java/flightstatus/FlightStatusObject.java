package flightstatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The value held by FlightStatusState. The only caller builds it with every argument defaulted
 * and nothing reads its fields, so their names and the types of the last three are placeholders:
 * a flag and three values, in constructor order. Only equals, hashCode and toString use them.
 */
public final class FlightStatusObject {

    private final boolean flag;
    private final Object first;
    private final Object second;
    private final Object third;

    public FlightStatusObject(boolean flag, Object first, Object second, Object third) {
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public FlightStatusObject(boolean flag, Object first, Object second, Object third, int mask, DefaultConstructorMarker marker) {
        // Mask bits are 1 flag, 2 first, 4 second and 8 third. The defaults are false and null,
        // so mask 15 gives an empty object.
        this((mask & 1) != 0 ? false : flag, (mask & 2) != 0 ? null : first,
                (mask & 4) != 0 ? null : second, (mask & 8) != 0 ? null : third);
    }

    @Override
    public String toString() {
        return "FlightStatusObject(flag=" + this.flag + ", first=" + this.first + ", second=" + this.second + ", third=" + this.third + ")";
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31. Keep this order in step
        // with equals.
        int result = this.flag ? 1 : 0;
        result = result * 31 + (this.first != null ? this.first.hashCode() : 0);
        result = result * 31 + (this.second != null ? this.second.hashCode() : 0);
        return result * 31 + (this.third != null ? this.third.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FlightStatusObject)) {
            return false;
        } else {
            FlightStatusObject other = (FlightStatusObject)object;
            return this.flag == other.flag
                    && Intrinsics.areEqual(this.first, other.first)
                    && Intrinsics.areEqual(this.second, other.second)
                    && Intrinsics.areEqual(this.third, other.third);
        }
    }
}
