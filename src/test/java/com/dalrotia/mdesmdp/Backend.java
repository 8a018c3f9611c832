package com.dalrotia.mdesmdp;

import android.content.Context;

import app.analytics4.AppUtils;
import app.locale.LocaleProvider;

import backend.BackendServer;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the backend stand-in (stubs/server) where the shipped settings point: the app data's
 * base parameter host (the loopback address and port that every address of the app data and of
 * www/config.properties names). Nothing of the app's settings is changed.
 */
final class Backend {

    private Backend() {
    }

    /** The backend started last. */
    private static BackendServer last;

    /**
     * A backend on the port of the shipped host setting. Test classes run one after another: the
     * backend a class left running is stopped here, so the port is free again.
     */
    static BackendServer start() throws IOException {
        if (last != null) {
            last.stop();
        }
        String host = JsonParser.parseString(new String(Files.readAllBytes(
                        Paths.get("src/main/assets/www/custom/json/GB_appdata.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("globalData").getAsJsonObject("global")
                .getAsJsonObject("requestParam").getAsJsonObject("baseParams").get("host").getAsString();
        last = BackendServer.start(Paths.get("stubs/server/data"), Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
        return last;
    }

    /** The shipped app data of the current language, as the app reads it. */
    static String shippedAppData(Context context) {
        return AppUtils.readAssetAsString(context, "www/custom/json/" + LocaleProvider.getLanguage() + "_appdata.json");
    }
}
