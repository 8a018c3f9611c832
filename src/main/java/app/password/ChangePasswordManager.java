/*
 * Sends a change-password request and reports its outcome through a Boolean callback.
 * changePassword stores the callback, posts a start event, builds the URL and a body from the
 * saved link hash and the new password, and sends a JSON POST tagged CONFIRM_PASSWORD_TAG. This
 * object handles the response itself. On status "OK" the saved hash is cleared and true is passed;
 * on any other status, an exception or a network error, false is passed. The callback is a single
 * field, so overlapping calls report only to the last one stored.
 */
package app.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.analytics4.AppUtils;

import app.config2.AppDataStore;

import app.flight.request.AppConfig;
import app.flight.request.RequestClient;

import auth.PasswordChanger;

import kotlin.collections.MapsKt;

import events.ChangePasswordStartEvent;

import eventbus.EventBus;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import app.locale.LocaleProvider;

import logging.Logger;

import app.network.DapiClient;
import app.network.RequestCallback;

import org.json.JSONObject;

import prefs.AppPreferences;

import toast.ToastUtils;

public final class ChangePasswordManager  implements PasswordChanger, RequestCallback {

    /**
     * Used both as the request tag and as the filter in onSuccess and onError; responses with
     * other tags are ignored without invoking the callback.
     */
    private final String passwordTag;
    /**
     * Held weakly and used only for toasts, which are skipped once the context is collected.
     */
    private WeakReference<Context> contextRef;
    private Function1<? super Boolean, Unit> changePasswordCallBack;
    public ChangePasswordManager(Context context) {
        passwordTag = "CONFIRM_PASSWORD_TAG";

        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void changePassword(String password, WeakReference<Context> context, Function1<? super Boolean, Unit> callback) {
        // Stored before the context check, so if that context is gone no request is sent and this
        // callback is never invoked.
        changePasswordCallBack = callback;

        EventBus.getInstance().post(new ChangePasswordStartEvent());

        SharedPreferences preferences = AppPreferences.instance.getPreferences();
        String storedHash = preferences.getString("EXPIRABLE_LINK_HASH", "");
        // Normalised to "" so the length checks in buildRequestParams never see null.
        String privateHash = storedHash == null ? "" : storedHash;
        Context ctx;
        if ((ctx = (Context)context.get())!= null ) {
            String endPoint = "changePassword";
            // Mask 8 replaces the null link with "", so the body gets no EXPIRABLE_LINK entry.
            Pair requestParams = buildRequestWithDefaults(this, ctx, privateHash, password, null, endPoint, 8, null);
            String url = (String)requestParams.getFirst();
            Map param = (Map)requestParams.getSecond();
            DapiClient.INSTANCE.sendRequest(MapsKt.mapOf(new Pair(DapiClient.RequestKey.URL, url), new Pair(DapiClient.RequestKey.METHOD, "POST"), new Pair(DapiClient.RequestKey.TYPE, "JSON"), new Pair(DapiClient.RequestKey.JSON_PARAM, AppUtils.toJsonObjectWithDefaults$default(param, null, 1, null)), new Pair(DapiClient.RequestKey.REQ_TAG, passwordTag)), this);
         }

    }

    // Bits set in mask replace the matching argument by an empty string
    public static Pair buildRequestWithDefaults(ChangePasswordManager manager, Context cntx,  String privateHash, String password, String link, String endPoint, int mask, Object marker)
    {
        // With mask 8: 8 & 2 = 0, 8 & 4 = 0, 8 & 8 = 8, 8 & 16 = 0, so only link is replaced and
        // the other arguments pass through unchanged.
        if ((mask & 2) != 0)
        {
            privateHash = "";
        }
        if ((mask & 4) != 0)
        {
            password = "";
        }
        if ((mask & 8) != 0)
        {
            link = "";
        }
        if ((mask & 16) != 0)
        {
            endPoint = "";
        }
        return manager.buildRequestParams(cntx, privateHash, password, link, endPoint);
    }

    public final String buildEndpointUrl(Context context,  String endPoint) {
        String hostBaseUrl = AppDataStore.shared.getBaseParam("host");

        RequestClient requestClient = RequestClient.INSTANCE;
        String scheme = requestClient.getScheme();
        AppConfig appConfig = AppConfig.INSTANCE;
        CharSequence envCharSeq = appConfig.getConfigValue(context, "ENV");
        CharSequence envUpper = envCharSeq.toString().toUpperCase();
        String uatEnv = "UAT";
        // Any non-empty value other than PROD becomes "UAT": "dev" gives "DEV", which maps to UAT,
        // while "prod" or an empty value gives "" and no ENV parameter.
        String env = envUpper.length() > 0 && !Intrinsics.areEqual(envUpper, "PROD") ? uatEnv : "";
        String baseUrl = (new StringBuilder()).append(scheme).append("://").append(hostBaseUrl).append("/merciClientWS/api/mobile/alms/").append(endPoint).toString();
        envCharSeq = appConfig.getConfigValue(context,"SITE_CODE");
        String siteCode = envCharSeq.toString().toUpperCase();
        // SITE and LANGUAGE are added on every call; ENV is added only when env is non-empty.
        Uri.Builder builderUrl = Uri.parse(baseUrl).buildUpon().appendQueryParameter("SITE", siteCode).appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage());

        String url = null;
        if (env.length() > 0) {
            url = builderUrl.appendQueryParameter("ENV", env).build().toString();

        } else {
            url = builderUrl.build().toString();
        }

        return url;
    }

