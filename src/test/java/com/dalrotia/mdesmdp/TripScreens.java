package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.callbacks.DialogCallbacks;
import app.store.DatabaseAccess;

import backend.BackendServer;

import eventbus.EventBus;
import events.FragmentNavigationEvent;
import events.TripsLoadedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the trip screens' tests share: the backend stand-in the app is pointed at, a screen
 * (fragment) shown in an activity as the app shows it, the navigation events it posts, the
 * database, and waiting on the main looper.
 */
public abstract class TripScreens {

    static BackendServer backend;

    /** The navigation events posted since the test began. */
    final List<FragmentNavigationEvent> navigations = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void forgetEarlierTrips() throws Exception {
        // The app's state outlives a test: the trips an earlier test loaded are forgotten.
        EventBus.getInstance().post(new TripsLoadedEvent(new ArrayList<>()));
        EventBus.getInstance().register(this);
    }

    /** Bus listener: keeps the navigation events. */
    public void onEvent(FragmentNavigationEvent event) {
        navigations.add(event);
    }

    FragmentNavigationEvent navigationTo(String destination) {
        waitUntil(() -> navigations.stream().anyMatch(event -> event.getTo().equals(destination)));
        return navigations.stream().filter(event -> event.getTo().equals(destination)).reduce((a, b) -> b).get();
    }

    static <T extends Fragment> T show(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    static final class NoCallbacks implements DialogCallbacks {
        @Override
        public void onDialogCreated(String tag) {
        }

        @Override
        public void onDialogReady(String tag) {
        }
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T nested = child(fragment, type);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    static String read(String key) {
        AtomicReference<String> value = new AtomicReference<>();
        DatabaseAccess.getValue(key, stored -> {
            value.set(stored == null ? "" : stored);
            return kotlin.Unit.INSTANCE;
        });
        waitUntil(() -> value.get() != null);
        return value.get();
    }

    static void write(String key, String value) {
        AtomicReference<Long> id = new AtomicReference<>();
        DatabaseAccess.putValue(key, value, row -> {
            id.set(row == null ? -1L : row);
            return kotlin.Unit.INSTANCE;
        });
        waitUntil(() -> id.get() != null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static <T> T waitFor(Supplier<T> value) {
        waitUntil(() -> value.get() != null);
        return value.get();
    }
}
