/*
 * Parcelable value of four strings describing one miles activity: a definition, the activity, its
 * mile points and their type, all kept as text. Equality and hashing cover all four fields.
 * writeToParcel and MilesActivityObjectCreator agree on a fixed field order, which lets
 * MilesDataObject nest these objects inside its own parcel.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesActivityObject implements Parcelable {
    public static final Creator<MilesActivityObject> CREATOR = new MilesActivityObjectCreator();

    private String definition;
    private String activity;
    private String milePoints;
    private String milePointsType;

    public MilesActivityObject() {
        // Mask 15 sets all four low bits, so each of the four fields defaults to an empty string.
        this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
    }

    public MilesActivityObject(String definition, String activity, String milePoints, String milePointsType) {
        super();
        this.definition = definition;
        this.activity = activity;
        this.milePoints = milePoints;
        this.milePointsType = milePointsType;
    }

    // Default-argument constructor: each set bit of the mask replaces that argument with an empty string
    public MilesActivityObject(String definition, String activity, String milePoints, String milePointsType, int mask, DefaultConstructorMarker marker) {
        // Bit 0 maps to definition, bit 1 to activity, bit 2 to milePoints and bit 3 to
        // milePointsType; for example, mask 5 empties definition and milePoints and keeps the
        // other two arguments.
        this((mask & 1) != 0 ? "" : definition, (mask & 2) != 0 ? "" : activity, (mask & 4) != 0 ? "" : milePoints, (mask & 8) != 0 ? "" : milePointsType);
    }

    public final String getActivity() {
        return this.activity;
    }

    public final String getDefinition() {
        return this.definition;
    }

    public final String getMilePoints() {
        return this.milePoints;
    }

    public final String getMilePointsType() {
        return this.milePointsType;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MilesActivityObject)) {
            return false;
        } else {
            MilesActivityObject that = (MilesActivityObject)other;
            // Checks fields in declaration order and returns false at the first mismatch.
            if (!Intrinsics.areEqual(this.definition, that.definition)) {
                return false;
            } else if (!Intrinsics.areEqual(this.activity, that.activity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.milePoints, that.milePoints)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.milePointsType, that.milePointsType);
            }
        }
    }

    public int hashCode() {
        int result = this.definition.hashCode();
        result = result * 31 + this.activity.hashCode();
        // Folds the four hashes in field order, multiplying the running result by 31 before each
        // add, matching the fields that equals compares.
        result = result * 31 + this.milePoints.hashCode();
        return result * 31 + this.milePointsType.hashCode();
    }

    public String toString() {
        return "MilesActivityObject(definition=" + this.definition + ", activity=" + this.activity + ", milePoints=" + this.milePoints + ", milePointsType=" + this.milePointsType + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Write order is definition, activity, milePoints, milePointsType; the creator reads four
        // strings in that same order, so reordering one side shifts every value into the wrong
        // field.
        out.writeString(this.definition);
        out.writeString(this.activity);
        out.writeString(this.milePoints);
        out.writeString(this.milePointsType);
    }

    public static final class MilesActivityObjectCreator implements Creator<MilesActivityObject> {
        public final MilesActivityObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MilesActivityObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final MilesActivityObject[] newArray(int size) {
            return new MilesActivityObject[size];
        }
    }
}
