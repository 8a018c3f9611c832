package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

/** Waiting on the app's background work and main looper, and reading what the backend stand-in kept. */
final class ServicesSupport {

    private ServicesSupport() {
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The JSON the backend answers to a GET of the path, or null when it has none (404). */
    static JSONObject get(String address, String pathAndQuery) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address + pathAndQuery).openConnection();
        try {
            if (connection.getResponseCode() == 404) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
