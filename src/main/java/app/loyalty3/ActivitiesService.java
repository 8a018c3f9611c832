/*
 * Fetches a member's activity redemptions and reports to a callback that takes a success flag and
 * the raw response text. fetchActivities stores that callback in a field, builds the URL and body
 * through buildRequest, and passes an ActivitiesRequestAction to
 * LoyaltyTokenManager.getAccessToken; the action dispatches the request with this service as its
 * RequestCallback. onSuccess and onError read the stored field, so a second fetch started before
 * the first one answers redirects both results to the newer callback. Only responses tagged
 * ACTIVITIES_SERVICE_TAG are handled, except that an empty success body always reports failure.
 */
package app.loyalty3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import api.ActivitiesApi;

import app.config2.AppDataStore;

import app.analytics4.AppUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.locale.LocaleProvider;

import logging.Logger;

import app.network.DapiClient.RequestKey;
import app.network.RequestCallback;

import app.flight.request.AppConfig;
import app.flight.request.RequestClient;

import app.session.LoyaltyTokenManager;

import toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ActivitiesService implements RequestCallback, ActivitiesApi {

    /**
     * Used for config lookups, the connectivity check in the request action, and toasts.
     */
    private Context context;
    /**
     * Sent as REQ_TAG with each request and compared in onSuccess and onError to pick out this
     * service's responses.
     */
    private final String serviceTag = "ACTIVITIES_SERVICE_TAG";
    private final String okStatus = "OK";
    private final String nokStatus = "NOK";
    /**
     * Assigned on every fetchActivities call and must be set before any response arrives, because
     * both handlers invoke it without a null check.
     */
    private Function2<? super Boolean, ? super String, Unit> callback;

    public ActivitiesService(Context context) {
        this.context = context;
    }

    /**
     * Appends "LANGUAGE=" and the language directly to the configured loyaltyOauth2Activities
     * value without adding "?" or "&", so that stored value must supply its own separator; "base?"
     * with "en" gives "base?LANGUAGE=en".
     */
    private String buildOauth2Url() {
        StringBuilder baseurl = new StringBuilder(AppDataStore.Companion.getParameter("loyaltyOauth2Activities"));

        StringBuilder builder = new StringBuilder()
                .append("LANGUAGE=").append(LocaleProvider.getLanguage());

        baseurl.append(builder);
        return baseurl.toString();
    }

    private String buildUrl() {
        String host = AppDataStore.Companion.getBaseParam("host");
        String scheme = RequestClient.INSTANCE.getScheme();

        // Any environment other than production is sent as ENV=UAT
        String env =  AppConfig.INSTANCE.getConfigValue(context, "ENV").toUpperCase();
        String httpBaseURLandEnv = "";
        if (!Intrinsics.areEqual(env, "PROD")) {
            httpBaseURLandEnv = "UAT";
        }

        StringBuilder sb = new StringBuilder();
        String agenda = host;
        sb.append(scheme)
                .append("://")
                .append(agenda)
                .append("/merciClientWS/")
                .append(AppDataStore.Companion.getParameter(
                "almsRequestPath"))
                .append("retrieveActivityRedemption");

        String baseurl = sb.toString();

        String site = AppConfig.INSTANCE.getConfigValue(context, "SITE_CODE").toUpperCase();

        Uri uri = Uri.parse(baseurl);
        Uri.Builder builder = uri.buildUpon()
                .appendQueryParameter("SITE", site)
                .appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage());

        // httpBaseURLandEnv stays empty only when ENV is PROD, so production URLs carry no ENV
        // parameter.
        baseurl = httpBaseURLandEnv.length() > 0 ? builder.appendQueryParameter("ENV", httpBaseURLandEnv).build().toString() : builder.build().toString();

        return baseurl;
    }

    private Pair<String, Map<String, String>> buildRequest(String userName,
                                                          String password,
                                                          String startDate,
                                                          String endDate) {

        // The regular URL is always built, even when the OAuth2 URL replaces it just below.
        String url = buildUrl();

        if (LoyaltyTokenManager.INSTANCE.isOAuth2Enabled()) {
            url = buildOauth2Url();
        }

        // Credentials go in the body only for non-OAuth2 profiles
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Both credentials must be non-empty; if either one is empty, neither id nor pin is sent.
        if (userName.length() > 0 &&
                password.length() > 0 && !StringsKt.equals(AppDataStore.Companion.getParameter("profileType"), "OAUTH2", true)) {
            params.put("id", userName);
            params.put("pin", password);
        }

        // Empty dates leave their keys out, so a call with all four arguments empty sends an empty
        // JSON object. The LinkedHashMap keeps the keys in insertion order.
        if (startDate.length() > 0) {
            params.put("startDate", startDate);
        }

        if (endDate.length() > 0) {
            params.put("endDate", endDate);
        }

        return new Pair<>(url, params);
    }


    @Override
    public void fetchActivities(
            String userName,
            String password,
            String startDate,
            String endDate,
            Function2<? super Boolean, ? super String, Unit> callBack
    ) {

        // Stored before the request starts so onSuccess and onError can report to it.
        this.callback = callBack;


        Pair<String, Map<String, String>> request = buildRequest(
                userName,
                password,
                startDate,
                endDate
        );

        String url = request.getFirst();
        Map<String, String> parameters = request.getSecond();

        // Nothing is sent here; the request goes out only when getAccessToken invokes the action,
        // and the action passes its argument as headers for OAuth2 profiles.
        LoyaltyTokenManager.INSTANCE.getAccessToken(context, new ActivitiesRequestAction(
                url,
                parameters,
                this,
                callBack
        ));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSuccess(
            String reqTag,
            String data,
            Map<RequestKey, ?> originalRequest
    ) {
        // The tag is not checked for an empty body, so an empty success for any request still
        // reports failure to this callback.
        if (data.length() > 0) {
            if (Intrinsics.areEqual(reqTag, this.serviceTag)) {
                try {
                    JSONObject jsonObject = AppUtils.toJsonObjectWithDefaults(data, null, 1, null);

                    // An OK status passes the whole raw response text to the callback. NOK shows
                    // processMessage as a toast and reports failure, and a missing or unknown
                    // status reports plain failure.
                    if (jsonObject.has("status") &&
                            Intrinsics.areEqual(jsonObject.getString("status"), this.okStatus)) {
                        callback.invoke(true, data);
                    }
                    else if (jsonObject.has("status") &&
                            Intrinsics.areEqual(jsonObject.getString("status"), this.nokStatus)) {
                        String processMessage = jsonObject.optString("processMessage");
                        if (processMessage == null) {
                            processMessage = "";
                        }
                        ToastUtils.makeText(context, processMessage).show();
                        callback.invoke(false, "");
                    }
                    else {
                        callback.invoke(false, "");
                    }
                } catch (Exception e) {
                    ToastUtils.makeText(context, "Oops! Something went wrong. Please try again in sometime").show();
                    Logger.logException(e);
                    callback.invoke(false, "");
                }
            }
        } else {
            callback.invoke(false, "");
        }
    }

    @Override
    public void onError(
            String reqTag,
            String error,
            Map<RequestKey, ?> originalRequest
    ) {
        // Errors carrying another tag are ignored completely, and the stored callback is not
        // invoked.
        if (Intrinsics.areEqual(reqTag, serviceTag)) {
            ToastUtils.makeText(context, "Oops! Something went wrong. Please try again in sometime").show();
            Logger.logMessage("%s%s", reqTag + " - ", error);
            callback.invoke(false, "");
        }
    }

    // Lets the request action reach this service's private state
    public static final String getServiceTag(ActivitiesService service) {
        return service.serviceTag;
    }

    public static final Context getContext(ActivitiesService service) {
        return service.context;
    }
}
