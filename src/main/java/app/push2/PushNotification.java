/*
 * Holds one push notification payload as nine strings. Gson binds the strings to JSON keys, and
 * Android can pass them between components as a Parcelable. Instances come from the constructors,
 * from the Gson field bindings, or from CREATOR, which reads a Parcel in the same order that
 * writeToParcel writes it. The copy methods, setters, equals, hashCode and toString follow the
 * shape of a Kotlin data class. copy and the setters reject null, while the nine-argument
 * constructor and the parcel path accept it.
 */
package app.push2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PushNotification implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("alert")
    private String alert;

    @Expose
    @SerializedName("page-title")
    private String pageTitle;

    @Expose
    @SerializedName("notification-identifier")
    private String notificationIdentifier;

    @Expose
    @SerializedName("cta-type")
    private String ctaType;

    @Expose
    @SerializedName("cta-action")
    private String ctaAction;

    @Expose
    @SerializedName("CARD_URL")
    private String cardUrl;

    @Expose
    @SerializedName("CARD_EXPIRY")
    private String cardExpiry;

    /** @noinspection unused*/
    public static final Creator<PushNotification> CREATOR = new PushNotificationCreator();

    /**
     * Sets all nine fields to the empty string: 511 is the sum of the bits 1 through 256, so the
     * masked constructor replaces every argument with "".
     */
    public PushNotification() {
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    /**
     * Stores the arguments as given with no null checks, so this path and createFromParcel can
     * leave fields null even though copy and the setters refuse null.
     */
    public PushNotification(String title, String body, String alert, String pageTitle, String
            notificationIdentifier, String ctaType, String ctaAction, String
                                    cardUrl, String cardExpiry) {
        this.title = title;
        this.body = body;
        this.alert = alert;
        this.pageTitle = pageTitle;
        this.notificationIdentifier = notificationIdentifier;
        this.ctaType = ctaType;
        this.ctaAction = ctaAction;
        this.cardUrl = cardUrl;
        this.cardExpiry = cardExpiry;
    }

    /**
     * Each set bit of mask replaces the matching argument, in declaration order, with "". For
     * example, mask 5 (bits 1 and 4) gives an empty title and alert and keeps the other seven
     * arguments. The marker argument is not read.
     */
    public PushNotification(String title, String body, String alert, String pageTitle, String
            notificationIdentifier, String ctaType, String ctaAction, String
                                    cardUrl, String cardExpiry, int mask, DefaultConstructorMarker
                                    marker) {
        this((mask & 1) != 0 ? "" : title,
                (mask & 2) != 0 ? "" : body,
                (mask & 4) != 0 ? "" : alert,
                (mask & 8) != 0 ? "" : pageTitle,
                (mask & 16) != 0 ? "" : notificationIdentifier,
                (mask & 32) != 0 ? "" : ctaType,
                (mask & 64) != 0 ? "" : ctaAction,
                (mask & 128) != 0 ? "" : cardUrl,
                (mask & 256) != 0 ? "" : cardExpiry);
    }

    /**
     * Builds a new instance from the nine arguments after checking each one, so a null in any
     * position throws an exception naming that parameter before anything is built.
     */
    public final PushNotification copy(String title, String body, String alert, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction, String cardUrl, String cardExpiry) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(alert, "alert");
        Intrinsics.checkNotNullParameter(pageTitle, "pageTitle");
        Intrinsics.checkNotNullParameter(notificationIdentifier, "notificationIdentifier");
        Intrinsics.checkNotNullParameter(ctaType, "ctaType");
        Intrinsics.checkNotNullParameter(ctaAction, "ctaAction");
        Intrinsics.checkNotNullParameter(cardUrl, "cardUrl");
        Intrinsics.checkNotNullParameter(cardExpiry, "cardExpiry");
        return new PushNotification(title, body, alert, pageTitle, notificationIdentifier,
                ctaType, ctaAction, cardUrl, cardExpiry);
    }

    /**
     * Fills each argument whose bit is set in mask from source, then delegates to copy. So mask
     * 510 keeps only the passed title and takes the other eight fields from source, while mask 0
     * uses all nine arguments. The last parameter is not read. Because copy checks for null, a
     * null field taken from source still makes the call throw.
     */
    public static PushNotification copy$default(PushNotification source, String title, String
            body, String alert, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction, String cardUrl,
                                                String cardExpiry, int mask, Object unused) {
        if ((mask & 1) != 0) {
            title = source.title;
        }

        if ((mask & 2) != 0) {
            body = source.body;
        }

        if ((mask & 4) != 0) {
            alert = source.alert;
        }

        if ((mask & 8) != 0) {
            pageTitle = source.pageTitle;
        }

        if ((mask & 16) != 0) {
            notificationIdentifier = source.notificationIdentifier;
        }

        if ((mask & 32) != 0) {
            ctaType = source.ctaType;
        }

        if ((mask & 64) != 0) {
            ctaAction = source.ctaAction;
        }

        if ((mask & 128) != 0) {
            cardUrl = source.cardUrl;
        }

        if ((mask & 256) != 0) {
            cardExpiry = source.cardExpiry;
        }

        return source.copy(title, body, alert, pageTitle, notificationIdentifier, ctaType, ctaAction, cardUrl, cardExpiry);
    }

    public final String getAlert() {
        return this.alert;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCardExpiry() {
        return this.cardExpiry;
    }

    public final String getCardUrl() {
        return this.cardUrl;
    }

    public final String getCtaAction() {
        return this.ctaAction;
    }

    public final String getCtaType() {
        return this.ctaType;
    }

    public final String getNotificationIdentifier() {
        return this.notificationIdentifier;
    }

    public final String getPageTitle() {
        return this.pageTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Each setter rejects null under the generic label <set-?>, so a field assigned through a
     * setter is never null.
     */
    public final void setAlert(String alert) {
        Intrinsics.checkNotNullParameter(alert, "<set-?>");
        this.alert = alert;
    }

    public final void setBody(String body) {
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        this.body = body;
    }

    public final void setCardExpiry(String cardExpiry) {
        Intrinsics.checkNotNullParameter(cardExpiry, "<set-?>");
        this.cardExpiry = cardExpiry;
    }

    public final void setCardUrl(String cardUrl) {
        Intrinsics.checkNotNullParameter(cardUrl, "<set-?>");
        this.cardUrl = cardUrl;
    }

    public final void setCtaAction(String ctaAction) {
        Intrinsics.checkNotNullParameter(ctaAction, "<set-?>");
        this.ctaAction = ctaAction;
    }

    public final void setCtaType(String ctaType) {
        Intrinsics.checkNotNullParameter(ctaType, "<set-?>");
        this.ctaType = ctaType;
    }

    public final void setNotificationIdentifier(String notificationIdentifier) {
        Intrinsics.checkNotNullParameter(notificationIdentifier, "<set-?>");
        this.notificationIdentifier = notificationIdentifier;
    }

    public final void setPageTitle(String pageTitle) {
        Intrinsics.checkNotNullParameter(pageTitle, "<set-?>");
        this.pageTitle = pageTitle;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public String toString() {
        return "PushNotification(title=" + this.title + ", body=" + this.body + ", alert=" + this.alert + ", pageTitle=" + this.pageTitle + ", notificationIdentifier=" + this.notificationIdentifier + ", ctaType=" + this.ctaType + ", ctaAction=" + this.ctaAction + ", cardUrl=" + this.cardUrl + ", cardExpiry=" + this.cardExpiry + ")";
    }

    /**
     * Folds the nine field hashes in declaration order with multiplier 31 over the same fields
     * that equals compares, so equal objects produce equal hashes.
     */
    public int hashCode() {
        return (((((((this.title.hashCode() * 31 + this.body.hashCode()) * 31 + this.alert.hashCode()) * 31 + this.pageTitle.hashCode()) * 31 + this.notificationIdentifier.hashCode()) * 31 + this.ctaType.hashCode()) * 31 + this.ctaAction.hashCode()) * 31 + this.cardUrl.hashCode()) * 31 + this.cardExpiry.hashCode();
    }

    /**
     * Compares the nine fields in declaration order with Intrinsics.areEqual, which treats two
     * nulls as equal, and stops at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PushNotification)) {
            return false;
        } else {
            PushNotification that = (PushNotification)other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.body, that.body)) {
                return false;
            } else if (!Intrinsics.areEqual(this.alert, that.alert)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pageTitle, that.pageTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.notificationIdentifier, that.notificationIdentifier)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ctaType, that.ctaType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ctaAction, that.ctaAction)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cardUrl, that.cardUrl)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cardExpiry, that.cardExpiry);
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in declaration order. createFromParcel reads them back by position,
     * so reordering, adding or removing a write without the matching read shifts values into the
     * wrong fields. flags is not read.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.body);
        out.writeString(this.alert);
        out.writeString(this.pageTitle);
        out.writeString(this.notificationIdentifier);
        out.writeString(this.ctaType);
        out.writeString(this.ctaAction);
        out.writeString(this.cardUrl);
        out.writeString(this.cardExpiry);
    }

    /**
     * Rebuilds instances for Android's Parcelable machinery, which looks up the class's public
     * static CREATOR field.
     */
    public static final class PushNotificationCreator implements Creator<PushNotification> {
        public final PushNotification createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The nine readString calls run left to right, matching the write order in
            // writeToParcel. A string written as null reads back as null and is stored unchecked.
            return new PushNotification(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        /**
         * Returns an array of size slots, all null, for the framework to fill.
         */
        public final PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    }
}
