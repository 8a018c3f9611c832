/*
 * Fetches a member's voucher list and reports to a callback that takes a success flag and the raw
 * response text. fetchVouchers stores the callback, builds the URL and credentials through
 * buildRequest, and passes a VouchersRequestAction to LoyaltyTokenManager.getAccessToken; the
 * action dispatches with this service as its RequestCallback. onSuccess and onError use the stored
 * field, so overlapping fetches report both results to the most recent callback. Only responses
 * tagged VOUCHERS_SERVICE_TAG are handled, apart from empty success bodies, which always report
 * failure.
 */
package app.loyalty3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import api.VouchersApi;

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

public final class VouchersService implements RequestCallback, VouchersApi {

    /**
     * Used for config lookups, the request action's connectivity check, and toasts.
     */
    private final Context context;
    /**
     * Sent as REQ_TAG and matched in onSuccess and onError to filter this service's responses.
     */
    private final String serviceTag = "VOUCHERS_SERVICE_TAG";
    private final String okStatus = "OK";
    private final String nokStatus = "NOK";
    /**
     * Replaced by every fetchVouchers call; both response handlers invoke it without a null check,
     * so it must be set before a response arrives.
     */
    private Function2<? super Boolean, ? super String, Unit> callback;

    public VouchersService(Context localContext) {
        this.context = localContext;
    }

    /**
     * Joins "LANGUAGE=" and the language onto the configured loyaltyOauth2Voucher value with no
     * separator, so "base?" with "fr" yields "base?LANGUAGE=fr".
     */
    private String buildOauth2VoucherUrl() {
        StringBuilder baseUrl = new StringBuilder(AppDataStore.Companion.getParameter("loyaltyOauth2Voucher"));
        StringBuilder builder = new StringBuilder()
                .append("LANGUAGE=").append(LocaleProvider.getLanguage());

        baseUrl.append(builder);
        return baseUrl.toString();
    }

    private String buildUrl() {

        String host = AppDataStore.Companion.getBaseParam("host");
        String scheme = RequestClient.INSTANCE.getScheme();

        // Any environment other than production is sent as ENV=UAT
        String env = AppConfig.INSTANCE.getConfigValue(context, "ENV").toUpperCase();
        String httpBaseURLandEnv = "";
        if (!Intrinsics.areEqual(env, "PROD")) {
            httpBaseURLandEnv = "UAT";
        }


        StringBuilder sb = new StringBuilder();
        String agenda1 = host;
        sb.append(scheme)
                .append("://")
                .append(agenda1)
                .append("/merciClientWS/")
                .append(AppDataStore.Companion.getParameter(
                        "almsRequestPath"))
                .append("voucherListByMember");

        String baseurl  = sb.toString();
        String site = AppConfig.INSTANCE.getConfigValue(context, "SITE_CODE").toUpperCase();

        Uri uri = Uri.parse(baseurl);
        Uri.Builder builder = uri.buildUpon()
                .appendQueryParameter("SITE", site)
                .appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage());

        baseurl = httpBaseURLandEnv.length() > 0 ? builder.appendQueryParameter("ENV", httpBaseURLandEnv).build().toString() : builder.build().toString();

        return baseurl;
    }

    private Pair<String, Map<String, String>> buildRequest(String userName,
                                                          String password) {

        // The regular URL is always built first and then overwritten when OAuth2 is enabled.
        String url = buildUrl();

        if (LoyaltyTokenManager.INSTANCE.isOAuth2Enabled()) {
            url = buildOauth2VoucherUrl();
        }

        // Credentials go in the body only for non-OAuth2 profiles
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Credentials are added only when both are non-empty and the profile is not OAuth2;
        // otherwise the body is an empty JSON object, since vouchers take no date filters.
        if (userName.length() > 0 &&
                password.length() > 0 && !StringsKt.equals(AppDataStore.Companion.getParameter("profileType"), "OAUTH2", true)) {
            params.put("id", userName);
            params.put("pin", password);
        }

        return new Pair<>(url, params);
    }



    @Override
    public void fetchVouchers(
            String userName,
            String password,
            Function2<? super Boolean, ? super String, Unit> callBack
    ) {

        // Stored before the request starts so that onSuccess and onError report to this caller.
        this.callback = callBack;


        Pair<String, Map<String, String>> request = buildRequest(userName, password);

        String url = request.getFirst();
        Map<String, String> parameters = request.getSecond();

        // Dispatch happens only when getAccessToken invokes the action; this method itself sends
        // nothing.
        LoyaltyTokenManager.INSTANCE.getAccessToken(context, new VouchersRequestAction(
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
        // Empty bodies report failure before the tag check, so an empty response for any request
        // reaches this callback.
        if (data.length() > 0) {
            if (Intrinsics.areEqual(reqTag, this.serviceTag)) {
                try {
                    JSONObject jsonObject = AppUtils.toJsonObjectWithDefaults(data, null, 1, null);

                    // OK hands the raw response text to the callback, NOK toasts processMessage
                    // and then fails, and any other or missing status fails without a toast.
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
                    Logger.logException(e);
                    ToastUtils.makeText(context, "Oops! Something went wrong. Please try again in sometime").show();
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
        // Errors with another tag are ignored, and no callback is made for them.
        if (Intrinsics.areEqual(reqTag, serviceTag)) {
            Logger.logMessage("%s%s",reqTag + " - ", error);
            ToastUtils.makeText(context, "Oops! Something went wrong. Please try again in sometime").show();
            callback.invoke(false, "");
        }
    }

    // Lets the request action reach this service's private state
    public static final Context getContext(VouchersService service) {
        return service.context;
    }

    /**
     * Gives the request action the value to send as REQ_TAG.
     */
    public static final String getServiceTag(VouchersService service) {
        return service.serviceTag;
    }
}
