/*
 * Supplies a request transformer that asks the shared OAuth2TokenManager for a token, using the
 * gateway URL, client credentials, grant type and optional guest office id held here, and stores
 * it in the request header named by apiKeyHeader. A null request is replaced by an empty one
 * first.
 */
package com.dalrotia.dxapi.plugins;

import com.dalrotia.dxapi.invoker.ApiClient;
import com.dalrotia.dxapi.invoker.OAuth2TokenManager;

public class OAuth2Plugin implements Plugin {

    private String gateway_url;
    private String client_id;
    private String client_secret;
    private String grant_type;
    private ApiClient client;
    private String apiKeyHeader;
    private String guest_office_id;

    private OAuth2Plugin() {
    }

    /**
     * Leaves guest_office_id null; the other constructor is the one that takes it.
     */
    public OAuth2Plugin(String gatewayUrl,
                               String clientId,
                               String clientSecret,
                               String grantType,
                               ApiClient client,
                               String apiKeyHeader) {
        this.gateway_url = gatewayUrl;
        this.client_id = clientId;
        this.client_secret = clientSecret;
        this.grant_type = grantType;
        this.client = client;
        this.apiKeyHeader = apiKeyHeader;
    }

    public OAuth2Plugin(String gatewayUrl,
                               String clientId,
                               String clientSecret,
                               String grantType,
                               ApiClient client,
                               String guestOfficeId,
                               String apiKeyHeader) {
        this.gateway_url = gatewayUrl;
        this.client_id = clientId;
        this.client_secret = clientSecret;
        this.grant_type = grantType;
        this.client = client;
        this.guest_office_id = guestOfficeId;
        this.apiKeyHeader = apiKeyHeader;
    }

    @Override
    public RequestTransformer<ApiRequest, ApiRequest> load() {
        return new RequestTransformer<ApiRequest, ApiRequest>() {
            @Override
            public ApiRequest transform(ApiRequest r) {
                if (r == null) {
                    r = new ApiRequest();
                }

                // Without an ApiClient no token is requested and the request is returned without
                // the header.
                if (client != null) {

                    // A token is requested on every transform call, and the returned string is
                    // stored as is, replacing any earlier value under that header name.
                    String authToken = OAuth2TokenManager.getInstance()
                            .getOAuth2Token(gateway_url, client_id, client_secret, grant_type, guest_office_id, client);
                    r.headerParams.put(apiKeyHeader, authToken);
                }

                return r;
            }
        };
    }
}
