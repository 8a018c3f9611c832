package com.dalrotia.dxapi.invoker;

import java.util.Map;

/**
 * Receives the answer to an asynchronous API call, on the HTTP client's thread: the parsed body
 * of a 2xx answer, or the error of any other answer or of a failed exchange (status 0).
 */
public interface ResponseCallback<T> {

    void onSuccess(T result, int statusCode, Map<String, String> headers);

    void onFailure(ApiError error, int statusCode, Map<String, String> headers);
}
