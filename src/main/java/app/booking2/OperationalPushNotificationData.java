/*
 * Bundles an action, a creation date, a booking reference and a token string with an optional
 * OperationalPushNotificationRequestBody into a Parcelable. The four strings are non-null, are
 * checked in the constructor and setters, and default to empty strings; the request body may be
 * null. writeToParcel writes the strings in constructor order, then a 0/1 presence flag and, when
 * the flag is 1, the body's own parcel data. The creator reads the same sequence and hands the
 * body part to the body's CREATOR. Equality and hashing cover all five fields.
 */
package app.booking2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OperationalPushNotificationData implements Parcelable {
    public static final Parcelable.Creator<OperationalPushNotificationData> CREATOR = new OperationalPushNotificationDataCreator();
    private String bookingRef;
    private OperationalPushNotificationRequestBody requestBody;
    private String action;
    private String creationDate;
    private String firebaseToken;

    public OperationalPushNotificationData() {
        // Mask 31 (binary 11111) sets all five bits, so the four strings become empty and the
        // request body null.
        this(null, null, null, null, null, 31, null);
    }

    public final void setAction(String action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    public final void setBookingRef(String bookingRef) {
        Intrinsics.checkNotNullParameter(bookingRef, "<set-?>");
        this.bookingRef = bookingRef;
    }

    public final void setCreationDate(String creationDate) {
        Intrinsics.checkNotNullParameter(creationDate, "<set-?>");
        this.creationDate = creationDate;
    }

    public final void setFirebaseToken(String firebaseToken) {
        Intrinsics.checkNotNullParameter(firebaseToken, "<set-?>");
        this.firebaseToken = firebaseToken;
    }

    /**
     * The parameter order here, not the field declaration order, is the order used by
     * writeToParcel and createFromParcel.
     */
    public OperationalPushNotificationData(String action, String creationDate, String bookingRef, String firebaseToken, OperationalPushNotificationRequestBody operationalPushNotificationRequestBody) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(creationDate, "creationDate");
        Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
        Intrinsics.checkNotNullParameter(firebaseToken, "firebaseToken");
        this.action = action;
        this.creationDate = creationDate;
        this.bookingRef = bookingRef;
        this.firebaseToken = firebaseToken;
        this.requestBody = operationalPushNotificationRequestBody;
    }

    // Kotlin default-argument constructor: each mask bit selects the default for one argument
    public OperationalPushNotificationData(String action, String creationDate, String bookingRef, String firebaseToken, OperationalPushNotificationRequestBody operationalPushNotificationRequestBody, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : action, (mask & 2) != 0 ? "" : creationDate, (mask & 4) != 0 ? "" : bookingRef, (mask & 8) != 0 ? "" : firebaseToken, (mask & 16) != 0 ? null : operationalPushNotificationRequestBody);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the string setters, this setter accepts null; writeToParcel then encodes the missing
     * body as flag 0.
     */
    public final void setRequestBody(OperationalPushNotificationRequestBody operationalPushNotificationRequestBody) {
        this.requestBody = operationalPushNotificationRequestBody;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperationalPushNotificationData)) {
            return false;
        }
        OperationalPushNotificationData operationalPushNotificationData = (OperationalPushNotificationData) obj;
        if (!Intrinsics.areEqual(this.action, operationalPushNotificationData.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.creationDate, operationalPushNotificationData.creationDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingRef, operationalPushNotificationData.bookingRef)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firebaseToken, operationalPushNotificationData.firebaseToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestBody, operationalPushNotificationData.requestBody)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds action, creationDate, bookingRef and the token together with multiplier 31. The
        // final multiply by 31 leaves a slot for the request body term added below.
        int hashCode = (this.firebaseToken.hashCode() + ((this.bookingRef.hashCode() + ((this.creationDate.hashCode() + (this.action.hashCode() * 31)) * 31)) * 31)) * 31;
        OperationalPushNotificationRequestBody operationalPushNotificationRequestBody = this.requestBody;
        // A null body adds 0, so hashing never dereferences a missing body.
        return hashCode + (operationalPushNotificationRequestBody == null ? 0 : operationalPushNotificationRequestBody.hashCode());
    }

    public String toString() {
        return "OperationalPushNotificationData(action=" + this.action + ", creationDate=" + this.creationDate
                + ", bookingRef=" + this.bookingRef + ", firebaseToken=" + this.firebaseToken
                + ", requestBody=" + this.requestBody + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.action);
        parcel.writeString(this.creationDate);
        parcel.writeString(this.bookingRef);
        parcel.writeString(this.firebaseToken);
        OperationalPushNotificationRequestBody operationalPushNotificationRequestBody = this.requestBody;
        if (operationalPushNotificationRequestBody == null) {
            // Flag 0 tells the reader that no body data follows. The early return keeps the parcel
            // ending right after the flag.
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        operationalPushNotificationRequestBody.writeToParcel(parcel, flags);
    }

    public static final class OperationalPushNotificationDataCreator implements Parcelable.Creator<OperationalPushNotificationData> {
        public OperationalPushNotificationData[] newArray(int size) {
            return new OperationalPushNotificationData[size];
        }

        public OperationalPushNotificationData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readInt runs only after the four readString calls because arguments evaluate left to
            // right. When the flag is 1, the body's creator continues reading from that same
            // parcel position.
            return new OperationalPushNotificationData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : OperationalPushNotificationRequestBody.CREATOR.createFromParcel(parcel));
        }
    }
}
