/*
 * Carries a billing address between Android components as a Parcelable. writeToParcel lays out
 * five strings, then a presence flag and the country, and BillingAddressCreator reads them back in
 * the same order, so the two must change together. equals and hashCode compare all six fields with
 * null-safe equality.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import geo.Country;

import kotlin.jvm.internal.Intrinsics;

/**
 * Billing address of a loyalty profile as the contact details screen shows it. Any value may be
 * null and is then shown as "-".
 */
public final class BillingAddress implements Parcelable {
    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<BillingAddress> CREATOR = new BillingAddressCreator();

    private final String addressLine1;
    private final String addressLine2;
    private final String city;
    private final String state;
    private final String postalCode;
    private final Country country;

    /**
     * No argument is checked, so every field, the country included, may be null.
     */
    public BillingAddress(String addressLine1, String addressLine2, String city, String state, String postalCode, Country country) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
    }

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final Country getCountry() {
        return this.country;
    }

    /**
     * Returning 0 says the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof BillingAddress)) {
            return false;
        }
        BillingAddress other = (BillingAddress)object;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this side.
        // The class is final, so the instanceof test above matches only BillingAddress itself.
        return Intrinsics.areEqual(this.addressLine1, other.addressLine1)
                && Intrinsics.areEqual(this.addressLine2, other.addressLine2)
                && Intrinsics.areEqual(this.city, other.city)
                && Intrinsics.areEqual(this.state, other.state)
                && Intrinsics.areEqual(this.postalCode, other.postalCode)
                && Intrinsics.areEqual(this.country, other.country);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.addressLine1 != null ? this.addressLine1.hashCode() : 0);
        // Example: with addressLine1 "A" (hash 65) and every other field null, the result is 65
        // multiplied by 31 five times, which is 1860894815.
        result = result * 31 + (this.addressLine2 != null ? this.addressLine2.hashCode() : 0);
        result = result * 31 + (this.city != null ? this.city.hashCode() : 0);
        result = result * 31 + (this.state != null ? this.state.hashCode() : 0);
        result = result * 31 + (this.postalCode != null ? this.postalCode.hashCode() : 0);
        result = result * 31 + (this.country != null ? this.country.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BillingAddress(addressLine1=" + this.addressLine1
                + ", addressLine2=" + this.addressLine2
                + ", city=" + this.city
                + ", state=" + this.state
                + ", postalCode=" + this.postalCode
                + ", country=" + this.country + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        // Fails fast when out is null, before anything is written.
        Intrinsics.checkNotNullParameter(out, "out");
        // A nested value is written as a flag (0 for null, 1 if present) followed by its own fields.
        out.writeString(this.addressLine1);
        // writeString stores null as a marker, so readString gives null back for an absent line.
        out.writeString(this.addressLine2);
        out.writeString(this.city);
        out.writeString(this.state);
        out.writeString(this.postalCode);
        if (this.country == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The country writes its own fields after the flag and is read back by
            // Country.CREATOR, so its layout must match that creator.
            this.country.writeToParcel(out, flags);
        }
    }

    public static final class BillingAddressCreator implements Creator<BillingAddress> {
        public final BillingAddress createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel wrote.
            return new BillingAddress(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : Country.CREATOR.createFromParcel(parcel));
        }

        /**
         * Part of the Parcelable contract: returns an array of the given size with every slot
         * null.
         */
        public final BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    }
}
