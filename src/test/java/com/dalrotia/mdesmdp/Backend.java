package com.dalrotia.mdesmdp;

import android.content.Context;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.locale.LocaleProvider;

import backend.BackendServer;

import java.io.IOException;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the backend stand-in (stubs/server) and points the app at it: in the shipped app data of
 * the current language, the host settings (base parameters host and scheme, the parameters that
 * name the backend's gateways and APIs) get the stand-in's loopback address, and the client
 * credentials those of the stand-in's clients.properties; the app then reads them anew. It returns that app data.
 */
final class Backend {

    private Backend() {
    }

    /** The port of the first backend of the test run. */
    private static int port;

    /** The backend started last. */
    private static BackendServer last;

    /**
     * A backend on the port of the run's first one: the app reads some host settings once into
     * constants (AirlineConfig), which outlive a test class, so each test class's backend listens
     * where the first one did (or on a free port when that one is taken).
     */
    static BackendServer start() throws IOException {
        // Test classes run one after another: the backend a class left running (a helper that
        // stops the previous backend only when it starts the next) is stopped here, so the port
        // is free again.
        if (last != null) {
            last.stop();
        }
        BackendServer backend;
        try {
            backend = BackendServer.start(Paths.get("stubs/server/data"), port);
        } catch (java.net.BindException e) {
            backend = BackendServer.start(Paths.get("stubs/server/data"));
        }
        port = backend.port();
        last = backend;
        return backend;
    }

    static String pointAppAt(Context context, BackendServer backend) throws JSONException {
        String address = backend.address();
        JSONObject appData = new JSONObject(AppUtils.readAssetAsString(context,
                "www/custom/json/" + LocaleProvider.getLanguage() + "_appdata.json"));
        JSONObject data = appData.getJSONObject("data");
        data.getJSONObject("globalData").getJSONObject("global").getJSONObject("requestParam")
                .getJSONObject("baseParams").put("host", backend.hostAndPort()).put("scheme", "http");
        data.getJSONObject("booking").getJSONObject("mindexa").getJSONObject("siteParam")
                .put("dcApiBaseUrl", address + "/dx")
                .put("authenticationGatewayUrl", address + "/gateway/")
                .put("airlineInstantSearchAuthGateWayURL", address + "/gateway/")
                .put("loyaltyOauth2RefreshToken", "/loyalty/token/refresh")
                .put("airlineClientId", "dalrotia-app")
                .put("airlineClientSecret", "app-secret")
                .put("airlineInstantSearchClientId", "dalrotia-instant-search")
                .put("airlineInstantSearchClientSecret", "instant-secret")
                .put("airlineGrantType", "client_credentials")
                .put("loyaltyOAuth2ApiKey", "loyalty-key")
                .put("ebtDcsHost", address + "/dcs/");
        AppDataStore.Companion.loadBaseParams(appData.toString());
        AppDataStore.Companion.loadParameters(appData.toString());
        return appData.toString();
    }
}
