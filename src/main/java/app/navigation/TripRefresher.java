/*
 * Runs a trip refresh and reports its result through static state that all nested callbacks share.
 * startRefresh records the caller's callback and booking locator, re-posts cached trips and stamps
 * a start time, then starts one of two request paths. Each path ends either by saving trips and
 * stamping the completion time, or by reloading the cache and reporting false. refreshCallback and
 * recLocation are static and are overwritten on each call, so a late response from an earlier
 * refresh reports to the latest callback, and on the POST path it saves under the latest locator.
 */
package app.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import api.model.OrderReply;

import app.analytics4.AppUtils;
import app.auth.token.TokenManager;
import app.booking2.Trip;
import app.config2.AppDataStore;
import app.flight.request.DxApiController;
import app.flight.request.TripRequestFactory;
import app.trip2.TripDatabase;
import app.trip2.TripParser;

import eventbus.EventBus;

import events.TripsLoadedEvent;
import events.TripsRefreshedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loading.LoadingState;

import logging.Logger;

import app.network.DapiClient;
import app.network.RequestCallback;

import prefs.AppPreferences;

/**
 * Singleton that refreshes the trips of one booking. It uses a form POST answered by
 * onSuccess/onError, or, when the bravaRenFlow config is "DC", a token fetch followed by order
 * retrieval in the nested callbacks. The stored callback gets true after trips are saved and
 * posted, and false on request, parse or save failure.
 */
public final class TripRefresher implements RequestCallback {

    public static final TripRefresher INSTANCE = new TripRefresher();
    /**
     * Null until the first startRefresh. The null-URL branch of onUrlLoaded is the only reader
     * that skips a null callback; the other readers throw UninitializedPropertyAccessException.
     */
    private static Function1<? super Boolean, Unit> refreshCallback;
    /**
     * Only onSuccess reads this, to key the saved response. If it is null, onSuccess saves nothing
     * and no callback fires.
     */
    private static String recLocation;

    private TripRefresher() {
    }

    /** Gives the nested callbacks access to the stored refresh callback. */
    public static final Function1<? super Boolean, Unit> getRefreshCallback() {
        return refreshCallback;
    }

    /**
     * Both statics are set before any request starts, because the response handlers read them.
     * Example: a bravaRenFlow value of "dc" is upper-cased to "DC" and takes the token path
     * instead of the form POST.
     */
    public final void startRefresh(Context context, String recLoc, String lastName, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        refreshCallback = callback;
        recLocation = recLoc;
        // If the reload succeeds, ReloadCallback posts a TripsLoadedEvent from the stored trips,
        // whichever request path runs below.
        reloadCache();
        SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // This start stamp uses a literal key, separate from the completion stamp that
        // ResultHandler and TripSavedCallback write under the BravaRenKeys key. apply() writes
        // asynchronously.
        editor.putLong("TRIP_REFRESH_START_TIME", System.currentTimeMillis());
        editor.apply();
        String upperCase = AppDataStore.INSTANCE.getConfigValue("bravaRenFlow").toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        if (Intrinsics.areEqual(upperCase, "DC")) {
            INSTANCE.fetchFromServer(context, lastName, recLoc);
            return;
        }
        DapiClient.RequestDispatcher dispatcher = DapiClient.dispatcher;
        // The returned map must hold REQ_URL and REQ_PARAMS entries; checkNotNull throws if either
        // is missing, before any request is sent.
        Map<String, Object> reqParams = TripRequestFactory.buildRequestParams(context, recLoc, lastName, dispatcher.getEndpoint());
        Object reqUrl = reqParams.get("REQ_URL");
        Intrinsics.checkNotNull(reqUrl);
        Logger.log(reqUrl.toString());
        DapiClient.RequestKey typeKey = DapiClient.RequestKey.TYPE;
        DapiClient.RequestKey urlKey = DapiClient.RequestKey.URL;
        Object url = reqParams.get("REQ_URL");
        Intrinsics.checkNotNull(url);
        DapiClient.RequestKey postParamKey = DapiClient.RequestKey.POST_PARAM;
        Object postParams = reqParams.get("REQ_PARAMS");
        Intrinsics.checkNotNull(postParams);
        DapiClient.RequestKey reqTagKey = DapiClient.RequestKey.REQ_TAG;
        // Passing this as the callback sends the response to onSuccess or onError. Neither handler
        // checks the TRIP_REFRESH_REQ tag.
        dispatcher.sendRequest(MapsKt.mapOf(new Pair(typeKey, "FORM"), new Pair(DapiClient.RequestKey.METHOD, "POST"), new Pair(urlKey, url), new Pair(postParamKey, postParams), new Pair(reqTagKey, "TRIP_REFRESH_REQ")), this);
    }

