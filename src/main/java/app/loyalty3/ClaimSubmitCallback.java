/*
 * Sends the retro-claim POST once the token step hands over session headers.
 * RetroClaimMilesHandler gives this object, which holds the URL and JSON body, to the token
 * manager as its callback. invoke forwards to submitClaim, which builds the request map and, when
 * the device is online, dispatches it with the handler as the response callback. When offline, the
 * caller's callback gets false at once and nothing is sent.
 */
package app.loyalty3;

import app.config2.AppDataStore;
import app.util.ContextUtilsKt;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import java.util.Map;

import app.network.DapiClient;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import org.json.JSONObject;

import kotlin.text.StringsKt;

final class ClaimSubmitCallback extends Lambda implements Function1 {

    /**
     * This is read only when submitClaim runs, so the URL is whatever the handler last stored in
     * this ObjectRef.
     */
    final ObjectRef<String> urlRef;
    final JSONObject claimJson;
    final RetroClaimMilesHandler handler;
    final Function1<? super Boolean, Unit> callBack;

    public final void submitClaim(Object it) {
        // OAuth2 profiles authenticate through the request headers
        Map rawParams = StringsKt.equals(AppDataStore.Companion.getParameter("profileType"), "OAUTH2", true)
                ? MapsKt.mapOf(TuplesKt.to(DapiClient.RequestKey.URL, this.urlRef.element), TuplesKt.to(DapiClient.RequestKey.METHOD, "POST"), TuplesKt.to(DapiClient.RequestKey.TYPE, "JSON"), TuplesKt.to(DapiClient.RequestKey.JSON_PARAM, this.claimJson), TuplesKt.to(DapiClient.RequestKey.REQUEST_HEADERS, it), TuplesKt.to(DapiClient.RequestKey.REQ_TAG, RetroClaimMilesHandler.getClaimMilesTag(this.handler)))
                : MapsKt.mapOf(TuplesKt.to(DapiClient.RequestKey.URL, this.urlRef.element), TuplesKt.to(DapiClient.RequestKey.METHOD, "POST"), TuplesKt.to(DapiClient.RequestKey.TYPE, "JSON"), TuplesKt.to(DapiClient.RequestKey.JSON_PARAM, this.claimJson), TuplesKt.to(DapiClient.RequestKey.REQ_TAG, RetroClaimMilesHandler.getClaimMilesTag(this.handler)));

        if (ContextUtilsKt.isNetworkConnected(RetroClaimMilesHandler.getContext(this.handler))) {
            // Replies go to the handler's onSuccess or onError, and those act only on the REQ_TAG
            // set above.
            DapiClient.RequestDispatcher.dispatch(rawParams, this.handler);
        } else {
            this.callBack.invoke(false);
        }

    }

    @Override
    public Object invoke(Object sessionHeaders) {
        this.submitClaim(sessionHeaders);
        return Unit.INSTANCE;
    }

    ClaimSubmitCallback(ObjectRef<String> urlRef, JSONObject claimJson, RetroClaimMilesHandler handler, Function1<? super Boolean, Unit> callBack) {
        // Arity one, matching invoke(Object).
        super(1);
        this.urlRef = urlRef;
        this.claimJson = claimJson;
        this.handler = handler;
        this.callBack = callBack;
    }
}
