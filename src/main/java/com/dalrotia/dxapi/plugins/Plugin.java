package com.dalrotia.dxapi.plugins;

/**
 * A step that the API client runs on every request before sending it, in the order of the API's
 * request plugins.
 */
public interface Plugin {

    RequestTransformer<ApiRequest, ApiRequest> load();
}
