/*
 * Builds and dispatches the activities request once LoyaltyTokenManager.getAccessToken calls it as
 * a one-argument function. ActivitiesService.fetchActivities creates it with the URL, the body
 * parameters, the service and the caller's callback, and invoke forwards its argument to
 * sendRequest. sendRequest builds a RequestKey map and hands it to RequestDispatcher with the
 * service as the response handler. When the device is offline it reports failure straight to the
 * callback instead.
 */
package app.loyalty3;

import app.config2.AppDataStore;

import app.analytics4.AppUtils;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.network.DapiClient.RequestDispatcher;
import app.network.DapiClient.RequestKey;

import app.util.ContextUtilsKt;

final class ActivitiesRequestAction extends Lambda implements Function1 {
    final String url;
    final Map<String, String> params;
    final ActivitiesService service;
    final Function2<Boolean, String, Unit> callback;

    /**
     * The argument is read only in the OAuth2 branch, where it becomes REQUEST_HEADERS; for any
     * other profile it is ignored. Both branches POST the same JSON body and tag.
     */
    public final void sendRequest(Object it) {
        // OAuth2 profiles attach the supplied request headers
        Map<RequestKey, Object> body = StringsKt.equals(AppDataStore.Companion.getParameter("profileType"), "OAUTH2", true) ?
                MapsKt.mapOf(
                        TuplesKt.to(RequestKey.URL, this.url),
                        TuplesKt.to(RequestKey.METHOD, "POST"),
                        TuplesKt.to(RequestKey.TYPE, "JSON"),
                        TuplesKt.to(
                                RequestKey.JSON_PARAM,
                                AppUtils.toJsonObjectWithDefaults(this.params, null, 1, null)
                        ),
                        TuplesKt.to(RequestKey.REQUEST_HEADERS, it),
                        TuplesKt.to(RequestKey.REQ_TAG, ActivitiesService.getServiceTag(this.service))

                ) :
        MapsKt.mapOf(
                TuplesKt.to(RequestKey.URL, this.url),
                TuplesKt.to(RequestKey.METHOD, "POST"),
                TuplesKt.to(RequestKey.TYPE, "JSON"),
                TuplesKt.to(
                        RequestKey.JSON_PARAM,
                        AppUtils.toJsonObjectWithDefaults(this.params, null, 1, null)
                ),
                TuplesKt.to(RequestKey.REQ_TAG, ActivitiesService.getServiceTag(this.service)));



        // With no connection nothing is dispatched, and the caller gets (false, "") directly
        // rather than through the service's onError, so no toast or log appears.
        if (ContextUtilsKt.isNetworkConnected(ActivitiesService.getContext(this.service))) {
            RequestDispatcher.dispatch(body, this.service);
        } else {
            this.callback.invoke(false, "");
        }
    }

    ActivitiesRequestAction(String url, Map<String, String> params, ActivitiesService service, Function2<? super Boolean, ? super String, Unit> callback) {
        // super(1) gives the Kotlin Lambda an arity of one, matching Function1.
        super(1);
        this.url = url;
        this.params = params;
        this.service = service;
        // The unchecked cast drops the wildcard bounds so that a Boolean and a String can be
        // passed to invoke.
        this.callback = (Function2<Boolean, String, Unit>) callback;
    }

    @Override
    public Object invoke(Object it) {
        this.sendRequest(it);
        return Unit.INSTANCE;
    }
}
