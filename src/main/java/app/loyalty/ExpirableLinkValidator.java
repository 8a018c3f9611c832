/*
 * Checks with a loyalty web service whether an expirable link hash is still valid and reports the
 * answer through a Boolean callback. validateLink stores the callback, builds the URL and body
 * through buildRequest and buildUrl, and posts JSON through DapiClient with this object as the
 * receiver, so the answer arrives later in onSuccess or onError. Both handlers act only on the
 * validation tag; onSuccess accepts the link only for a status of exactly OK and then stores the
 * sent hash in preferences, while every other outcome shows a toast and reports false.
 */
package app.loyalty;

import app.flight.request.AppConfig;
import app.flight.request.RequestClient;
import app.analytics4.AppUtils;
import app.config2.AppDataStore;

import android.content.Context;
import android.net.Uri;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import toast.ToastUtils;

import prefs.AppPreferences;

import logging.Logger;

import app.network.DapiClient;
import app.network.RequestCallback;

import kotlin.jvm.functions.Function1;

import app.locale.LocaleProvider;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.contract.ApiConfig;

public final class ExpirableLinkValidator implements ApiConfig, RequestCallback {

    /**
     * appContext is used for toasts; contextRef decides whether validateLink sends at all.
     */
    private final Context appContext;
    private final WeakReference<Context> contextRef;


    /**
     * Fixed path pieces, request tag and JSON keys set in the constructor; baseUrlPath plus an
     * endpoint forms the path below the host.
     */
    private final String baseUrlPath;
    private final String validateLinkEndpoint;
    private final String validateLinkTag;
    private final String expirableLinkKey;
    private final String hashKey;
    private final String statusKey;
    private final String okValue;

    /**
     * Replaced on each validateLink call and read by both handlers, so if a second validation
     * starts before the first answer, both answers go to the newest callback.
     */
    private Function1<? super Boolean, Unit> validateLinkCallBack;

    public ExpirableLinkValidator(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        this.appContext = context;
        this.contextRef = new WeakReference<>(context);

        this.baseUrlPath = "merciClientWS/api/mobile/alms/";
        this.validateLinkEndpoint = "validateExpirableLink";

        this.validateLinkTag = "VALIDATE_LINK_TAG";

        this.expirableLinkKey = "EXPIRABLE_LINK";
        this.hashKey = "hash";
        this.statusKey = "status";
        this.okValue = "OK";
    }

    /**
     * Validate expirable link
     *
     * @param hash of expirable link
     * @param callback specifies whether link is valid or not
     */
    @Override
    public void validateLink(
            String hash,
            Function1<? super Boolean, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(callback, "callback");

        validateLinkCallBack = callback;

        Context context = contextRef.get();
        // With no context available nothing is sent, so the callback is never invoked.
        if (context != null) {

            Pair<String, Map<String, String>> requestData = buildRequest(context, hash, validateLinkEndpoint);
            String url = requestData.component1();
            Map<String, String> requestParams = requestData.component2();

            Map<DapiClient.RequestKey, Object> requestParamsMap = MapsKt.mapOf(
                    TuplesKt.to(DapiClient.RequestKey.URL, url),
                    TuplesKt.to(DapiClient.RequestKey.METHOD, "POST"),
                    TuplesKt.to(DapiClient.RequestKey.TYPE, "JSON"),
                    TuplesKt.to(DapiClient.RequestKey.JSON_PARAM, AppUtils.toJsonObjectWithDefaults$default(requestParams, null, 1, null)),
                    TuplesKt.to(DapiClient.RequestKey.REQ_TAG, validateLinkTag)
            );
            // Results arrive in onSuccess or onError on this object, and the tag routes them.
            DapiClient.RequestDispatcher.send(requestParamsMap, this);
        }
    }

    /**
     * Joins scheme, host, base path and endpoint, then adds ENV=UAT, SITE and LANGUAGE query
     * parameters only outside production. E.g. with ENV dev and SITE_CODE ab the result ends in
     * validateExpirableLink?ENV=UAT&SITE=AB&LANGUAGE= followed by LocaleProvider.getLanguage().
     */
    public String buildUrl(Context context, String endPoint) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");

        String host = AppDataStore.Companion.getBaseParam("host");
        String scheme = RequestClient.INSTANCE.getScheme();