    private final void fetchFromServer(Context context, String lastName, String recLoc) {
        // The token fetch answers through UrlLoadedCallback with a URL and a second value that is
        // ignored.
        TokenManager.INSTANCE.fetchDapiToken(new UrlLoadedCallback(context, lastName, recLoc));
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<DapiClient.RequestKey, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        LoadingState.setLoading(false);
        String str = recLocation;
        if (str != null) {
            TripDatabase.INSTANCE.saveTrips(str, data, ResultHandler.INSTANCE);
        }
    }

    @Override
    public void onError(String reqTag, String error, Map<DapiClient.RequestKey, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // The stored trips are reloaded and posted again, then false is reported before the
        // loading flag is cleared. refreshCallback must already be set, or this throws.
        reloadCache();
        Function1<? super Boolean, Unit> callback = refreshCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
            callback = null;
        }
        callback.invoke(false);
        LoadingState.setLoading(false);
    }

    /**
     * Adapts the token result to a two-argument function. invoke casts both arguments to String,
     * so any other type raises ClassCastException.
     */
    static final class UrlLoadedCallback extends Lambda implements Function2 {
        final Context context;
        final String lastName;
        final String recLoc;

        UrlLoadedCallback(Context context, String lastName, String recLoc) {
            super(2);
            this.context = context;
            this.lastName = lastName;
            this.recLoc = recLoc;
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            onUrlLoaded((String) p1, (String) p2);
            return Unit.INSTANCE;
        }

        public final void onUrlLoaded(String url, String unusedValue) {
            // A null URL ends the flow here: the stored trips are re-posted, false reaches the
            // stored callback and the loading flag is cleared.
            if (url != null) {
                // The order is fetched with the token URL. The locator captured at construction,
                // not the static recLocation, decides where the trips are saved.
                DxApiController.INSTANCE.retrieveOrderAsync(this.context, this.lastName, this.recLoc, url, new TripParsedCallback(this.recLoc));
            } else {
                TripRefresher.resetRefresh(TripRefresher.INSTANCE);
                Function1<? super Boolean, Unit> callback = TripRefresher.getRefreshCallback();
                if (callback != null) {
                    callback.invoke(false);
                }
                LoadingState.setLoading(false);
            }
        }

        static final class TripParsedCallback extends Lambda implements Function2 {
            final String recLoc;

            TripParsedCallback(String recLoc) {
                super(2);
                this.recLoc = recLoc;
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                onTripParsed((OrderReply) p1, ((Boolean) p2).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * The parameter check runs first, so a null order reply throws even when success is
             * false.
             */
            public final void onTripParsed(OrderReply orderValue, boolean success) {
                Intrinsics.checkNotNullParameter(orderValue, "orderValue");
                if (success) {
                    String recLoc = this.recLoc;
                    // The reply is converted to Trip objects with the parser's default options and
                    // saved under the captured locator as a JSON array string.
                    List trips = TripParser.parseOrderReplyWithDefaults(TripParser.INSTANCE, orderValue, null, 2, null);
                    String tripsJson = AppUtils.toJsonArray(trips, Trip.class).toString();
                    Intrinsics.checkNotNullExpressionValue(tripsJson, "tripObjectForDB.toJSONAr\u2026t::class.java).toString()");
                    TripDatabase.INSTANCE.saveTrips(recLoc, tripsJson, TripSavedCallback.INSTANCE);
                    return;
                }
                // This mirrors the null-URL branch: reload, report false, clear loading. The
                // difference is that a missing callback throws here.
                TripRefresher.resetRefresh(TripRefresher.INSTANCE);
                Function1<? super Boolean, Unit> callback = TripRefresher.getRefreshCallback();
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                    callback = null;
                }
                callback.invoke(false);
                LoadingState.setLoading(false);
            }

            static final class TripSavedCallback extends Lambda implements Function2 {

                public static final TripSavedCallback INSTANCE = new TripSavedCallback();

                TripSavedCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    onSaved(((Boolean) p1).booleanValue(), (String) p2);
                    return Unit.INSTANCE;
                }

                /**
                 * This clears the loading flag itself, because no earlier step on the DC path
                 * clears it on success. On success, data must be non-null or checkNotNull throws.
                 */
                public final void onSaved(boolean success, String data) {
                    LoadingState.setLoading(false);
                    if (success) {
                        SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
                        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                        editor.putLong(BravaRenKeys.getRefreshTimeKey(), System.currentTimeMillis());
                        editor.apply();
                        TripDatabase tripDatabase = TripDatabase.INSTANCE;
                        Intrinsics.checkNotNull(data);
                        ArrayList trips = TripDatabase.parseTripsWithDefaults$default(tripDatabase, data, false, false, 6, null);
                        // TripsLoadedEvent carries the newly saved trips and is posted before
                        // TripsRefreshedEvent, which carries no data.
                        EventBus.getDefault().post(new TripsLoadedEvent(trips));
                        EventBus.getDefault().post(new TripsRefreshedEvent());
                        Function1<? super Boolean, Unit> callback = TripRefresher.getRefreshCallback();
                        if (callback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                            callback = null;
                        }
                        callback.invoke(true);
                        return;
                    }
                    // A failed save reloads the stored trips, logs and reports false; the loading
                    // flag was already cleared at the top.
                    TripRefresher.resetRefresh(TripRefresher.INSTANCE);
                    Logger.log("Error in parsing and/or inserting data into DB");
                    Function1<? super Boolean, Unit> function2 = TripRefresher.getRefreshCallback();
                    if (function2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                        function2 = null;
                    }
                    function2.invoke(false);
                }
            }
        }
    }

    private final void reloadCache() {
        TripDatabase.INSTANCE.reloadTrips(true, ReloadCallback.INSTANCE);
    }

    /**
     * Receives the result of every cache reload. On failure it does nothing, so a failed reload
     * neither logs nor touches refreshCallback.
     */
    static final class ReloadCallback extends Lambda implements Function2 {

        public static final ReloadCallback INSTANCE = new ReloadCallback();

        ReloadCallback() {
            super(2);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            onReloadResult(((Boolean) p1).booleanValue(), (String) p2);
            return Unit.INSTANCE;
        }

        public final void onReloadResult(boolean success, String data) {
            if (success) {
                TripDatabase tripDatabase = TripDatabase.INSTANCE;
                Intrinsics.checkNotNull(data);
                ArrayList trips = TripDatabase.parseTripsWithDefaults$default(tripDatabase, data, false, false, 6, null);
                EventBus.getDefault().post(new TripsLoadedEvent(trips));
            }
        }
    }

    /**
     * Handles the save on the form POST path with the same steps as TripSavedCallback. It leaves
     * the loading flag alone because onSuccess has already cleared it.
     */
    static final class ResultHandler extends Lambda implements Function2 {

        public static final ResultHandler INSTANCE = new ResultHandler();

        ResultHandler() {
            super(2);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            handleResult(((Boolean) p1).booleanValue(), (String) p2);
            return Unit.INSTANCE;
        }

        public final void handleResult(boolean success, String data) {
            if (success) {
                // The completion time is stamped only after a successful save, so a failed refresh
                // leaves the previous stamp in place.
                SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
                Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                editor.putLong(BravaRenKeys.getRefreshTimeKey(), System.currentTimeMillis());
                editor.apply();
                TripDatabase tripDatabase = TripDatabase.INSTANCE;
                Intrinsics.checkNotNull(data);
                ArrayList trips = TripDatabase.parseTripsWithDefaults$default(tripDatabase, data, false, false, 6, null);
                EventBus.getDefault().post(new TripsLoadedEvent(trips));
                EventBus.getDefault().post(new TripsRefreshedEvent());
                Function1<? super Boolean, Unit> callback = TripRefresher.getRefreshCallback();
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                    callback = null;
                }
                callback.invoke(true);
                return;
            }
            TripRefresher.resetRefresh(TripRefresher.INSTANCE);
            Logger.log("Error in parsing and/or inserting data into DB");
            Function1<? super Boolean, Unit> function2 = TripRefresher.getRefreshCallback();
            if (function2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
                function2 = null;
            }
            function2.invoke(false);
        }
    }

    /** Gives the nested callbacks access to the private cache reload. */
    public static final void resetRefresh(TripRefresher tripRefresher) {
        tripRefresher.reloadCache();
    }
}
