/*
 * Sends one-time-code requests through DapiClient and handles their replies as the RequestCallback
 * of each request. The constructor reads the generate and validate endpoint URLs from
 * www/config.properties; generateOtp and validateOtp each build a JSON POST with bearer and
 * API_KEY headers and a request tag, and onSuccess or onError routes the reply by that tag. A
 * generate reply only produces a toast or a log line, while a validate reply is passed as a
 * Boolean to the listener that validateOtp stored last.
 */
package app.otp;

import android.content.Context;

import app.auth.token.AppLauncher;
import app.config2.AppDataStore;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import toast.ToastUtils;

import java.util.Map;
import java.util.Properties;

import app.network.DapiClient;
import app.network.RequestCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import logging.Logger;

public final class OtpRequestHandler implements RequestCallback {

    private final Properties config;

    private final Context context;

    /**
     * Shared by every validateOtp call on this instance: a second call made before the first reply
     * arrives replaces the listener, so both replies go to the newer one.
     */
    private Function1<? super Boolean, Unit> listener;

    private final String generateOtpUrl;

    private final String validateOtpUrl;

    public OtpRequestHandler(Context context) {
        this.context = context;
        // With a null context config stays null and the checkNotNull below throws a
        // NullPointerException, so construction needs a non-null Context; a key absent from the
        // file just leaves that URL null.
        this.config = context != null ? AppLauncher.loadAssetProperties(context, "www/config.properties") : null;

        Intrinsics.checkNotNull(this.config);
        this.generateOtpUrl = config.getProperty("GENERATE_OTP_API_URL");

        Intrinsics.checkNotNull(this.config);
        this.validateOtpUrl = config.getProperty("VALIDATE_OTP_API_URL");
    }

    public final Map<String, String> buildHeaders(String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        // The API key is read from AppDataStore on each call rather than from config.properties.
        String apiKey = AppDataStore.shared.getValue("loyaltyOAuth2ApiKey");
        return MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer " + accessToken), TuplesKt.to("API_KEY", apiKey));
    }

    public final void generateOtp(int personId, String accessToken) {
        try {
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            JSONObject requestParams = new JSONObject();
            requestParams.put("PersonID", personId);
            requestParams.put("dliveryChannelCode", "EMAIL");
            requestParams.put("eventCode", "OTP_CODE");
            // The REQ_TAG value GEN_OTP is what onSuccess and onError compare against, so it must
            // match the strings there.
            Map requestMap = MapsKt.mapOf(TuplesKt.to(DapiClient.RequestKey.URL, this.generateOtpUrl), TuplesKt.to(DapiClient.RequestKey.METHOD, "POST"), TuplesKt.to(DapiClient.RequestKey.TYPE, "JSON"),
                    TuplesKt.to(DapiClient.RequestKey.JSON_PARAM, requestParams), TuplesKt.to(DapiClient.RequestKey.REQUEST_HEADERS, this.buildHeaders(accessToken)), TuplesKt.to(DapiClient.RequestKey.REQ_TAG, "GEN_OTP"));
            DapiClient.RequestDispatcher.sendRequest(requestMap, (RequestCallback) this);
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; it is passed on unchanged through
            // sneakyThrow, so this method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final void validateOtp(String otp, int personId, String accessToken, Function1<? super Boolean, Unit> listener) {
        try {
            Intrinsics.checkNotNullParameter(otp, "otp");
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            // Stored before the request is sent so the reply can reach it; with a null listener
            // the validation result is dropped.
            this.listener = listener;
            JSONObject requestParams = new JSONObject();
            requestParams.put("PersonID", personId);
            requestParams.put("otpValue", otp);
            requestParams.put("eventCode", "OTP_CODE");
            // The REQ_TAG value VAL_OTP selects the validation branch in onSuccess and onError.
            Map requestMap = MapsKt.mapOf(TuplesKt.to(DapiClient.RequestKey.URL, this.validateOtpUrl), TuplesKt.to(DapiClient.RequestKey.METHOD, "POST"), TuplesKt.to(DapiClient.RequestKey.TYPE, "JSON"),
                    TuplesKt.to(DapiClient.RequestKey.JSON_PARAM, requestParams), TuplesKt.to(DapiClient.RequestKey.REQUEST_HEADERS, this.buildHeaders(accessToken)), TuplesKt.to(DapiClient.RequestKey.REQ_TAG, "VAL_OTP"));
            DapiClient.RequestDispatcher.sendRequest(requestMap, (RequestCallback) this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<DapiClient.RequestKey, ? extends Object> originalRequest) {
        try {
            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
            if (Intrinsics.areEqual((Object) reqTag, (Object) "GEN_OTP")) {
                JSONObject responseJson = new JSONObject(data);
                // The reply counts as a failure when errorMessage is present and not JSON null;
                // org.json's isNull is true both for a missing key and for an explicit null.
                if (!responseJson.isNull("errorMessage")) {
                    Context appContext = this.context != null ? this.context.getApplicationContext() : null;
                    if (appContext != null) {
                        ToastUtils.createToast(appContext, AppDataStore.shared.getText("tx_merciapps_otp_generation_failed"), 1, false).show();
                    }
                } else {
                    Logger.debug("OTP sent successfully");
                }
            }
            if (Intrinsics.areEqual((Object) reqTag, (Object) "VAL_OTP")) {
                JSONObject responseJson = new JSONObject(data);
                // True exactly when errorMessage is absent or null: a body of {} gives true, while
                // {"errorMessage":"x"} gives false.
                boolean validated = responseJson.isNull("errorMessage");
                Function1<? super Boolean, Unit> currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.invoke(Boolean.valueOf(validated));
                }
            }
        } catch (Throwable thrown) {
            // Data that does not parse as JSON throws JSONException, which escapes unchecked here,
            // and the listener is then never called for that reply.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onError(String reqTag, String error, Map<DapiClient.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        if (Intrinsics.areEqual((Object) reqTag, (Object) "GEN_OTP")) {
            Logger.error("Request Error " + error);
        }

        if (Intrinsics.areEqual((Object) reqTag, (Object) "VAL_OTP")) {
            Function1<? super Boolean, Unit> currentListener = this.listener;
            if (currentListener != null) {
                // A failed validate request reports false to the listener, so callers see
                // transport errors and rejected codes the same way.
                currentListener.invoke(Boolean.FALSE);
            }

            Logger.error("Request Error " + error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
