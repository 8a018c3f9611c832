package app.booking;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Search options stored with a time-table selection (TimeTableData). The only caller,
 * TimeTablePresenter, builds it with every argument defaulted (mask 2047) and nothing reads a
 * field, so only the argument shapes are known: five references, four flags and two references.
 * The references hold whatever the caller passes; all defaults are null and false.
 */
public final class TripSearchOptions {
    private final Object value1;
    private final Object value2;
    private final Object value3;
    private final Object value4;
    private final Object value5;
    private final boolean flag6;
    private final boolean flag7;
    private final boolean flag8;
    private final boolean flag9;
    private final Object value10;
    private final Object value11;

    public TripSearchOptions(Object value1, Object value2, Object value3, Object value4, Object value5,
            boolean flag6, boolean flag7, boolean flag8, boolean flag9, Object value10, Object value11) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.value10 = value10;
        this.value11 = value11;
    }

    // Uses the default value (null or false) for every argument whose bit is set in mask; bit 1 is
    // the first argument and 2047 sets all eleven.
    public TripSearchOptions(Object value1, Object value2, Object value3, Object value4, Object value5,
            boolean flag6, boolean flag7, boolean flag8, boolean flag9, Object value10, Object value11,
            int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : value1, (mask & 2) != 0 ? null : value2, (mask & 4) != 0 ? null : value3,
                (mask & 8) != 0 ? null : value4, (mask & 16) != 0 ? null : value5,
                (mask & 32) != 0 ? false : flag6, (mask & 64) != 0 ? false : flag7,
                (mask & 128) != 0 ? false : flag8, (mask & 256) != 0 ? false : flag9,
                (mask & 512) != 0 ? null : value10, (mask & 1024) != 0 ? null : value11);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TripSearchOptions)) {
            return false;
        }
        TripSearchOptions that = (TripSearchOptions) other;
        return Intrinsics.areEqual(value1, that.value1) && Intrinsics.areEqual(value2, that.value2)
                && Intrinsics.areEqual(value3, that.value3) && Intrinsics.areEqual(value4, that.value4)
                && Intrinsics.areEqual(value5, that.value5) && flag6 == that.flag6 && flag7 == that.flag7
                && flag8 == that.flag8 && flag9 == that.flag9 && Intrinsics.areEqual(value10, that.value10)
                && Intrinsics.areEqual(value11, that.value11);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, like equals.
        int result = value1 != null ? value1.hashCode() : 0;
        result = result * 31 + (value2 != null ? value2.hashCode() : 0);
        result = result * 31 + (value3 != null ? value3.hashCode() : 0);
        result = result * 31 + (value4 != null ? value4.hashCode() : 0);
        result = result * 31 + (value5 != null ? value5.hashCode() : 0);
        result = result * 31 + (flag6 ? 1 : 0);
        result = result * 31 + (flag7 ? 1 : 0);
        result = result * 31 + (flag8 ? 1 : 0);
        result = result * 31 + (flag9 ? 1 : 0);
        result = result * 31 + (value10 != null ? value10.hashCode() : 0);
        return result * 31 + (value11 != null ? value11.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TripSearchOptions(value1=" + value1 + ", value2=" + value2 + ", value3=" + value3 + ", value4="
                + value4 + ", value5=" + value5 + ", flag6=" + flag6 + ", flag7=" + flag7 + ", flag8=" + flag8
                + ", flag9=" + flag9 + ", value10=" + value10 + ", value11=" + value11 + ")";
    }
}
