package geo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A country of a profile address: its code (used to pick the flag) and display name.
 */
public final class Country implements Parcelable {
    public static final Creator<Country> CREATOR = new CountryCreator();

    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Country)) {
            return false;
        }
        Country other = (Country)object;
        return Intrinsics.areEqual(this.code, other.code)
                && Intrinsics.areEqual(this.name, other.name);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.code != null ? this.code.hashCode() : 0);
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Country(code=" + this.code
                + ", name=" + this.name + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.code);
        out.writeString(this.name);
    }

    public static final class CountryCreator implements Creator<Country> {
        public final Country createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel wrote.
            return new Country(parcel.readString(),
                    parcel.readString());
        }

        public final Country[] newArray(int size) {
            return new Country[size];
        }
    }
}