        // ENV and SITE_CODE are upper-cased first, so the PROD comparison ignores case.
        String env = AppConfig.INSTANCE.getConfigValue(context, "ENV").toUpperCase();
        // Non-production environments are queried as UAT
        String envParam;
        // An empty ENV counts as production, so it gets no query parameters.
        if (env.length() > 0 && !Intrinsics.areEqual(env, "PROD")) {
            envParam = "UAT";
        } else {
            envParam = "";
        }
        String siteCode = AppConfig.INSTANCE.getConfigValue(context, "SITE_CODE").toUpperCase();
        String serviceUrl = scheme + "://" + host + "/" + baseUrlPath + endPoint;

        Intrinsics.checkNotNullExpressionValue(serviceUrl, "StringBuilder().apply(builderAction).toString()");
        if (envParam.length() <= 0) {
            Uri uri = Uri.parse(serviceUrl);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
            serviceUrl = uri.buildUpon().build().toString();
            Intrinsics.checkNotNullExpressionValue(serviceUrl, "{\n            url.toUri(\u2026    .toString()\n        }");
        } else {
            Uri uri = Uri.parse(serviceUrl);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
            // appendQueryParameter encodes each value, so the site code and language need no
            // escaping here.
            serviceUrl = uri.buildUpon().appendQueryParameter("ENV", envParam).appendQueryParameter("SITE", siteCode).appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage()).build().toString();
            Intrinsics.checkNotNullExpressionValue(serviceUrl, "{\n            url.toUri(\u2026    .toString()\n        }");
        }
        return serviceUrl;
    }

    /**
     * Returns the URL and a body map; an empty hash leaves the map empty, so the request then has
     * no hash field.
     */
    public Pair<String, Map<String, String>> buildRequest(
            Context context,
            String hash,
            String endPoint
    ) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");

        String url = buildUrl(context, endPoint);

        // LinkedHashMap keeps insertion order in the JSON body.
        Map<String, String> requestParams = new LinkedHashMap<>();
        if (hash.length() > 0) {
            requestParams.put(hashKey, hash);
        }
        return new Pair<>(url, requestParams);
    }

    @Override
    public void onSuccess(
            String reqTag,
            String data,
            Map<DapiClient.RequestKey, ?> originalRequest
    ) {

        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        try {
            // Parsing runs before the tag check, so any parse error lands in the catch block and
            // reports false to the validation callback whatever the tag.
            JSONObject jsonResponse = AppUtils.toJsonObjectWithDefaults(data, null, 1, null);

            if (Intrinsics.areEqual(reqTag, validateLinkTag)) {
                // JSONObject.get throws when status is missing, which also ends in the catch
                // block; any other value, even a different case of OK, counts as invalid.
                if(Intrinsics.areEqual(jsonResponse.get(statusKey), okValue)) {
                    // The valid link's hash is the one ChangePasswordManager sends with the new PIN.
                    AppPreferences.INSTANCE.getPreferences().edit().putString("EXPIRABLE_LINK_HASH", ((JSONObject) originalRequest.get(DapiClient.RequestKey.JSON_PARAM)).optString("hash")).apply();
                    validateLinkCallBack.invoke(true);
                } else {
                    ToastUtils.makeText(appContext, AppDataStore.Companion.getLabel("tx_merciapps_loyalty_request_failed")).show();
                    validateLinkCallBack.invoke(false);
                }

            }
        } catch (Exception ex) {
            // Exceptions from the response handling, including a failed cast of the echoed
            // JSON_PARAM, are logged and treated as a failed validation.
            Logger.exception(ex);

            ToastUtils.makeText(appContext, AppDataStore.Companion.getLabel("tx_merciapps_loyalty_request_failed")).show();
            validateLinkCallBack.invoke(false);
        }
    }

    @Override
    public void onError(
            String reqTag,
            String error,
            Map<DapiClient.RequestKey, ?> originalRequest
    ) {

        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        // Same tag filter as onSuccess. The toast here uses fixed text instead of a label.
        if(Intrinsics.areEqual(reqTag, validateLinkTag)) {
            String errorMessage = "Unable to validate expirable link";
            Logger.error(errorMessage);
            ToastUtils.makeText(appContext, "Oops! Something went wrong. Please try again in sometime").show();
            validateLinkCallBack.invoke(false);
        }

    }
}
