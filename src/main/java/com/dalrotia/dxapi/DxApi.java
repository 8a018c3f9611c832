package com.dalrotia.dxapi;

import com.dalrotia.dxapi.invoker.ApiClient;

/**
 * Entry point of the DX API client: one shared ApiClient, pointed at the airline's API.
 */
public class DxApi {

    private static DxApi instance;

    private final ApiClient client = new ApiClient();

    private DxApi() {
    }

    public static synchronized DxApi getInstance() {
        if (instance == null) {
            instance = new DxApi();
        }
        return instance;
    }

    /**
     * Points the client at baseUrl. The client itself needs nothing else: the credentials reach
     * the API through the plugins of each API, which fetch the tokens.
     */
    public void setSDKBaseInformation(String baseUrl, String clientId, String clientSecret, String sampleCode,
                                      String airlineCode) {
        client.setBasePath(baseUrl);
    }

    public ApiClient getClient() {
        return client;
    }
}
