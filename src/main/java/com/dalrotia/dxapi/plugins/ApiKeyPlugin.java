/*
 * Supplies a request transformer that puts a fixed header name and value, given at construction,
 * onto each request passed through it, creating an empty request when given null.
 */
package com.dalrotia.dxapi.plugins;

/**
 * Plugin that adds the api key header to the final request
 */
public class ApiKeyPlugin implements Plugin {

    private String apiKeyHeader;

    private String apiKey;

    private ApiKeyPlugin() {
    }

    public ApiKeyPlugin(String apiKeyHeader, String apiKey) {
        this.apiKeyHeader = apiKeyHeader;
        this.apiKey = apiKey;
    }

    @Override
    public RequestTransformer<ApiRequest, ApiRequest> load() {
        return new RequestTransformer<ApiRequest, ApiRequest>() {
            @Override
            public ApiRequest transform(ApiRequest r) {
                if (r == null) {
                    r = new ApiRequest();
                }
                // put replaces any value already stored under the same header name.
                r.headerParams.put(apiKeyHeader, apiKey);
                return r;
            }
        };
    }
}
