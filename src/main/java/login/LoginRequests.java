/*
 * Builds the URL and form parameters for the login and digital profile requests from values held
 * in AppDataStore.shared, and returns them as a Pair for the caller to send. buildLoginRequest
 * reads the enableALMS flag and the profileType parameter to choose the key casing and what to
 * append to the configured loginUrl. buildDigitalProfileRequest derives its URL by rewriting that
 * same loginUrl. The class has a private constructor, so callers use the INSTANCE singleton.
 */
package login;

import android.content.Context;
import android.net.Uri;

import app.config2.AppDataStore;
import app.locale.LocaleProvider;
import app.util.StringUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Map;

public final class LoginRequests {

    public static final LoginRequests INSTANCE = new LoginRequests();

    private LoginRequests() {
    }

    /**
     * Returns URL + params for the login request, depending on ALMS or not
     */
    public final Pair<String, Map<String, String>> buildLoginRequest(Context context, String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Map<String, String> params;
        String url;
        AppDataStore.Companion storeCompanion = AppDataStore.shared;
        String _url = storeCompanion.getParameter("loginUrl");
        // With ALMS on, the body uses lowercase "id"/"pin" and the language or site goes into the
        // URL query. With ALMS off, the body uses uppercase keys and the URL stays as configured.
        if (StringUtils.toBoolean(storeCompanion.getParameter("enableALMS"))) {
            params = MapsKt.mapOf(
                    TuplesKt.to("id", username),
                    TuplesKt.to("pin", password)
            );
            String siteCode = storeCompanion.getBaseParam("siteCode");
            // OAUTH2 is matched ignoring case, so "oauth2" also takes this branch, while xkLoyalty
            // below must match exactly; this branch appends only LANGUAGE, never SITE.
            if (StringsKt.equals(storeCompanion.getParameter("profileType"), "OAUTH2", true)) {
                Uri buildUriWithParams = Uri.parse(_url);
                Intrinsics.checkExpressionValueIsNotNull(buildUriWithParams, "Uri.parse(this)");
                // appendQueryParameter encodes the value and keeps any existing query, e.g.
                // "<loginUrl>" with language "en" becomes "<loginUrl>?LANGUAGE=en".
                url = buildUriWithParams.buildUpon()
                        .appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage())
                        .build().toString();
            } else if (Intrinsics.areEqual(storeCompanion.getParameter("profileType"), "xkLoyalty")) {
                Uri buildUriWithParams = Uri.parse(_url);
                Intrinsics.checkExpressionValueIsNotNull(buildUriWithParams, "Uri.parse(this)");
                url = buildUriWithParams.buildUpon()
                        .toString();
            } else {
                // Any other profile type under ALMS gets both SITE (the siteCode base param) and
                // LANGUAGE appended, in that order.
                Uri buildUriWithParams = Uri.parse(_url);
                Intrinsics.checkExpressionValueIsNotNull(buildUriWithParams, "Uri.parse(this)");
                url = buildUriWithParams.buildUpon()
                        .appendQueryParameter("SITE", siteCode)
                        .appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage())
                        .build().toString();
            }
        } else {
            // Non-ALMS xkLoyalty sends only ID and PIN; every other non-ALMS profile also sends
            // LANGUAGE in the body.
            if (Intrinsics.areEqual(storeCompanion.getParameter("profileType"), "xkLoyalty")) {
                params = MapsKt.mapOf(
                        TuplesKt.to("ID", username),
                        TuplesKt.to("PIN", password)
                );
            } else {
                params = MapsKt.mapOf(
                        TuplesKt.to("ID", username),
                        TuplesKt.to("PIN", password),
                        TuplesKt.to("LANGUAGE", LocaleProvider.getLanguage())
                );
            }
            // Without ALMS, nothing is appended, so the configured loginUrl is returned unchanged.
            url = _url;
        }
        return new Pair<>(url, params);
    }

    /**
     * Returns URL + params for the digital profile request
     */
    public final Pair<String, Map<String, String>> buildDigitalProfileRequest(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Map<String, String> map;
        // A case-sensitive replacement of every "digitalProfile" occurrence with "profileToken";
        // if loginUrl lacks that text, the URL is returned unchanged while the ID/PIN/LANGUAGE
        // body is still built.
        String url = StringsKt.replace(AppDataStore.shared.getParameter("loginUrl"), "digitalProfile", "profileToken", false);
        map = MapsKt.mapOf(
                TuplesKt.to("ID", username),
                TuplesKt.to("PIN", password),
                TuplesKt.to("LANGUAGE", LocaleProvider.getLanguage())
        );
        return new Pair<>(url, map);
    }
}
