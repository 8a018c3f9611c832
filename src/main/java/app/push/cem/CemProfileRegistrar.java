/*
 * Registers or updates the device's profile for trip-based push notifications. registerTripList
 * parses the trips and passes them through fetchBookingReferences and BookingReferenceCallback to
 * TripRegistrationHandler, which calls sendCemRequestWithCallback. That method stores the caller's
 * callback and posts the request with this singleton as the response handler. onSuccess saves the
 * returned profile ID the first time one arrives, and both onSuccess and onError report the
 * succeeded flag to the stored callback. The callback and flag are static, so every request in the
 * process shares them.
 */
package app.push.cem;

import android.content.SharedPreferences;

import app.analytics.Analytics;
import app.analytics4.AppUtils;
import app.booking2.BookingReference;
import app.booking2.Trip;
import logging.Logger;
import app.network.DapiClient;
import app.network.DapiClient.RequestKey;
import app.network.RequestCallback;
import prefs.AppPreferences;
import app.store.DatabaseAccess;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONObject;

import trips.TripAnalytics;

public final class CemProfileRegistrar implements RequestCallback {
    public static final CemProfileRegistrar INSTANCE = new CemProfileRegistrar();
    /**
     * Only the most recent callback is kept, and only weakly. A later call replaces it, and a
     * callback collected before the reply arrives is not invoked.
     */
    private static WeakReference<Function1<Boolean, Unit>> localCallback;
    /**
     * Only ever set to true, in onSuccess, so after one success onError also reports true.
     */
    private static boolean succeeded = false;

    private CemProfileRegistrar() {}

    public final void registerTripList(String tripList, String packageId) {
        fetchBookingReferences(Analytics.parseTrips(tripList),
                new TripRegistrationHandler(packageId));
    }

    public final void sendCemRequestWithCallback(String cemRequestType, JSONArray pnrArray, String packageId,
                                                 Function1<? super Boolean, Unit> callback) {
        // The callback must be stored before the request is sent, because onSuccess and onError
        // read it without a null check. sendCemRequest is reached only through here.
        localCallback = new WeakReference<>((Function1<Boolean, Unit>) callback);
        sendCemRequest(cemRequestType, pnrArray, packageId);
    }

    public final void fetchBookingReferences(ArrayList<Trip> trips, Function2<? super JSONArray,
            ? super Boolean, Unit> callback) {
        Ref.ObjectRef<BookingReference> bookingRef = new Ref.ObjectRef<>();
        // The empty BookingReference is what BookingReferenceCallback passes on when nothing is
        // stored under BOOKING_REFERENCE_DATA.
        bookingRef.element = new BookingReference((java.util.LinkedHashMap)null, 1, (DefaultConstructorMarker)null);
        DatabaseAccess.async.getValue("BOOKING_REFERENCE_DATA",
                new BookingReferenceCallback(bookingRef, trips, callback));
    }

    private void sendCemRequest(String cemRequestType, JSONArray pnrArray, String packageId) {
        // The URL and body both depend on the request type. Every CEM call shares the tag
        // CEM_PROFILE_ID_REQ, so replies cannot be told apart by tag.
        DapiClient.dispatcher.send(MapsKt.mapOf(
                    new Pair(RequestKey.URL, TripAnalytics.INSTANCE.buildUrl(cemRequestType)),
                    new Pair(RequestKey.METHOD, "POST"),
                    new Pair(RequestKey.TYPE, "JSON"),
                    new Pair(RequestKey.JSON_PARAM,
                            AppUtils.toJsonObjectWithDefaults(TripAnalytics.INSTANCE.buildRequestBody(cemRequestType,
                            pnrArray, packageId), (Class)null, 1, (Object)null)),
                    new Pair(RequestKey.REQ_TAG, "CEM_PROFILE_ID_REQ")), this);
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<RequestKey, ? extends Object> originalRequest) {
        try {
            succeeded = true;
            CharSequence profileId = AppPreferences.INSTANCE.getPreferences()
                    .getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "");
            boolean profileIdNotPresent = profileId == null || profileId.length() == 0;
            // An existing profile ID is never overwritten; only the first successful reply stores
            // one. A reply without profileID stores an empty string, which TripRegistrationHandler
            // treats as not yet registered.
            if (profileIdNotPresent) {
                SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
                JSONObject jsonObject = AppUtils.toJsonObjectWithDefaults(data,
                        (Class)null, 1, (Object)null);
                editor.putString("CEM_PUSH_NOTIFICATION_PROFILE_ID",
                        jsonObject.optString("profileID"));
                editor.apply();
            }

            Logger.log(reqTag + " -> " + data);
            Function1<Boolean, Unit> callback = localCallback.get();
            if (callback != null) {
                callback.invoke(succeeded);
            }
        } catch (com.google.gson.JsonParseException exception) {
            Logger.log(exception.getLocalizedMessage());
        }

    }

    @Override
    public void onError(String reqTag, String error, Map<RequestKey, ? extends Object> originalRequest) {
        Logger.logError(error);
        // Reports the shared flag, which is false only if no request has succeeded yet.
        Function1<Boolean, Unit> callback = localCallback.get();
        if (callback != null) {
            callback.invoke(succeeded);
        }

    }
}
