/*
 * Sends one POST to /shopping/air-calendars through the shared ApiClient, with the request object
 * as the JSON body, after this API's plugins have transformed it. The answer is read as the
 * best-prices reply and handed to the callback. The plugin list is read whenever a call is built,
 * so plugins set later apply only to later calls.
 */
package com.dalrotia.dxapi.api;

import api.model.AirBestPricesReply;
import api.model.InspirationAirCalendarRequest;

import com.dalrotia.dxapi.invoker.ApiClient;
import com.dalrotia.dxapi.invoker.ResponseCallback;
import com.dalrotia.dxapi.plugins.Plugin;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Inspiration: the best prices of a calendar of departures (POST shopping/air-calendars).
 */
public class InspirationApi {

    private final ApiClient apiClient;
    /**
     * This starts empty. The setter stores the list it is given, not a copy, so later changes to
     * that list reach later calls.
     */
    private List<Plugin> requestPlugins = new ArrayList<>();

    public InspirationApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public List<Plugin> getRequestPlugins() {
        return requestPlugins;
    }

    public void setRequestPlugins(List<Plugin> requestPlugins) {
        this.requestPlugins = requestPlugins;
    }

    public Call inspirationAirCalendarAsync(InspirationAirCalendarRequest request,
                                            ResponseCallback<AirBestPricesReply> callback) {
        // There are no query parameters. The plugins see the request before its body is
        // serialized.
        Call call = apiClient.buildCall("POST", "/shopping/air-calendars", new ArrayList<>(), request, requestPlugins);
        apiClient.executeAsync(call, AirBestPricesReply.class, callback);
        // The returned Call lets the caller cancel it. A cancelled call reaches the callback's
        // onFailure with status 0.
        return call;
    }
}
