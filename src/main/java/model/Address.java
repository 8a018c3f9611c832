package model;

import android.os.Parcel;
import android.os.Parcelable;

import geo.Country;

import kotlin.jvm.internal.Intrinsics;

/**
 * Home address of a loyalty profile as the contact details screen shows it. Any value may be
 * null and is then shown as "-".
 */
public final class Address implements Parcelable {
    public static final Creator<Address> CREATOR = new AddressCreator();

    private final String city;
    private final String state;
    private final String countryName;
    private final Country country;

    public Address(String city, String state, String countryName, Country country) {
        this.city = city;
        this.state = state;
        this.countryName = countryName;
        this.country = country;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final Country getCountry() {
        return this.country;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Address)) {
            return false;
        }
        Address other = (Address)object;
        return Intrinsics.areEqual(this.city, other.city)
                && Intrinsics.areEqual(this.state, other.state)
                && Intrinsics.areEqual(this.countryName, other.countryName)
                && Intrinsics.areEqual(this.country, other.country);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.city != null ? this.city.hashCode() : 0);
        result = result * 31 + (this.state != null ? this.state.hashCode() : 0);
        result = result * 31 + (this.countryName != null ? this.countryName.hashCode() : 0);
        result = result * 31 + (this.country != null ? this.country.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Address(city=" + this.city
                + ", state=" + this.state
                + ", countryName=" + this.countryName
                + ", country=" + this.country + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A nested value is written as a flag (0 for null, 1 if present) followed by its own fields.
        out.writeString(this.city);
        out.writeString(this.state);
        out.writeString(this.countryName);
        if (this.country == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.country.writeToParcel(out, flags);
        }
    }

    public static final class AddressCreator implements Creator<Address> {
        public final Address createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel wrote.
            return new Address(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : Country.CREATOR.createFromParcel(parcel));
        }

        public final Address[] newArray(int size) {
            return new Address[size];
        }
    }
}