    public final Pair<String, Map<String, String>> buildRequestParams(Context context,  String hash,  String password, String  link,  String endPoint) {
        String url = buildEndpointUrl(context, endPoint);
        Map param = (Map)(new LinkedHashMap());
        // Empty values are left out of the body, so an empty saved hash yields a body with only
        // "pin"; a null argument would throw here.
        if (hash.length() > 0) {
            param.put("hash", hash);
        }

        if (password.length() > 0) {
            param.put("pin", password);
        }

        if (link.length() > 0) {
            param.put("EXPIRABLE_LINK", link);
        }


        return new Pair(url, param);
    }


    @Override
    public void onSuccess(String reqTag,String jsonStr, Map<DapiClient.RequestKey, ? extends Object> originalRequest) {

            Function1<? super Boolean, Unit> callback;
            try {
                JSONObject jsonObject = AppUtils.toJsonObjectWithDefaults(jsonStr, null, 1, null);
                if (Intrinsics.areEqual(reqTag, passwordTag)) {
                    // A response without "status" throws JSONException, which the catch turns into
                    // a generic toast and false.
                    if (Intrinsics.areEqual(jsonObject.get("status"), "OK")) {
                        SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
                        // The link hash is cleared only after a successful change, so a failed
                        // attempt can reuse it.
                        editor.putString("EXPIRABLE_LINK_HASH", "");
                        editor.apply();

                        callback = changePasswordCallBack;
                        // Throws when changePassword has not set a callback before a response
                        // arrives.
                        if (callback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("changePasswordCallBack");
                        }

                        callback.invoke(true);
                    } else {
                        Context context = contextRef.get();
                        if (context != null) {
                            // A missing "processMessage" throws before the invoke below, so the
                            // catch shows the generic toast and passes false instead.
                            ToastUtils.makeToast(context, jsonObject.getString("processMessage")).show();
                        }

                        callback = changePasswordCallBack;
                        if (callback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("changePasswordCallBack");
                        }

                        callback.invoke(false);
                    }

                }
            } catch (Exception e) {
                // Reached by any exception in the steps above, and the callback still receives
                // false.
                Logger.error(e);
                Context context = contextRef.get();
                if (context != null) {
                    ToastUtils.makeToast(context, "Oops! Something went wrong. Please try again in sometime").show();
                }

                callback = changePasswordCallBack;
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("changePasswordCallBack");
                }
                callback.invoke(false);
            }

    }

    @Override
    public void onError(String reqTag,String error,Map<DapiClient.RequestKey, ? extends Object> originalRequest)
    {


        // Only this manager's tag triggers the toast and the false result.
        if (Intrinsics.areEqual(reqTag, passwordTag)) {
            Logger.debug("Unable to update password");
            Context context = contextRef.get();
            if (context != null) {
                ToastUtils.makeToast(context, "Oops! Something went wrong. Please try again in sometime").show();
            }

            Function1 callback = changePasswordCallBack;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("changePasswordCallBack");
            }
            callback.invoke(false);
        }
    }

}
