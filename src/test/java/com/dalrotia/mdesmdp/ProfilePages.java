package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.profile.ProfileRepository;
import app.store.DatabaseAccess;

import backend.BackendServer;

import eventbus.EventBus;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Helpers of the login, profile and loyalty tests: the backend stand-in for all of them, the app
 * pointed at it with the site parameters a test turns on, a page shown in an activity as the app
 * shows it, waits on the main looper, the events posted on the app's bus.
 */
final class ProfilePages {

    static final String MEMBER = "100200300";
    static final String PIN = "secret1";

    private static BackendServer backend;

    /** The callbacks FlowNavigator hands the pages it opens; these record nothing. */
    static final DialogCallbacks CALLBACKS = new DialogCallbacks() {
        @Override
        public void onDialogCreated(String tag) {
        }

        @Override
        public void onDialogReady(String tag) {
        }
    };

    private ProfilePages() {
    }

    /**
     * Starts a backend stand-in of its own data (each test starts one, and stops the previous
     * test's), and sets these site parameters (name, value, …) of the shipped app data.
     */
    static void pointApp(String... parameters) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        JSONObject appData = new JSONObject(Backend.shippedAppData(app));
        JSONObject siteParam = appData.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa")
                .getJSONObject("siteParam");
        for (int i = 0; i < parameters.length; i += 2) {
            siteParam.put(parameters[i], parameters[i + 1]);
        }
        AppDataStore.Companion.loadParameters(appData.toString());
    }

    /** Stops the test's backend, so that the next test class's backend can listen on its port. */
    static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** The last message the backend mailed to the member (an OTP code, a password link's hash). */
    static String mailTo(String member) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(backend.address() + "/loyalty/outbox?to=" + member)).build(), HttpResponse.BodyHandlers.ofString());
        return new JSONObject(response.body()).getString("message");
    }

    static AppCompatActivity show(Fragment page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commitNow();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** Logs the member in through the login service the app holds, as the login page does. */
    static void login(String member, String pin) throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        ProfileRepository.getInstance().getLoginService().login(member, pin, "LOGIN_REQ", ok -> {
            result.set(ok);
            return Unit.INSTANCE;
        });
        assertTrue("no login answer", await(() -> result.get() != null));
        assertTrue("the login failed", result.get());
    }

    /** The value stored under the key in the app's database, waiting for its asynchronous read. */
    static String stored(String key) throws InterruptedException {
        AtomicReference<String> value = new AtomicReference<>();
        boolean[] done = new boolean[1];
        DatabaseAccess.read(key, (String text) -> {
            value.set(text);
            done[0] = true;
            return Unit.INSTANCE;
        });
        await(() -> done[0]);
        return value.get();
    }

    /** Records the events posted on the app's bus. */
    public static final class Events {
        final List<Object> posted = new ArrayList<>();

        Events() {
            EventBus.getInstance().register(this);
        }

        public void onEvent(Object event) {
            posted.add(event);
        }

        <T> T last(Class<T> type) {
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (type.isInstance(posted.get(i))) {
                    return type.cast(posted.get(i));
                }
            }
            return null;
        }

        void stop() {
            EventBus.getInstance().unregister(this);
        }
    }
}
