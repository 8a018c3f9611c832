/*
 * Registers and unregisters a trip for operational push notifications, and keeps a stored map of
 * which trip references are registered. updateBookingReference reads that map and hands it to
 * Below15BookingCallback, which calls sendRequest when the action is needed. sendRequest builds
 * the body with buildRequestBody and posts it, with this singleton as the response callback. On a
 * 201 or 204 reply, onSuccess reads the map again, and Below15StatusUpdater adds or drops the trip
 * using the reference and action carried in the request tag.
 */
package app.push.cem;

import app.analytics4.AppUtils;
import app.booking2.BookingReferenceData;
import app.booking2.FlightSegment;
import app.booking2.LanguageData;
import app.booking2.OperationalPushNotificationData;
import app.booking2.OperationalPushNotificationRequestBody;
import app.booking2.Trip;
import app.config2.AppDataStore;
import app.flight.request.RequestClient;
import app.locale.LocaleProvider;
import logging.Logger;
import app.network.DapiClient;
import app.network.DapiClient.RequestKey;
import app.network.RequestCallback;
import prefs.AppPreferences;
import app.store.DatabaseAccess;
import app.util.DateUtilsKt;
import app.util.StringUtils;
import app.util.TimeUtilsKt;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class Below15NotificationManager implements RequestCallback {
    public static final Below15NotificationManager INSTANCE = new Below15NotificationManager();

    private Below15NotificationManager() {}

    @Override
    public void onSuccess(String reqTag, String data,
                          Map<RequestKey, ? extends Object> originalRequest) {
        try {
            JSONObject jsonObject = AppUtils.toJsonObjectWithDefaults(data, (Class)null, 1,
                    (Object)null);
            // Only a StatusCode of 201 or 204 counts as success. A reply without StatusCode, or
            // with any other code, leaves the stored map unchanged and is not logged.
            if (jsonObject.has("StatusCode") && (Intrinsics.areEqual(jsonObject.getString("StatusCode"),
                    "201") || Intrinsics.areEqual(jsonObject.getString("StatusCode"), "204"))) {
                // The empty holder is what the updater changes when nothing is stored under the
                // key yet.
                Ref.ObjectRef<BookingReferenceData> bookingRef = new Ref.ObjectRef<>();
                bookingRef.element = new BookingReferenceData((java.util.LinkedHashMap)null, 1, (DefaultConstructorMarker)null);
                // The tag built in sendRequest has the form reference|action|15_BELOW. For
                // ABC123|PUT|15_BELOW, parts is [ABC123, PUT, 15_BELOW], and the updater reads
                // index 0 as the map key and index 1 as the action.
                List<String> parts = StringsKt.split
                        (reqTag, new String[] { "|" }, false, 0);
                DatabaseAccess.async.getValue
                        ("BELOW15_BOOKING_REFERENCE_DATA", new Below15StatusUpdater(bookingRef, parts));
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original throwable itself, so this throw is never reached. It
            // only lets the method compile without declaring checked exceptions.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public void onError(String reqTag, String error,
                        Map<RequestKey, ? extends Object> originalRequest) {
        // Failures are only logged and the stored map is not touched, so the trip keeps its
        // previous state and a later call can send the request again.
        Logger.logError(error);
    }

    public final void updateBookingReference(Trip tripObject, String type) {
        // String.valueOf of a long is never empty, so in effect only a nonzero date lets the
        // lookup start. Trips with a zero date send nothing.
        boolean isDateAvailable = String.valueOf(tripObject.getDate()).length() > 0;
        if (isDateAvailable && tripObject.getDate() != 0L) {
            Ref.ObjectRef<BookingReferenceData> bookingRef = new Ref.ObjectRef<>();
            bookingRef.element = new BookingReferenceData((java.util.LinkedHashMap)null, 1, (DefaultConstructorMarker)null);
            // The lookup is asynchronous, so the decision and any network request happen later in
            // Below15BookingCallback, after this method returns.
            DatabaseAccess.async.getValue("BELOW15_BOOKING_REFERENCE_DATA",
                    new Below15BookingCallback(bookingRef, tripObject, type));
        }

    }

    void sendRequest(Trip tripObject, String type) {
        // The tag carries the trip reference and action through to onSuccess, which splits it on
        // the bar. A null reference becomes the text null in the tag.
        String tag = tripObject.getTripReference() + "|" + type + "|15_BELOW";
        // PUT and DELETE both send a POST to the same registration URL. They differ only in the
        // action field of the body, and any other type sends nothing.
        if (Intrinsics.areEqual(type, "PUT")) {
            DapiClient.dispatcher.send(MapsKt.mapOf(
                new Pair(RequestKey.URL, buildRegistrationUrl()),
                new Pair(RequestKey.METHOD, "POST"),
                new Pair(RequestKey.TYPE, "JSON"),
                new Pair(RequestKey.DISTIL_TOKEN_NEEDED, Boolean.FALSE),
                new Pair(RequestKey.JSON_PARAM,
                    AppUtils.toJsonObject(buildRequestBody(tripObject, type),
                    OperationalPushNotificationData.class)),
                new Pair(RequestKey.REQ_TAG, tag)), this);
        } else if (Intrinsics.areEqual(type, "DELETE")) {
            DapiClient.dispatcher.send(MapsKt.mapOf(
                new Pair(RequestKey.URL, buildRegistrationUrl()),
                new Pair(RequestKey.METHOD, "POST"),
                new Pair(RequestKey.TYPE, "JSON"),
                new Pair(RequestKey.DISTIL_TOKEN_NEEDED, Boolean.FALSE),
                new Pair(RequestKey.JSON_PARAM,
                    AppUtils.toJsonObject(buildRequestBody(tripObject, type),
                    OperationalPushNotificationData.class)),
                new Pair(RequestKey.REQ_TAG, tag)), this);
        }

    }

    public final OperationalPushNotificationData buildRequestBody(Trip tripObject, String type) {
        OperationalPushNotificationData data = new OperationalPushNotificationData(
                (String)null, (String)null,
                (String)null, (String)null,
                (OperationalPushNotificationRequestBody)null, 31, (DefaultConstructorMarker)null);
        OperationalPushNotificationRequestBody requestBody = new OperationalPushNotificationRequestBody(
                (String)null, (String)null, (LanguageData)null, (List)null, 15, (DefaultConstructorMarker)null);
        // The notification types come from a comma-separated configuration parameter, so a,b gives
        // the list [a, b].
        List<String> notificationTypes = StringsKt.split(AppDataStore.shared.getParameter
                        ("notificationTypes"), new String[] { "," },
                false, 0);
        LanguageData languageData = new LanguageData(LocaleProvider.getCurrentLocale(),
                StringUtils.toLocaleTag(LocaleProvider.getCurrentLocale()));
        // The creation date is the trip date formatted as yyyyMMdd in GMT.
        String creationDate = TimeUtilsKt.formatGmtDate(tripObject.getDate(), "yyyyMMdd");
        String tripReference = tripObject.getTripReference();
        // A missing trip reference is sent as an empty booking reference.
        if (tripReference == null) {
            tripReference = "";
        }

        String bookingRef = tripReference;
        String storedToken = AppPreferences.INSTANCE.getPreferences().getString
                ("FCM_TOKEN", "");
        // Without a stored FCM token, the body carries an empty token.
        if (storedToken == null) {
            storedToken = "";
        }

        String fcmToken = storedToken;
        requestBody.setLanguage(languageData);
        // The expiry is computed for DELETE as well, so every call needs at least one flight
        // segment, even though a DELETE body leaves the request body out.
        requestBody.setExpiryDateUtc(computeExpiryDate(tripObject));
        requestBody.setNotificationTypes(notificationTypes);
        data.setAction(type);
        data.setCreationDate(creationDate);
        data.setBookingRef(bookingRef);
        data.setFirebaseToken(fcmToken);
        // Only PUT attaches the language, expiry and notification types. DELETE sends just the
        // action, creation date, booking reference and token.
        if (Intrinsics.areEqual(type, "PUT")) {
            data.setRequestBody(requestBody);
        }

        return data;
    }

    // Expires 30 days after the arrival of the trip's last flight segment.
    private String computeExpiryDate(Trip tripObject) {
        List<FlightSegment> segments = tripObject.getFlightSegments();
        // 2592000000 ms is 30 × 86,400,000 ms. The last list element is taken as the final
        // segment, and an empty list makes get(-1) throw IndexOutOfBoundsException.
        return DateUtilsKt.format2WithDefaults(new Date(segments.get(segments.size() - 1).getArrivalTime()
                + 2592000000L), (String)null, (Locale)null, 3, (Object)null);
    }

    private String buildRegistrationUrl() {
        // The URL is built from the scheme, host, a fixed API path and the endpoint name, followed
        // by SITE from the site code and LANGUAGE from the current locale's language code.
        StringBuilder url = new StringBuilder().append(RequestClient.INSTANCE.getScheme()).append("://").append
                (AppDataStore.shared.getBaseParam("host"));
        url.append("/merciClientWS/api/mobile/");
        url.append("15belowRegistration");
        url.append("?SITE=" + AppDataStore.shared.getBaseParam("siteCode"));
        url.append("&LANGUAGE=" + new LanguageData(LocaleProvider.getCurrentLocale(),
                StringUtils.toLocaleTag(LocaleProvider.getCurrentLocale())).getLanguageCode());
        return url.toString();
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as is
        // without being declared.
        throw (T) thrown;
    }
}
