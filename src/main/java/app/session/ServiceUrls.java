/*
 * Builds the URLs for two request helpers and splits the hash service reply into its parts. Each
 * builder returns the URL paired with an empty map.
 */
package app.session;

import android.net.Uri;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.collections.MapsKt;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.flight.request.RequestClient;
import app.locale.LocaleProvider;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * Utility for constructing service URLs and query parameters.
 */
public final class ServiceUrls {

    public static final ServiceUrls INSTANCE = new ServiceUrls();

    private ServiceUrls() {
        // no instances
    }

    /**
     * Joins the request scheme and the configured host with the fixed Encrypt path, then lets
     * Uri.Builder append SITE and LANGUAGE so their values are percent-encoded.
     */
    public final Pair<String, Map<String, String>> buildEncryptUrl(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        AppDataStore.Companion companion = AppDataStore.shared;
        String host = companion.getBaseParam("host");
        String siteCode = companion.getBaseParam("siteCode");
        String url = RequestClient.INSTANCE.getScheme()
                + "://"
                + host
                + "/merciClientWS/api/mobile/Encrypt";
        // Use Android Uri to append query params
        android.net.Uri uri = android.net.Uri.parse(url);
        android.net.Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("SITE", siteCode);
        builder.appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage());
        String withParams = builder.build().toString();
        return new Pair<>(withParams, MapsKt.emptyMap());
    }

    /**
     * Returns a fixed absolute URL that ignores the configured host and scheme.
     */
    public final Pair<String, Map<String, String>> createHashStringUrl() {
        String create_hash_service_url = "https://sp.airline.example/cgi-bin/app/common_rn/createHashString.cgi";
        return new Pair<>(create_hash_service_url, MapsKt.emptyMap());
    }

    /**
     * Expects JSON whose result holds at least two &-separated pairs. The text after the first =
     * in the first and second pairs becomes the hash key and credential ID, and a pair with no =
     * is used whole. For result "h=ab&c=12" it returns (ab, 12, encryption). A missing result or
     * encryption key yields "" and false, and a result with no & makes get(1) throw.
     */
    public final Triple<String, String, Boolean> parseResult(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        JSONObject json = AppUtils.toJsonObjectWithDefaults(data, null, 1, null);
        String result = json.optString("result");
        boolean encryption = json.optBoolean("encryption");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        List parts = StringsKt.split(result, new String[]{"&"}, false, 0);
        String hashKey = StringsKt.substringAfter((String) parts.get(0), "=", (String) parts.get(0));
        String credentialID = StringsKt.substringAfter((String) parts.get(1), "=", (String) parts.get(1));
        return new Triple<>(hashKey, credentialID, encryption);
    }
}
