/*
 * Reports a screen view by posting a CardActionEvent labelled with AnalyticsKey.SCREEN_VIEW on the
 * shared event bus. The event carries the screen name and class in a Bundle under the keys
 * screenName and screenClass; both arguments must be non-null.
 */
package app.session;

import android.os.Bundle;

import events.CardActionEvent;

import app.analytics4.AnalyticsKey;

import eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenTracker {

    public static final ScreenTracker INSTANCE = new ScreenTracker();

    private ScreenTracker() {
        // no instances
    }

    public static void trackScreen(String screenName, String screenClass) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Bundle data = new Bundle();
        data.putString("screenName", screenName);
        data.putString("screenClass", screenClass);
        EventBus.getInstance().post(new CardActionEvent(AnalyticsKey.SCREEN_VIEW.getLabel(), data));
    }
}
