/*
 * Pairs an enabled flag and a country code with one selected PaymentObject, and carries all three
 * through an Android Parcel. writeToParcel writes the flag as 1 or 0, then the code, then lets the
 * nested PaymentObject write its own two strings inline; PaymentMethodDataCreator reads them back
 * in that order. The country code and nested object are kept non-null by the checks in the
 * constructor, copy and the setters. Defaults come from the mask constructor, and copy$default
 * builds a changed copy that keeps whichever fields its mask selects.
 */
package app.booking;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ParcelCreator"})
public final class PaymentMethodData implements Parcelable {
    public static final Creator<PaymentMethodData> CREATOR = new PaymentMethodDataCreator();
    private String countryCode;
    private boolean isPaymentMethodEnabled;
    private PaymentObject selectedPaymentObject;

    public static final class PaymentMethodDataCreator implements Creator<PaymentMethodData> {
        public final PaymentMethodData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these arguments left to right, so the flag, the code and then the
            // nested object are read in exactly the order writeToParcel wrote them. The nested
            // object is read with no null marker, so one must always have been written.
            return new PaymentMethodData(parcel.readInt() != 0, parcel.readString(), PaymentObject.CREATOR.createFromParcel(parcel));
        }

        public final PaymentMethodData[] newArray(int size) {
            return new PaymentMethodData[size];
        }
    }

    public PaymentMethodData() {
        // Mask 7 sets all three bits, giving false, an empty code and a PaymentObject whose name
        // and type are both empty.
        this(false, null, null, 7, null);
    }


    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentMethodData)) {
            return false;
        }
        PaymentMethodData paymentMethodData = (PaymentMethodData) obj;
        if (isPaymentMethodEnabled == paymentMethodData.isPaymentMethodEnabled) {
            if (Intrinsics.areEqual(countryCode, paymentMethodData.countryCode)) {
                return Intrinsics.areEqual(selectedPaymentObject, paymentMethodData.selectedPaymentObject);
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The flag counts as 1 or 0, then the code and the nested object are folded in with factor
        // 31. Both calls rely on the non-null rule.
        int result = isPaymentMethodEnabled ? 1 : 0;
        result = 31 * result + countryCode.hashCode();
        result = 31 * result + selectedPaymentObject.hashCode();
        return result;
    }

    public String toString() {
        return "PaymentMethodData(isPaymentMethodEnabled=" + this.isPaymentMethodEnabled + ", countryCode=" + this.countryCode + ", selectedPaymentObject=" + this.selectedPaymentObject + ')';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.isPaymentMethodEnabled ? 1 : 0);
        parcel.writeString(this.countryCode);
        // Written inline rather than through writeParcelable, so no class name precedes it, which
        // is why the creator calls PaymentObject.CREATOR directly.
        this.selectedPaymentObject.writeToParcel(parcel, flags);
    }


    public PaymentMethodData(boolean isPaymentMethodEnabled, String countryCode, PaymentObject selectedPaymentObject) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(selectedPaymentObject, "selectedPaymentObject");

        this.isPaymentMethodEnabled = isPaymentMethodEnabled;
        this.countryCode = countryCode;
        this.selectedPaymentObject = selectedPaymentObject;
    }

    // Every bit set in the mask replaces the matching argument with its default value.
    public PaymentMethodData(boolean isPaymentMethodEnabled, String countryCode, PaymentObject selectedPaymentObject, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is the flag, 2 the code and 4 the nested object. For example, mask 2 keeps the
        // given flag and object and sets the code to empty.
        this((mask & 1) != 0 ? false : isPaymentMethodEnabled,
                (mask & 2) != 0 ? "" : countryCode,
                (mask & 4) != 0 ? new PaymentObject(null, null, 3, null) : selectedPaymentObject);
    }

    // Every bit set in the mask keeps the current value of the matching field.
    public static PaymentMethodData copy$default(PaymentMethodData data, boolean isPaymentMethodEnabled, String countryCode, PaymentObject selectedPaymentObject, int mask, Object ignored){
        // Arguments whose bit is set may be null, since they are replaced before copy checks them.
        // For example, mask 6 with the flag true gives an enabled copy that reuses this instance's
        // code and the same PaymentObject reference. The last parameter is ignored.
        if ((mask & 1) != 0) {
            isPaymentMethodEnabled = data.isPaymentMethodEnabled;
        }
        if ((mask & 2) != 0) {
            countryCode = data.countryCode;
        }
        if ((mask & 4) != 0) {
            selectedPaymentObject = data.selectedPaymentObject;
        }
        return data.copy(isPaymentMethodEnabled, countryCode, selectedPaymentObject);
    }

    // The result is a new outer object, but the PaymentObject passed in is stored as is, so
    // several copies can point at one nested instance.
    public final PaymentMethodData copy(boolean isPaymentMethodEnabled, String countryCode, PaymentObject selectedPaymentObject) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(selectedPaymentObject, "selectedPaymentObject");
        return new PaymentMethodData(isPaymentMethodEnabled, countryCode, selectedPaymentObject);
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final PaymentObject getSelectedPaymentObject() {
        return this.selectedPaymentObject;
    }

    public final boolean isPaymentMethodEnabled() {
        return this.isPaymentMethodEnabled;
    }

    public final void setCountryCode(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<set-?>");
        this.countryCode = countryCode;
    }

    public final void setPaymentMethodEnabled(boolean isPaymentMethodEnabled) {
        this.isPaymentMethodEnabled = isPaymentMethodEnabled;
    }

    public final void setSelectedPaymentObject(PaymentObject selectedPaymentObject) {
        Intrinsics.checkNotNullParameter(selectedPaymentObject, "<set-?>");
        this.selectedPaymentObject = selectedPaymentObject;
    }
}
