/*
 * Checks that launching on site MA stores the resource versions the backend's launch configuration
 * gives, and that the global airport list loaded in that download is readable through
 * AppDataStore. The app is started twice through startOnSiteMA. Each start resets the cached
 * launch parameters and sets the site code before launching, so every launch fetches MA's
 * configuration anew. The second start sees the same versions, and the test confirms the unique
 * download work still holds one succeeded entry. onANetwork runs before the test so the download's
 * network wait is met.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.config2.AppDataStore;
import app.launch.AppLaunchManager;
import app.store.DatabaseAccess;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import prefs.AppPreferences;

/**
 * Resource versions: the versions the backend's launch configuration gives for the site (MA,
 * GLOBAL=2) against the stored ones, through ResourceVersionManager as the launch starts it. MA is
 * not the shipped site: the test sets it after the first start.
 */
public class ResourceVersionsTest extends ShellTest {

    /**
     * Sets both the NetworkInfo and the NetworkCapabilities of the active network, so the device
     * reads as connected through either API.
     */
    @Before
    public void onANetwork() {
        // A device on a network: the download waits for one.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        // The validated capability marks the network as having working internet access, not just a
        // link.
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
    }

    @Test
    public void newerGlobalVersionReloadsTheAirportsAndAnUnchangedOneLoadsNothing() throws Exception {
        startOnSiteMA();
        // The stored string joins each resource kind with its version; GLOBAL=2 is the version the
        // backend gives for MA.
        ShellSupport.waitUntil("versions not stored", () -> "PARAMETER=1|GLOBAL=2|LABEL=1".equals(storedVersion()));
        AtomicReference<Object> airports = new AtomicReference<>();
        // The list arrives asynchronously through a Kotlin callback, which must return
        // Unit.INSTANCE.
        AppDataStore.Companion.fetchGlobalList("airportList", value -> {
            airports.set(value);
            return Unit.INSTANCE;
        });
        ShellSupport.waitUntil("no airport list", () -> airports.get() != null);
        // The value's string form is a JSON object whose "array" holds the three airports, each
        // with a name and a code.
        JSONArray array = new JSONObject(airports.get().toString()).getJSONArray("array");
        assertEquals(3, array.length());
        assertEquals("RAK", find(array, "Marrakech Menara"));

        // The same versions at the next start: no second download.
        startOnSiteMA();
        // The delay gives a second download time to be enqueued before the work list is read.
        ShellSupport.settle(500);
        List<WorkInfo> downloads = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("DYNAMIC_RESOURCES_REQ_UNIQUE_WORK").get();
        // A single entry in SUCCEEDED state is taken as proof that the unchanged versions started
        // no second download under this unique name.
        assertEquals(1, downloads.size());
        assertEquals(WorkInfo.State.SUCCEEDED, downloads.get(0).getState());
    }

    /** A start of the app (after its first one) on site MA, once its launch configuration is handled. */
    private static void startOnSiteMA() {
        // The normal launch runs only while the flag is unset; once an earlier start has set it,
        // this step is skipped.
        if (!AppPreferences.getPreferences().getBoolean("isSelectionScreenShown", false)) {
            ShellSupport.launchToMain(null);
        }
        // Waiting for the fetch ensures the earlier launch has finished before the simulated
        // restart.
        ShellSupport.waitUntil("launch configuration not fetched", () -> AppLaunchManager.getAppLaunchParams() != null);
        ShellSupport.newProcess();
        // Clearing the cached parameters makes the next launch fetch the configuration again; the
        // site code is set after the restart and before the launch that uses it.
        AppLaunchManager.setAppLaunchParams(null);
        AppDataStore.Companion.fillBaseParams("{\"siteCode\":\"MA\"}");
        ShellSupport.launchToMain(null);
        ShellSupport.waitUntil("launch configuration not fetched", () -> AppLaunchManager.getAppLaunchParams() != null);
    }

    private static String storedVersion() {
        AtomicReference<String> version = new AtomicReference<>();
        DatabaseAccess.getValue("DB_DYNAMIC_RESOURCE_VERSION", value -> {
            // A missing value is stored as an empty string, so the wait still ends and the
            // caller's comparison fails instead of hanging.
            version.set(value == null ? "" : value);
            return Unit.INSTANCE;
        });
        ServicesSupport.waitUntil("no stored version", () -> version.get() != null);
        return version.get();
    }

    /**
     * Returns the code of the first airport whose name matches exactly, or null, which makes the
     * assertion report the missing airport.
     */
    private static String find(JSONArray airports, String name) throws org.json.JSONException {
        for (int i = 0; i < airports.length(); i++) {
            if (airports.getJSONObject(i).getString("name").equals(name)) {
                return airports.getJSONObject(i).getString("code");
            }
        }
        return null;
    }
}
