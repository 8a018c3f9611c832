package app.user.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * User data collected by the enroll form. Callers only build it with all three values defaulted
 * and pass it on; none reads a value, so the three values are kept as untyped, nullable fields.
 */
public final class EnrollUserData {

    private final Object field1;
    private final Object field2;
    private final Object field3;

    public EnrollUserData(Object field1, Object field2, Object field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public EnrollUserData(Object field1, Object field2, Object field3, int mask, DefaultConstructorMarker marker) {
        // Mask bits are 1 field1, 2 field2 and 4 field3; every default is null, so mask 7 gives
        // the empty data.
        this((mask & 1) != 0 ? null : field1, (mask & 2) != 0 ? null : field2,
                (mask & 4) != 0 ? null : field3);
    }

    @Override
    public String toString() {
        return "EnrollUserData(field1=" + this.field1 + ", field2=" + this.field2 + ", field3=" + this.field3 + ")";
    }

    @Override
    public int hashCode() {
        Object field1 = this.field1;
        int result = (field1 != null ? field1.hashCode() : 0) * 31;
        Object field2 = this.field2;
        result = (result + (field2 != null ? field2.hashCode() : 0)) * 31;
        Object field3 = this.field3;
        return result + (field3 != null ? field3.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof EnrollUserData)) {
            return false;
        } else {
            EnrollUserData other = (EnrollUserData)object;
            if (!Intrinsics.areEqual(this.field1, other.field1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.field2, other.field2)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.field3, other.field3);
            }
        }
    }
}
