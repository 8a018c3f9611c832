/*
 * Parcelable value holding one company name, with value equality on that name and a CREATOR that
 * rebuilds it from the single string that writeToParcel writes.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyObject implements Parcelable {
    public static final Creator<CompanyObject> CREATOR = new CompanyObjectCreator();

    private String companyName;

    public CompanyObject() {
        // Passing mask 1 to the default-argument constructor makes the no-argument form start with
        // an empty name rather than null.
        this((String)null, 1, (DefaultConstructorMarker)null);
    }

    public CompanyObject(String companyName) {
        super();
        this.companyName = companyName;
    }

    // Default-argument constructor: bit 0 of the mask selects an empty company name
    public CompanyObject(String companyName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : companyName);
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CompanyObject)) {
            return false;
        } else {
            CompanyObject that = (CompanyObject)other;
            // areEqual compares the names null-safely, so two objects match when both names are
            // equal strings or both are null.
            return Intrinsics.areEqual(this.companyName, that.companyName);
        }
    }

    public int hashCode() {
        return this.companyName.hashCode();
    }

    public String toString() {
        return "CompanyObject(companyName=" + this.companyName + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes only the name; createFromParcel reads one string back, so adding a field means
        // changing both sides in the same order.
        out.writeString(this.companyName);
    }

    public static final class CompanyObjectCreator implements Creator<CompanyObject> {
        public final CompanyObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CompanyObject(parcel.readString());
        }

        public final CompanyObject[] newArray(int size) {
            return new CompanyObject[size];
        }
    }
}
