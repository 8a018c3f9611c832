/*
 * Describes a push request with four parts: a platform string, an optional UTC expiry string,
 * optional LanguageData and a list of notification type strings, all carried as a Parcelable. Only
 * pushPlatform is null-checked; equality, hashing and the parcel format each handle a null in the
 * other three fields. writeToParcel writes the platform, the expiry, a 0/1 flag with any nested
 * LanguageData, and then the string list. The creator reads them back in that order, and
 * OperationalPushNotificationData relies on that exact sequence when it nests this type.
 */
package app.booking2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OperationalPushNotificationRequestBody implements Parcelable {
    public static final Parcelable.Creator<OperationalPushNotificationRequestBody> CREATOR = new OperationalPushNotificationRequestBodyCreator();
    private String expiryDateUtc;
    private LanguageData language;
    private List<String> notificationTypes;
    private String pushPlatform;

    public OperationalPushNotificationRequestBody() {
        // Mask 15 sets all four bits. The platform takes its fixed default string, expiry and
        // language become null, and the type list becomes an empty ArrayList.
        this(null, null, null, null, 15, null);
    }

    public OperationalPushNotificationRequestBody(String pushPlatform, String expiryDateUtc, LanguageData languageData, List<String> list) {
        Intrinsics.checkNotNullParameter(pushPlatform, "pushPlatform");
        this.pushPlatform = pushPlatform;
        this.expiryDateUtc = expiryDateUtc;
        this.language = languageData;
        this.notificationTypes = list;
    }

    // Kotlin default-argument constructor: each mask bit selects the default for one argument
    public OperationalPushNotificationRequestBody(String pushPlatform, String expiryDateUtc, LanguageData languageData, List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "firebase" : pushPlatform, (mask & 2) != 0 ? null : expiryDateUtc, (mask & 4) != 0 ? null : languageData, (mask & 8) != 0 ? new ArrayList() : list);
    }

    public final void setExpiryDateUtc(String expiryDateUtc) {
        this.expiryDateUtc = expiryDateUtc;
    }

    public final void setLanguage(LanguageData languageData) {
        this.language = languageData;
    }

    /**
     * The setter accepts null, which is why hashCode, equals and the parcel code all guard the
     * list.
     */
    public final void setNotificationTypes(List<String> list) {
        this.notificationTypes = list;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperationalPushNotificationRequestBody)) {
            return false;
        }
        OperationalPushNotificationRequestBody operationalPushNotificationRequestBody = (OperationalPushNotificationRequestBody) obj;
        if (!Intrinsics.areEqual(this.pushPlatform, operationalPushNotificationRequestBody.pushPlatform)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryDateUtc, operationalPushNotificationRequestBody.expiryDateUtc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, operationalPushNotificationRequestBody.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationTypes, operationalPushNotificationRequestBody.notificationTypes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int partial = this.pushPlatform.hashCode() * 31;
        String expiry = this.expiryDateUtc;
        int typesHash = 0;
        // A null field contributes 0. For example, with only pushPlatform set (hash p), the result
        // is ((p*31 + 0)*31 + 0)*31 + 0 = p*29791, computed with wrapping int arithmetic.
        int withExpiry = (partial + (expiry == null ? 0 : expiry.hashCode())) * 31;
        LanguageData languageData = this.language;
        int withLanguage = (withExpiry + (languageData == null ? 0 : languageData.hashCode())) * 31;
        List<String> list = this.notificationTypes;
        if (list != null) {
            typesHash = list.hashCode();
        }
        return withLanguage + typesHash;
    }

    public String toString() {
        return "OperationalPushNotificationRequestBody(pushPlatform=" + this.pushPlatform + ", expiryDateUtc="
                + this.expiryDateUtc + ", language=" + this.language + ", notificationTypes="
                + this.notificationTypes + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.pushPlatform);
        parcel.writeString(this.expiryDateUtc);
        LanguageData languageData = this.language;
        // The int flag tells the reader whether LanguageData fields follow. Without it, a missing
        // language could not be told apart from data that is present.
        if (languageData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            languageData.writeToParcel(parcel, flags);
        }
        // writeStringList writes the element count, or -1 for a null list, so
        // createStringArrayList gives back null for a null list.
        parcel.writeStringList(this.notificationTypes);
    }

    public static final class OperationalPushNotificationRequestBodyCreator implements Parcelable.Creator<OperationalPushNotificationRequestBody> {
        public OperationalPushNotificationRequestBody[] newArray(int size) {
            return new OperationalPushNotificationRequestBody[size];
        }

        public OperationalPushNotificationRequestBody createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments evaluate left to right: two strings, then the language flag with any
            // nested data, then the list. This mirrors writeToParcel exactly.
            return new OperationalPushNotificationRequestBody(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : LanguageData.CREATOR.createFromParcel(parcel), parcel.createStringArrayList());
        }
    }
}
