/*
 * Submits a retroactive miles claim and turns the server's reply into a true/false result and a
 * toast. claimRetroMiles picks the URL, serializes the claim and stores the caller's callback. It
 * then asks LoyaltyTokenManager for a token with a ClaimSubmitCallback, which dispatches the
 * request with this handler as RequestCallback. onSuccess and onError act only on replies tagged
 * claimMilesTag and report through the stored callback. A second claim started before the first
 * replies replaces the callback that the first reply will use.
 */
package app.loyalty3;

import android.content.Context;
import android.net.Uri;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.flight.request.AppConfig;
import app.flight.request.RequestClient;
import app.model2.ClaimMilesObject;
import app.session.LoyaltyTokenManager;

import kotlin.Unit;

import java.util.Map;

import app.locale.LocaleProvider;

import logging.Logger;

import app.network.DapiClient;
import app.network.RequestCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import org.json.JSONException;
import org.json.JSONObject;

import toast.ToastUtils;

import kotlin.text.StringsKt;

public final class RetroClaimMilesHandler implements RequestCallback {

    /**
     * ClaimSubmitCallback sends this as REQ_TAG, and onSuccess and onError compare against it, so
     * replies bearing any other tag are ignored.
     */
    private final String claimMilesTag = "CLAIM_MILES_TAG";
    private Context context;

    private Function1<? super Boolean, Unit> claimMilesCallback;

    /**
     * Values of the reply's status field: OK means the claim was accepted, NOK means it was
     * refused and its processMessage is shown.
     */
    private final String successStatus = "OK";
    private final String failureStatus = "NOK";

    public RetroClaimMilesHandler(Context context) {
        this.context = context;
    }

    private String buildRetroClaimUrl() {
        String host = AppDataStore.Companion.getBaseParam("host");
        String protocol = RequestClient.INSTANCE.getScheme();
        String env = AppConfig.INSTANCE.getValue(context, "ENV").toUpperCase();
        // Any non-empty ENV other than PROD maps to UAT. For example, "dev" becomes "DEV" and then
        // "UAT", while "prod" becomes "" and the ENV query parameter is dropped.
        env = !env.isEmpty() && !env.equals("PROD") ? "UAT" : "";

        String basePath = AppDataStore.Companion.getParameter("almsRequestPath");
        String retroClaimEndpoint = protocol + "://" + host + "/merciClientWS/"
                + basePath + "claimRetroActivity";
        String retroClaimUrl = retroClaimEndpoint;

        String siteCode = AppConfig.INSTANCE.getValue(context, "SITE_CODE").toUpperCase();

        String retroClaimBuiltUrl;

        Uri.Builder builder = Uri.parse(retroClaimUrl).buildUpon()
                .appendQueryParameter("SITE", siteCode)
                .appendQueryParameter("LANGUAGE", LocaleProvider.getLanguageCode());

        // The ENV parameter is only sent outside production
        if (!env.isEmpty()) {
            retroClaimBuiltUrl = builder.appendQueryParameter("ENV", env).build().toString();
        } else {
            retroClaimBuiltUrl = builder.build().toString();
        }
        return retroClaimBuiltUrl;
    }

    private String buildOauth2Url() {
        // LANGUAGE=code is appended with nothing in between, so any ? or & before it must come
        // from the stored parameter.
        StringBuilder retroClaimMilesUrl = new StringBuilder(AppDataStore.Companion.getParameter("loyaltyOauth2RetroClaim"));
        String langParam = "LANGUAGE=" + LocaleProvider.getLanguageCode();
        retroClaimMilesUrl.append(langParam);
        return retroClaimMilesUrl.toString();
    }

    public void claimRetroMiles(String userName, String password,
                                ClaimMilesObject retroClaimMilesObject,
                                Function1<? super Boolean, Unit> callBack) {

        this.claimMilesCallback = callBack;

        ObjectRef<String> urlRef = new ObjectRef<>();
        // The classic URL is always built first, then replaced when the token manager reports
        // OAuth2 enabled.
        urlRef.element = buildRetroClaimUrl();
        LoyaltyTokenManager tokenManager = LoyaltyTokenManager.INSTANCE;
        if (tokenManager.isOAuth2Enabled()) {
            urlRef.element = buildOauth2Url();
        }

        JSONObject claimJson = AppUtils.toJsonObject(retroClaimMilesObject, ClaimMilesObject.class);
        claimJson.remove("flyerId");
        // Credentials go into the body only when the profile does not use OAuth2
        if (!StringsKt.equals(AppDataStore.Companion.getParameter("profileType"), "OAUTH2", true)) {
            try {
                claimJson.put("id", userName);
                claimJson.put("pin", password);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        // Nothing is sent yet: the token manager calls the ClaimSubmitCallback with the session
        // headers, and that callback either dispatches the request or reports false when offline.
        tokenManager.getAccessToken(context, new ClaimSubmitCallback(urlRef, claimJson, this, callBack));

    }

    @Override
    public void onSuccess(String reqTag, String data, Map<DapiClient.RequestKey, ?> originalRequest) {
        if (Intrinsics.areEqual(reqTag, this.claimMilesTag)) {

            try {
                JSONObject jsonObject = AppUtils.toJsonObjectWithDefaults(data, null, 1, null);
                // A reply with no status, or with any value other than OK or NOK, falls to the
                // generic failure branch; any exception while parsing also reports false.
                if (jsonObject.has("status") && Intrinsics.areEqual(jsonObject.getString("status"), this.successStatus)) {

                    this.claimMilesCallback.invoke(true);

                    Logger.log("Request for claim retro miles successful");
                    ToastUtils.makeToast(this.context, AppDataStore.Companion.getLabel("tx_merciapps_loyalty_claim_miles_success")).show();
                } else if (jsonObject.has("status") && Intrinsics.areEqual(jsonObject.getString("status"), this.failureStatus)) {

                    this.claimMilesCallback.invoke(false);
                    Logger.log("Request for claim retro miles failed");
                    // On NOK, the server's processMessage becomes the toast text instead of a
                    // label.
                    ToastUtils.makeToast(this.context, jsonObject.getString("processMessage")).show();
                } else {

                    this.claimMilesCallback.invoke(false);
                    Logger.log("Request for claim retro miles failed");
                    ToastUtils.makeErrorToast(this.context, AppDataStore.Companion.getLabel("tx_merciapps_loyalty_claim_miles_failed")).show();
                }
            } catch (Exception e) {

                this.claimMilesCallback.invoke(false);
                Logger.log("Request for claim retro miles failed");
                ToastUtils.makeToast(this.context, AppDataStore.Companion.getLabel("tx_merciapps_loyalty_claim_miles_failed")).show();
            }

        }
    }

    @Override
    public void onError(String reqTag, String error, Map<DapiClient.RequestKey, ?> originalRequest) {
        if (Intrinsics.areEqual(reqTag, this.claimMilesTag)) {
            // Transport errors show a fixed English message rather than a label, then report
            // false.
            ToastUtils.makeToast(this.context, "Oops! Something went wrong. Please try again in sometime").show();

            this.claimMilesCallback.invoke(false);
            Logger.log("Request for claim retro miles failed");

        }

    }

    /**
     * Static accessors that let ClaimSubmitCallback read its handler's tag and context.
     */
    public static final String getClaimMilesTag(RetroClaimMilesHandler handler) {
        return handler.claimMilesTag;
    }

    public static final Context getContext(RetroClaimMilesHandler handler) {
        return handler.context;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
