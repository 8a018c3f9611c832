/*
 * Turns an API's method, path, query list and body into an OkHttp call, and reads the answer back
 * into a model type. buildCall fills an ApiRequest and passes it through each plugin's transformer
 * in list order. It then builds the URL, headers and JSON body from whatever the last plugin
 * returned. execute and executeAsync both hand the response to handleResponse, which turns error
 * statuses, unreadable bodies and unparsable JSON into ApiError. The base path, the OkHttpClient
 * and the converter are shared by every API built on this client.
 */
package com.dalrotia.dxapi.invoker;

import com.dalrotia.dxapi.plugins.ApiRequest;
import com.dalrotia.dxapi.plugins.Plugin;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the API's requests: it builds each request under the base path, runs the API's plugins on
 * it, sends it with OkHttp and turns the JSON answer into the model class.
 */
public class ApiClient {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * This is empty until setBasePath is called. With an empty base path the path alone is no full
     * URL, so buildCall throws IllegalArgumentException.
     */
    private String basePath = "";
    /**
     * One OkHttpClient serves every call, so all calls share its connection pool and dispatcher.
     * The token manager also sends through it.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    private final JsonConverter json = new JsonConverter();

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public JsonConverter getJSON() {
        return json;
    }

    /**
     * The call for method on path (under the base path) with these query parameters and body,
     * after the plugins have transformed the request in turn.
     */
    public Call buildCall(String method, String path, List<NameValuePair> queryParams, Object body, List<Plugin> plugins) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setBaseUrl(basePath);
        apiRequest.setPath(path);
        apiRequest.setBody(body);
        apiRequest.setRequestParamsFromPair(queryParams);
        // This header is set before the plugins run, so a plugin can replace it. A plugin can also
        // drop it by setting a null value, which is skipped below.
        apiRequest.headerParams.put("Accept", "application/json");
        if (plugins != null) {
            for (Plugin plugin : plugins) {
                // Each plugin receives whatever the previous one returned, so the order of the
                // list matters.
                apiRequest = plugin.load().transform(apiRequest);
            }
        }
        // The URL is the plain concatenation of the base URL and path as they stand after the
        // plugins. A missing or doubled slash between them is kept as it is.
        HttpUrl url = HttpUrl.parse(apiRequest.getBaseUrl() + apiRequest.getPath());
        if (url == null) {
            throw new IllegalArgumentException("Not a URL: " + apiRequest.getBaseUrl() + apiRequest.getPath());
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (NameValuePair param : apiRequest.getRequestParams()) {
            // A null value leaves its parameter out of the URL, which keeps optional parameters
            // out.
            if (param.getValue() != null) {
                urlBuilder.addQueryParameter(param.getName(), param.getValue());
            }
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> header : apiRequest.headerParams.entrySet()) {
            if (header.getValue() != null) {
                requestBuilder.header(header.getKey(), header.getValue());
            }
        }
        // A null body sends no body, which GET needs: OkHttp's method() rejects a body on GET.
        RequestBody requestBody = apiRequest.getBody() == null ? null
                : RequestBody.create(json.serialize(apiRequest.getBody()), JSON_MEDIA_TYPE);
        return httpClient.newCall(requestBuilder.method(method, requestBody).build());
    }

    /** Sends the call and returns the answer as returnType; any failure is thrown as an ApiError. */
    public <T> T execute(Call call, Type returnType) throws ApiError {
        // try-with-resources closes the response even when handleResponse throws.
        try (Response response = call.execute()) {
            return handleResponse(response, returnType);
        } catch (IOException e) {
            throw new ApiError(e);
        }
    }

    /** Sends the call in the background; the answer reaches callback on the HTTP client's thread. */
    public <T> void executeAsync(Call call, final Type returnType, final ResponseCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response arrived, so the callback gets status 0 and an empty header map.
                callback.onFailure(new ApiError(e), 0, new HashMap<String, String>());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The headers are copied before the try below closes the response.
                Map<String, String> headers = headersOf(response);
                T result;
                try (Response answer = response) {
                    result = handleResponse(answer, returnType);
                } catch (ApiError error) {
                    callback.onFailure(error, error.getCode(), headers);
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown inside it is not
                // turned into an onFailure call.
                callback.onSuccess(result, response.code(), headers);
            }
        });
    }

    private <T> T handleResponse(Response response, Type returnType) throws ApiError {
        String body;
        try {
            ResponseBody responseBody = response.body();
            // The whole body is read into memory as one string. A missing body counts as empty.
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            throw new ApiError(e);
        }
        if (!response.isSuccessful()) {
            // An error status keeps the body text in the ApiError, so callers can read the
            // server's error payload.
            throw new ApiError(response.code(), response.message(), body);
        }
        if (body.isEmpty()) {
            // An empty 2xx body, such as a 204 answer, yields null rather than a parse error.
            return null;
        }
        try {
            return json.deserialize(body, returnType);
        } catch (RuntimeException e) {
            // Gson's parse failures are runtime exceptions. They are rethrown as ApiError carrying
            // the 2xx status, so a malformed 200 body reaches onFailure with code 200.
            throw new ApiError(response.code(), e.toString(), body);
        }
    }

    private static Map<String, String> headersOf(Response response) {
        Map<String, String> headers = new HashMap<>();
        for (String name : response.headers().names()) {
            // header(name) gives the last value of a name, so repeated headers collapse to one
            // entry.
            headers.put(name, response.header(name));
        }
        return headers;
    }
}
