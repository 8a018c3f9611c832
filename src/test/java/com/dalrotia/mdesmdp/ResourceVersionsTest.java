package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.airport.parse.ResourceVersionManager;
import app.analytics4.AppUtils;
import app.auth.token.AppLauncher;
import app.config.model.AppLaunchParams;
import app.config2.AppDataStore;
import app.store.DatabaseAccess;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import backend.BackendServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Resource versions: the versions the backend's launch configuration gives for the site (MA,
 * GLOBAL=2) against the stored ones, through ResourceVersionManager as AppLaunchManager starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceVersionsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // A device on a network: the download waits for one.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        backend = Backend.start();
        AppDataStore.Companion.fillBaseParams("{\"siteCode\":\"MA\"}");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void newerGlobalVersionReloadsTheAirportsAndAnUnchangedOneLoadsNothing() throws Exception {
        AppLaunchParams params = launchParams();

        assertEquals(Boolean.TRUE, start(params));
        AtomicReference<Object> airports = new AtomicReference<>();
        AppDataStore.Companion.fetchGlobalList("airportList", value -> {
            airports.set(value);
            return Unit.INSTANCE;
        });
        ServicesSupport.waitUntil("no airport list", () -> airports.get() != null);
        JSONArray array = new JSONObject(airports.get().toString()).getJSONArray("array");
        assertEquals(3, array.length());
        assertEquals("RAK", find(array, "Marrakech Menara"));
        assertEquals("PARAMETER=1|GLOBAL=2|LABEL=1", storedVersion());

        // The same versions again: reported at once, with no second download.
        assertEquals(Boolean.TRUE, start(params));
        List<WorkInfo> downloads = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("DYNAMIC_RESOURCES_REQ_UNIQUE_WORK").get();
        assertEquals(1, downloads.size());
        assertEquals(WorkInfo.State.SUCCEEDED, downloads.get(0).getState());
    }

    private static AppLaunchParams launchParams() {
        AtomicReference<String> body = new AtomicReference<>();
        AppLauncher.INSTANCE.requestAppLaunch(RuntimeEnvironment.getApplication(), data -> {
            body.set(data);
            return Unit.INSTANCE;
        });
        ServicesSupport.waitUntil("no launch configuration", () -> body.get() != null);
        try {
            return AppUtils.getGson().fromJson(new JSONObject(body.get()).getJSONObject("data")
                    .getJSONObject("booking").getJSONObject("applaunch").toString(), AppLaunchParams.class);
        } catch (org.json.JSONException e) {
            throw new AssertionError(body.get(), e);
        }
    }

    /** As AppLaunchManager.performUpgradeCheck starts it (forceDownload left to its default). */
    private static Boolean start(AppLaunchParams params) {
        AtomicReference<Boolean> result = new AtomicReference<>();
        ResourceVersionManager.startWithDefaults(ResourceVersionManager.instance, params, false, done -> {
            result.set(done);
            return Unit.INSTANCE;
        }, 2, null);
        ServicesSupport.waitUntil("the resource check did not report", () -> result.get() != null);
        return result.get();
    }

    private static String storedVersion() {
        AtomicReference<String> version = new AtomicReference<>();
        DatabaseAccess.getValue("DB_DYNAMIC_RESOURCE_VERSION", value -> {
            version.set(value);
            return Unit.INSTANCE;
        });
        ServicesSupport.waitUntil("no stored version", () -> version.get() != null);
        return version.get();
    }

    private static String find(JSONArray airports, String name) throws org.json.JSONException {
        for (int i = 0; i < airports.length(); i++) {
            if (airports.getJSONObject(i).getString("name").equals(name)) {
                return airports.getJSONObject(i).getString("code");
            }
        }
        return null;
    }
}
