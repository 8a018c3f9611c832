package com.dalrotia.mdesmdp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.config2.AppDataStore;
import app.launch.AppLaunchManager;
import app.navigation.FlowNavigator;

import backend.BackendServer;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;

import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import toast.ToastUtils;

/** Starting the app as the launcher does, and waiting on its main looper and background work. */
final class ShellSupport {

    private ShellSupport() {
    }

    /**
     * What a new process of the app starts with, which the app's statics kept from an earlier
     * test's process: no flow shown yet, the launch configuration not fetched.
     */
    static void newProcess() {
        FlowNavigator.Companion.setCurrentFlow("");
        AppLaunchManager.INSTANCE.setLaunched(false);
        shownMain = null;
    }

    /**
     * Leaves no state of this process to the next test: the main screen's toast style, shown flow
     * and fetched launch configuration.
     */
    static void endProcess() {
        ToastUtils.Settings.builder().show();
        newProcess();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitUntil(String what, BooleanSupplier condition) {
        ServicesSupport.waitUntil(what, condition);
    }

    /**
     * Points the app at the backend stand-in and sets site parameters of the shipped app data
     * (pairs of name and value) as the app reads them.
     */
    static void appData(BackendServer backend, String... parameters) throws JSONException {
        JSONObject appData = new JSONObject(Backend.pointAppAt(RuntimeEnvironment.getApplication(), backend));
        JSONObject siteParam = appData.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa")
                .getJSONObject("siteParam");
        for (int i = 0; i < parameters.length; i += 2) {
            siteParam.put(parameters[i], parameters[i + 1]);
        }
        AppDataStore.Companion.loadParameters(appData.toString());
    }

    /** Runs the main looper, and lets background work go on, for about the given time. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        ServicesSupport.waitUntil("time did not pass", () -> System.currentTimeMillis() >= end);
    }

    /** The launcher activity of the manifest, started with the intent (the launcher's when null). */
    static LaunchActivity launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = intent != null ? intent : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
    }

    /** The next screen of the app the given activity starts (other intents, such as a permission request, are passed over). */
    static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("no activity started by " + from.getClass().getSimpleName(), () -> {
            while (next[0] == null) {
                Intent started = shadowOf(from).getNextStartedActivity();
                if (started == null) {
                    return false;
                }
                if (started.getComponent() != null) {
                    next[0] = started;
                }
            }
            return true;
        });
        return next[0];
    }

    /** The main screen shown last; a new one replaces it, as a new task does. */
    private static ActivityController<MainActivity> shownMain;

    /** Launches the app and follows it to the main screen, which it returns once shown. */
    static MainActivity launchToMain(Intent intent) {
        Intent main = nextStarted(launch(intent));
        if (shownMain != null && !shownMain.get().isDestroyed()
                && shownMain.get().getApplication() == RuntimeEnvironment.getApplication()) {
            shownMain.pause().stop().destroy();
        }
        shownMain = Robolectric.buildActivity(MainActivity.class, main).setup();
        return shownMain.get();
    }
}
