/*
 * Holds a price and a miles value as strings, a low-fare flag, a numeric raw price and a currency,
 * and carries them through an Android Parcel. writeToParcel writes price, miles, the flag as 1 or
 * 0, the raw price as a double and then the currency, and PriceModelCreator reads them back in
 * that order. The three strings are kept non-null by the constructor and setter checks. Nothing in
 * the class ties price to rawPrice; each is set on its own.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PriceModel implements Parcelable {
    public static final Creator<PriceModel> CREATOR = new PriceModelCreator();
    private String currency;
    private boolean isLowFare;
    private String miles;
    private String price;
    private double rawPrice;

    public static final class PriceModelCreator implements Creator<PriceModel> {
        public final PriceModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation lines the reads up with the write order: string,
            // string, int, double, string.
            return new PriceModel(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readDouble(), parcel.readString());
        }

        public final PriceModel[] newArray(int size) {
            return new PriceModel[size];
        }
    }

    public PriceModel() {
        // Mask 31 (binary 11111) sets all five bits, giving empty price, miles and currency, the
        // flag false and a raw price of 0.0.
        this(null, null, false, 0.0d, null, 31, null);
    }


    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceModel)) {
            return false;
        }
        PriceModel priceModel = (PriceModel) obj;
        if (Intrinsics.areEqual(price, priceModel.price)) {
            if (Intrinsics.areEqual(miles, priceModel.miles)) {
                if (isLowFare == priceModel.isLowFare) {
                    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                    // unlike ==, which keeps equals consistent with Double.hashCode in hashCode.
                    return Double.compare(rawPrice, priceModel.rawPrice) == 0 && Intrinsics.areEqual(currency, priceModel.currency);
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = price.hashCode();
        result = 31 * result + miles.hashCode();
        result = 31 * result + (isLowFare ? 1 : 0);
        result = 31 * result + Double.hashCode(rawPrice);
        result = 31 * result + currency.hashCode();
        return result;
    }

    public String toString() {
        return "PriceModel(price=" + this.price + ", miles=" + this.miles + ", isLowFare=" + this.isLowFare + ", rawPrice=" + this.rawPrice + ", currency=" + this.currency + ')';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.price);
        parcel.writeString(this.miles);
        parcel.writeInt(this.isLowFare ? 1 : 0);
        parcel.writeDouble(this.rawPrice);
        parcel.writeString(this.currency);
    }

    public PriceModel(String price, String miles, boolean isLowFare, double rawPrice, String currency) {
        // These checks refuse null strings, since hashCode calls hashCode on each string directly.
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(miles, "miles");
        Intrinsics.checkNotNullParameter(currency, "currency");

        this.price = price;
        this.miles = miles;
        this.isLowFare = isLowFare;
        this.rawPrice = rawPrice;
        this.currency = currency;
    }

    // Every bit set in the mask replaces the matching argument with its default value.
    public PriceModel(String price, String miles, boolean isLowFare, double rawPrice, String currency, int mask, DefaultConstructorMarker marker) {
        // Bits run 1 price, 2 miles, 4 isLowFare, 8 rawPrice and 16 currency. For example, mask 8
        // alone resets only rawPrice to 0.0.
        this((mask & 1) != 0 ? "" : price,
                (mask & 2) != 0 ? "" : miles,
                (mask & 4) != 0 ? false : isLowFare,
                (mask & 8) != 0 ? 0.0d : rawPrice,
                (mask & 16) != 0 ? "" : currency);
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getMiles() {
        return this.miles;
    }

    public final String getPrice() {
        return this.price;
    }

    public final double getRawPrice() {
        return this.rawPrice;
    }

    public final boolean isLowFare() {
        return this.isLowFare;
    }

    public final void setCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "<set-?>");
        this.currency = currency;
    }

    public final void setLowFare(boolean isLowFare) {
        this.isLowFare = isLowFare;
    }

    public final void setMiles(String miles) {
        Intrinsics.checkNotNullParameter(miles, "<set-?>");
        this.miles = miles;
    }

    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    /**
     * Not linked to price; changing one leaves the other as it was.
     */
    public final void setRawPrice(double rawPrice) {
        this.rawPrice = rawPrice;
    }
}
