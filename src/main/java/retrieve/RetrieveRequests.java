/*
 * Builds URL and parameter pairs for retrieving and modifying a booking. buildRetrieveRequest
 * either hands off early to buildDdsRetrieveParams, when the context's package equals
 * LocaleProvider.getAppPackage(), or assembles its own map. buildModifyRequest uses the same
 * pattern: a default URI from AppConfig, replaced by a non-empty "url" in getTripJson, then
 * AppConfig device and default params, fixed keys, and finally the JSON parameter sections.
 * buildRefxGetTripRequest instead splits the configured langRefxGetTripUrl into a base URL and
 * query params. sneakyThrow lets checked exceptions such as JSONException leave the public
 * builders without a throws clause.
 */
package retrieve;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.config2.AppDataStore;
import app.country.CountryCodes;
import app.flight.request.AppConfig;
import app.flight.request.RequestClient;
import app.flight.request.RequestHelper;
import app.locale.LocaleProvider;
import logging.Logger;
import prefs.AppPreferences;
import app.request.RequestKeys;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class RetrieveRequests {

    public static final RetrieveRequests INSTANCE = new RetrieveRequests();

    private RetrieveRequests() {
    }

    /**
     * Takes its URL from RequestClient's "RETRIEVE" URI, not from getTripJson. The caller passes
     * the booking reference already upper-cased, but lastName arrives unmodified, with its
     * apostrophes kept and its case unchanged.
     */
    private final Pair<String, HashMap<String, String>> buildDdsRetrieveParams(String lastName, String bookingRef, Context activity) {
        String encryption;
        HashMap hashMap = new HashMap();
        Uri uri = RequestClient.INSTANCE.getRequestUri(activity, "RETRIEVE");
        String countrySite = CountryCodes.toCountrySite(LocaleProvider.getCountry());
        hashMap.put("COUNTRY_SITE", countrySite);
        AppConfig appConfig = AppConfig.INSTANCE;
        hashMap.put("SITE", appConfig.getConfigValue(activity, "DDS_SITE_CODE"));
        hashMap.put("LANGUAGE", LocaleProvider.getLanguage());
        hashMap.put("DEVICE_TYPE", "MOBILE");
        hashMap.put("LASTNAME", lastName);
        hashMap.put("REC_LOC", bookingRef);
        // The encryption pair is added only when MC_DDS_ENC_TYPE is exactly "2". The ENC value is
        // read from the "ENCRYPTION" preference, whose default is the empty string.
        if (Intrinsics.areEqual(appConfig.getConfigValue(activity, "MC_DDS_ENC_TYPE"), "2")) {
            encryption = AppPreferences.INSTANCE.getPreferences().getString("ENCRYPTION", "");
            // Throws if the preference lookup yields null, so a null is never put under ENC.
            Intrinsics.checkNotNull(encryption);
            hashMap.put("ENC", encryption);
            hashMap.put("ENCT", "2");
        }
        String uri2 = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uri2, "uri.toString()");
        return new Pair<>(uri2, hashMap);
    }

    public final Pair<String, HashMap<String, String>> buildModifyRequest(String recLoc, String lastName, Context context, JSONObject getTripJson) {
        Uri uri;

        String url;
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(context, "context");
        // This default URI is kept unless getTripJson carries a non-empty "url".
        uri = AppConfig.INSTANCE.getRetrieveUri(context);
        try {
            if (getTripJson != null) {
                // The inner try makes a missing "url" key non-fatal: getString throws
                // JSONException, it is logged, and the default URI stays in use.
                try {
                    if (!TextUtils.isEmpty(getTripJson.getString("url"))) {
                        String string = getTripJson.getString("url");
                        Intrinsics.checkNotNullExpressionValue(string, "getTripJson.getString(\"url\")");
                        Uri parse = Uri.parse(string);
                        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(this)");
                        uri = parse;
                    }
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
            HashMap hashMap = new HashMap();
            AppConfig appConfig = AppConfig.INSTANCE;
            // Device and then default params are added first. The fixed keys put afterwards
            // replace any same-named entry those calls added, and the JSON sections merged at the
            // end come later still.
            appConfig.addDeviceParams(context, hashMap);
            appConfig.addDefaultParams(hashMap);

            hashMap.put("UI_EMBEDDED_TRANSACTION", "OnHoldModifyDispatcher");

            // Uses the default-locale toUpperCase, e.g. "abc12d" becomes "ABC12D".
            String upperCase = recLoc.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            hashMap.put("REC_LOC", upperCase);

            // Apostrophes become spaces before upper-casing, so "O'Neil" is sent as "O NEIL".
            String upperCase2 = StringsKt.replace(lastName, "'", " ", false).toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase()");
            hashMap.put("DIRECT_RETRIEVE_LASTNAME", upperCase2);
            hashMap.put("ACTION", "MODIFY");
            hashMap.put("REGISTER_START_OVER", "false");
            hashMap.put("IS_PAY_ON_HOLD", "IS_PAY_ON_HOLD");
            hashMap.put("IS_DOB_MANDATORY", "false");
            hashMap.put("SO_SITE_RTRV_BEFORE_MODIF", "TRUE");
            hashMap.put("DIRECT_RETRIEVE", "TRUE");
            // SITE is set only when "site" exists and is non-empty. This read sits outside the
            // inner try, so any exception here reaches the outer catch instead of being logged.
            if (getTripJson != null && getTripJson.has("site") && !TextUtils.isEmpty(getTripJson.getString("site"))) {
                hashMap.put("SITE", getTripJson.getString("site"));
            }
            // siteParameters is merged before backendParameters; getTripJson may still be null at
            // this point and is passed through as is.
            appConfig.addJsonParams(hashMap, getTripJson, "siteParameters");
            appConfig.addJsonParams(hashMap, getTripJson, "backendParameters");
            url = uri.toString();
            Intrinsics.checkNotNullExpressionValue(url, "uri.toString()");
            return new Pair<>(url, hashMap);
        } catch (Throwable th) {
            // sneakyThrow itself throws, so this throw is never reached; it exists only so the
            // compiler sees the method end on every path.
            throw sneakyThrow(th);
        }
    }

    public final Pair<String, HashMap<String, String>> buildRetrieveRequest(String bookingRef, String lName, String key, Context context, JSONObject getTripJson) {
        Uri uri;

        Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
        Intrinsics.checkNotNullParameter(lName, "lName");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            String upperCase = bookingRef.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            String upperCase2 = StringsKt.replace(lName, "'", " ", false).toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase()");
            uri = AppConfig.INSTANCE.getRetrieveUri(context);
            // When the context's package matches, the method returns the DDS map at once. That
            // skips getTripJson, the key check and the apostrophe handling, because the raw lName
            // is passed.
            if (Intrinsics.areEqual(context.getPackageName(), LocaleProvider.getAppPackage())) {
                return INSTANCE.buildDdsRetrieveParams(lName, upperCase, context);
            }
            try {
                // The same override as in buildModifyRequest: a missing "url" is logged and the
                // AppConfig URI is kept.
                if (getTripJson != null && !TextUtils.isEmpty(getTripJson.getString("url"))) {
                    String string = getTripJson.getString("url");
                    Intrinsics.checkNotNullExpressionValue(string, "getTripJson.getString(\"url\")");
                    Uri parse = Uri.parse(string);
                    Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(this)");
                    uri = parse;
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
            HashMap hashMap = new HashMap();
            AppConfig appConfig = AppConfig.INSTANCE;
            appConfig.addDeviceParams(context, hashMap);
            appConfig.addDefaultParams(hashMap);
            // The retrieve flow marks itself with EMBEDDED_TRANSACTION "RetrievePNR", whereas
            // modify uses UI_EMBEDDED_TRANSACTION.
            hashMap.put("EMBEDDED_TRANSACTION", "RetrievePNR");
            // Exactly one identifier key is sent: E_TICKET_NUMBER when key equals the e-ticket
            // key, and REC_LOC otherwise, both carrying the upper-cased reference.
            if (Intrinsics.areEqual(key, RequestKeys.getETicketKey())) {
                hashMap.put("E_TICKET_NUMBER", upperCase);
            } else {
                hashMap.put("REC_LOC", upperCase);
            }
            hashMap.put("DIRECT_RETRIEVE_LASTNAME", upperCase2);
            hashMap.put("DIRECT_RETRIEVE", "TRUE");
            hashMap.put("ACTION", "MODIFY");
            if (getTripJson != null && getTripJson.has("site") && !TextUtils.isEmpty(getTripJson.getString("site"))) {
                hashMap.put("SITE", getTripJson.getString("site"));
            }
            appConfig.addJsonParams(hashMap, getTripJson, "siteParameters");
            appConfig.addJsonParams(hashMap, getTripJson, "backendParameters");
            // Unlike modify, retrieve also merges the requestParameters section, last of the
            // three.
            appConfig.addJsonParams(hashMap, getTripJson, "requestParameters");
            String url = uri.toString();
            Intrinsics.checkNotNullExpressionValue(url, "uri.toString()");
            return new Pair<>(url, hashMap);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final Pair<String, HashMap<String, String>> buildRefxGetTripRequest(String bookingRef, String lName) {
        Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
        Intrinsics.checkNotNullParameter(lName, "lName");
        AppDataStore.Companion storeCompanion = AppDataStore.shared;
        String langRefxGetTripUrl = storeCompanion.getParameter("langRefxGetTripUrl");

        HashMap hashMap = new HashMap();

        AppPreferences companion = AppPreferences.INSTANCE;
        // The stored light-login payload, with a default of the empty string when the preference
        // is absent.
        CharSequence rawLightLogin = String.valueOf(companion.getPreferences().getString("REFX_LOGIN_DATA", ""));
        hashMap.put("recLoc", bookingRef);
        hashMap.put("lastName", lName);
        hashMap.put("embedded", "true");
        hashMap.put(RequestKeys.getDeviceInfoKey(), RequestKeys.getDeviceInfoValue());
        hashMap.put("deviceAppInfo", RequestHelper.getDeviceAppInfo());
        // Parse succeeds only for "true" in any letter case. lightLogin is sent only when that
        // flag holds and the stored payload is non-empty.
        if (Boolean.parseBoolean(storeCompanion.getParameter("enableLoginRefxResponse")) && !(rawLightLogin.length() == 0)) {
            hashMap.put("lightLogin", rawLightLogin);
        }
        // The query params parsed from the configured URL are put last, so they replace any
        // same-named key set above.
        hashMap.putAll(RequestHelper.parseUrlParams(langRefxGetTripUrl));
        // The returned URL is the text before the first "?", e.g. "<base>?a=1&b=2" gives "<base>";
        // a URL without "?" is returned whole.
        return new Pair<>(CollectionsKt.first(StringsKt.split(langRefxGetTripUrl, new String[]{"?"}, false, 0)), hashMap);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // At the call sites, T is inferred as RuntimeException, so a checked Throwable passes
        // through this unchecked cast and is rethrown unchanged.
        throw (T) th;
    }
}
