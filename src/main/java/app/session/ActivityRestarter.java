/*
 * Requests an activity restart by posting a navigation event on the shared event bus rather than
 * acting on the activity directly; the subscriber that handles FragmentNavigationEvent does the
 * work.
 */
package app.session;

import androidx.appcompat.app.AppCompatActivity;

import events.FragmentNavigationEvent;

import eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ActivityRestarter {

    public static final ActivityRestarter INSTANCE = new ActivityRestarter();

    private ActivityRestarter() {
        // no instances
    }

    /** restartActivity of the one instance, for callers that call it on the class. */
    public static void restart(AppCompatActivity safeActivity) {
        INSTANCE.restartActivity(safeActivity);
    }

    public final void restartActivity(AppCompatActivity safeActivity) {
        Intrinsics.checkNotNullParameter(safeActivity, "safeActivity");
        EventBus events = EventBus.getInstance();
        String screenName = safeActivity.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(screenName, "safeActivity.javaClass.simpleName");
        // The event names the screen by the activity's simple class name with the action RESTART.
        // It holds the activity through a WeakReference, so a queued event does not stop the
        // activity from being garbage collected.
        events.post(new FragmentNavigationEvent(screenName, "RESTART", new WeakReference(safeActivity), null, 8, null));
    }
}
