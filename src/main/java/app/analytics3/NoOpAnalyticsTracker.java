/*
 * Implements AnalyticsTracker by recording nothing, through one shared instance, so callers can
 * keep calling the tracker methods while no data is sent anywhere.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpAnalyticsTracker implements AnalyticsTracker {
    /**
     * The only instance, since the constructor is private; it holds no state, so every caller can
     * share it.
     */
    public static final NoOpAnalyticsTracker INSTANCE = new NoOpAnalyticsTracker();

    private NoOpAnalyticsTracker() {
    }

    @Override
    public void trackEventWithProperties(Context context, String key, HashMap<String, Object> properties) {
        // The null checks are the only work any method here does, so passing null still throws
        // even though nothing is recorded; switching to this tracker does not make null arguments
        // acceptable.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(properties, "properties");
    }

    @Override
    public void trackPage(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void trackAnalytics(AnalyticsData analyticsData) {
        Intrinsics.checkNotNullParameter(analyticsData, "analyticsData");
    }

    @Override
    public void trackAttribute(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
    }

    @Override
    public void trackData(String key, Object data) {
        Intrinsics.checkNotNullParameter(key, "key");
        // data is checked too, so a null value is rejected here just as the keys are.
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
