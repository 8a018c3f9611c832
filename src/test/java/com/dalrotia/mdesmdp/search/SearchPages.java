package com.dalrotia.mdesmdp.search;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.callbacks.DialogCallbacks;

import com.dalrotia.mdesmdp.R;

import eventbus.EventBus;

import events.FragmentNavigationEvent;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Helpers of the search part's tests: a page shown in an activity as the app shows it, waits, picks. */
final class SearchPages {

    private SearchPages() {
    }

    /** The callbacks FlowNavigator hands the pages it opens; these record nothing. */
    static final DialogCallbacks CALLBACKS = new DialogCallbacks() {
        @Override
        public void onDialogCreated(String tag) {
        }

        @Override
        public void onDialogReady(String tag) {
        }
    };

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

    /** Picks the entry of the open airport list whose text starts with the airport's name. */
    static void pickAirport(AppCompatActivity activity, String name) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("airport_codes");
        ListView list = dialog.requireView().findViewById(R.id.autoCompleteList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(name)) {
                View row = list.getAdapter().getView(i, null, list);
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no airport " + name);
    }

    /** Records the navigation events posted on the app's bus. */
    public static final class Navigation {
        FragmentNavigationEvent last;

        Navigation() {
            EventBus.getInstance().register(this);
        }

        public void onEvent(FragmentNavigationEvent event) {
            last = event;
        }

        void stop() {
            EventBus.getInstance().unregister(this);
        }
    }
}
