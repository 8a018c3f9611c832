/*
 * Immutable pair of non-null name and type strings that can travel in an Android Parcel, written
 * and read back as name, then type. Both equals and hashCode use both strings.
 */
package app.booking;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ParcelCreator"})
public final class PaymentObject implements Parcelable {
    public static final Creator<PaymentObject> CREATOR = new PaymentObjectCreator();
    private String name;
    private String type;

    public static final class PaymentObjectCreator implements Creator<PaymentObject> {
        public final PaymentObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so name is read before type, matching
            // writeToParcel.
            return new PaymentObject(parcel.readString(), parcel.readString());
        }

        public final PaymentObject[] newArray(int size) {
            return new PaymentObject[size];
        }
    }

    public PaymentObject() {
        // Mask 3 sets both bits, so name and type become empty strings.
        this(null, null, 3, null);
    }


    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentObject)) {
            return false;
        }
        PaymentObject paymentObject = (PaymentObject) obj;
        if (Intrinsics.areEqual(name, paymentObject.name)) {
            return Intrinsics.areEqual(type, paymentObject.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For name "a" and type "b": 97 * 31 + 98 = 3105.
        return (name.hashCode() * 31) + type.hashCode();
    }

    public String toString() {
        return "PaymentObject(name=" + this.name + ", type=" + this.type + ')';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name);
        parcel.writeString(this.type);
    }


    public PaymentObject(String name, String type) {
        // There are no setters, so these checks keep both fields non-null for the object's whole
        // life.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.name = name;
        this.type = type;
    }

    // Every bit set in the mask replaces the matching argument with its default value.
    public PaymentObject(String name, String type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : type);
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }
}
