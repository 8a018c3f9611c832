package app.session;

import android.os.Bundle;

import app.uievents.CardActionEvent;

import app.analytics4.AnalyticsKey;

import app.events.EventBusProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenTracker {

    public static final ScreenTracker INSTANCE = new ScreenTracker();

    private ScreenTracker() {
        // no instances
    }

    /**
     * Posts a screen-view event on the shared event bus rather than logging it here. Listeners
     * read the names under the bundle keys "screenName" and "screenClass".
     */
    public final void trackScreen(String screenName, String screenClass) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Bundle data = new Bundle();
        data.putString("screenName", screenName);
        data.putString("screenClass", screenClass);
        EventBusProvider.getInstance().post(new CardActionEvent(AnalyticsKey.SCREEN_VIEW.getLabel(), data));
    }
}
