/*
 * Looks up a booking's upgrade offer over HTTP. fetchUpgradeOffer reads the endpoint and key from
 * AppConfig on every call. It builds a POST request whose JSON body holds pnr, apiKey and lastname
 * and whose headers repeat the key and pnr, then hands it to DapiClient.RequestDispatcher. The
 * answer reaches the caller only through the two-argument callback, wrapped in UpgradeCallback, as
 * an offer URL and an eligibility flag. The singleton keeps no state between calls, and an error
 * or an empty body always yields an empty URL and false.
 */
package app.upgrade;

import app.flight.request.AppConfig;
import app.analytics4.AppUtils;

import android.content.Context;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import java.util.Locale;
import java.util.Map;

import app.network.DapiClient;
import app.network.RequestCallback;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

/*Singleton that requests the upgrade offer for a booking from the upgrade trip API.*/
public final class UpgradeTripClient {
    public static final UpgradeTripClient INSTANCE = new UpgradeTripClient();
    private UpgradeTripClient() {}

    /**
     * Returns nothing; the result arrives only when the dispatcher calls UpgradeCallback, and all
     * four arguments are checked for null before any work.
     */
    public final void fetchUpgradeOffer(
            Context context,
            String pnr,
            String lastname,
            Function2<? super String, ? super Boolean, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pnr, "pnr");
        Intrinsics.checkNotNullParameter(lastname, "lastname");
        Intrinsics.checkNotNullParameter(callback, "callback");

        /*Reads the API URL and key from the app configuration.*/
        String apiUrl = AppConfig.INSTANCE.getConfigValue(context, "UPGRADE_TRIP_API_URL");
        String apiKey = AppConfig.INSTANCE.getConfigValue(context, "UPGRADE_TRIP_API_KEY_ANDROID");

        // The request map tells the dispatcher everything: URL, POST method, JSON type, tag, body
        // and headers. The body map is turned into a JSON object with the helper's optional
        // argument left at its default.
        Map<DapiClient.RequestKey, Object> params = MapsKt.mapOf(
                TuplesKt.to(DapiClient.RequestKey.URL, apiUrl),
                TuplesKt.to(DapiClient.RequestKey.METHOD, "POST"),
                TuplesKt.to(DapiClient.RequestKey.TYPE, "JSON"),
                TuplesKt.to(DapiClient.RequestKey.REQ_TAG, ""),
                TuplesKt.to(DapiClient.RequestKey.JSON_PARAM,
                        AppUtils.toJsonObjectWithDefaults$default(buildRequestBody(pnr, apiKey, lastname), null, 1, null)),
                TuplesKt.to(DapiClient.RequestKey.REQUEST_HEADERS, buildHeaders(pnr, apiKey))
        );

        DapiClient.RequestDispatcher.sendRequest(params, new UpgradeCallback(callback));
    }

    private Map<String, String> buildHeaders(String pnr, String apiKey) {
        return MapsKt.mapOf(
                new Pair<>("x-api-key", apiKey),
                new Pair<>("x-pnr", pnr),
                new Pair<>("Content-Type", "application/json"),
                new Pair<>("Accept", "application/json")
        );
    }

    private Map<String, String> buildRequestBody(String pnr, String apiKey, String lastname) {
        return MapsKt.mapOf(
                new Pair<>("pnr", pnr),
                new Pair<>("apiKey", apiKey),
                new Pair<>("lastname", lastname)
        );
    }

    /**
     * Parses the response text afresh; isEligibleStatus parses it again, so each non-empty success
     * response is parsed twice.
     */
    private String extractOfferUrl(String jsonData) {
        return AppUtils.toJsonObjectWithDefaults$default(jsonData, null, 1, null).optString("offerUrl");
    }

    /*True when the response status is "ELIGIBLE", ignoring case.*/
    private boolean isEligibleStatus(String jsonData) {
        String status = AppUtils.toJsonObjectWithDefaults$default(jsonData, null, 1, null).optString("responseStatus");
        // Locale.ROOT keeps case mapping the same under every device locale. Example: "eligible"
        // becomes "ELIGIBLE" and gives true, while "NOT_ELIGIBLE" gives false.
        String upperStatus = status.toUpperCase(Locale.ROOT);
        return Intrinsics.areEqual(upperStatus, "ELIGIBLE");
    }

    /**
     * Static nested class, so it holds no link to an outer instance and reaches the parsers
     * through INSTANCE.
     */
    private static final class UpgradeCallback implements RequestCallback {
        final Function2<String, Boolean, Unit> callback;

        UpgradeCallback(Function2<? super String, ? super Boolean, Unit> callback) {
            // Unchecked cast from the wildcard type so that invoke can be called with a String and
            // a Boolean.
            this.callback = (Function2<String, Boolean, Unit>) callback;
        }

        @Override
        public void onSuccess(String reqTag, String data, Map<DapiClient.RequestKey, ?> originalRequest) {
            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

            // A non-empty body is parsed for both values; an empty one skips parsing and reports
            // no offer.
            if (data.length() > 0) {
                callback.invoke(
                        UpgradeTripClient.INSTANCE.extractOfferUrl(data),
                        UpgradeTripClient.INSTANCE.isEligibleStatus(data)
                );
            } else {
                callback.invoke("", false);
            }
        }

        /*Logs the error and reports no offer to the caller.*/
        @Override
        public void onError(String reqTag, String error, Map<DapiClient.RequestKey, ?> originalRequest) {
            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

            Logger.logError(error);
            callback.invoke("", false);
        }
    }
}
