/*
 * Builds the order requests on the shared ApiClient with this API's plugins, and neither request
 * has a body. retrieveOrderCall puts the order id into the path and the last name into the query.
 * That one builder serves both the blocking retrieveOrder and retrieveOrderAsync. The previews
 * request carries three query parameters and is only sent in the background.
 */
package com.dalrotia.dxapi.api;

import api.model.OrderPreviewsListReply;
import api.model.OrderReply;
import api.model.RetrieveOrderRequest;
import api.model.TravelerDetails;

import com.dalrotia.dxapi.invoker.ApiClient;
import com.dalrotia.dxapi.invoker.ApiError;
import com.dalrotia.dxapi.invoker.NameValuePair;
import com.dalrotia.dxapi.invoker.ResponseCallback;
import com.dalrotia.dxapi.plugins.Plugin;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Orders: one order by its identifier and the traveler's last name
 * (GET purchase/orders/{orderId}?lastName=), and the previews of a frequent flyer's orders
 * (GET purchase/orders?lastName=&frequentFlyerCardNumber=&companyCode=).
 */
public class OrderApi {

    private final ApiClient apiClient;
    /**
     * The setter replaces this list whole. buildCall runs the list as it stands when each call is
     * built.
     */
    private List<Plugin> requestPlugins = new ArrayList<>();

    public OrderApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public List<Plugin> getRequestPlugins() {
        return requestPlugins;
    }

    public void setRequestPlugins(List<Plugin> requestPlugins) {
        this.requestPlugins = requestPlugins;
    }

    private Call retrieveOrderCall(RetrieveOrderRequest request) {
        List<NameValuePair> query = new ArrayList<>();
        query.add(new NameValuePair("lastName", request.getLastName()));
        // The id is appended to the path as it is. For example, an id of ABC123 gives
        // /purchase/orders/ABC123 under the base path, and a null id gives the segment "null".
        return apiClient.buildCall("GET", "/purchase/orders/" + request.getOrderId(), query, null, requestPlugins);
    }

    public OrderReply retrieveOrder(RetrieveOrderRequest request) throws ApiError {
        // This blocks the calling thread until the answer has been read. A non-2xx status, an
        // unreadable or unparsable body, or a failed exchange comes out as ApiError, and an empty
        // 2xx body as null.
        return apiClient.execute(retrieveOrderCall(request), OrderReply.class);
    }

    public Call retrieveOrderAsync(RetrieveOrderRequest request, ResponseCallback<OrderReply> callback) {
        Call call = retrieveOrderCall(request);
        apiClient.executeAsync(call, OrderReply.class, callback);
        return call;
    }

    public Call getListOfOrderPreviewsAsync(TravelerDetails traveler, ResponseCallback<OrderPreviewsListReply> callback) {
        List<NameValuePair> query = new ArrayList<>();
        query.add(new NameValuePair("lastName", traveler.getLastName()));
        query.add(new NameValuePair("frequentFlyerCardNumber", traveler.getFrequentFlyerCardNumber()));
        // buildCall drops any of these three whose value is null. A traveler without a card number
        // therefore sends only the other two.
        query.add(new NameValuePair("companyCode", traveler.getCompanyCode()));
        Call call = apiClient.buildCall("GET", "/purchase/orders", query, null, requestPlugins);
        apiClient.executeAsync(call, OrderPreviewsListReply.class, callback);
        return call;
    }
}
