package app.analytics3;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import ol.Intrinsics;

/**
 * Every method returns without recording or forwarding anything. That lets this class be passed
 * wherever an AnalyticsTracker is required without producing any analytics.
 */
public final class NoOpAnalyticsTracker implements AnalyticsTracker {
    /**
     * The private constructor keeps this the only instance, so callers can compare against it by
     * reference.
     */
    public static final NoOpAnalyticsTracker INSTANCE = new NoOpAnalyticsTracker();

    private NoOpAnalyticsTracker() {
    }

    @Override
    public void trackEventWithProperties(Context context, String key, HashMap<String, Object> properties) {
        Intrinsics.f(context, "context");
        Intrinsics.f(key, "key");
        Intrinsics.f(properties, "properties");
    }

    @Override
    public void trackPage(String data) {
        Intrinsics.f(data, "data");
    }

    @Override
    public void trackAnalytics(AnalyticsData analyticsData) {
        Intrinsics.f(analyticsData, "analyticsData");
    }

    @Override
    public void trackAttribute(String key, String value) {
        Intrinsics.f(key, "key");
        Intrinsics.f(value, "value");
    }

    @Override
    public void trackData(String key, Object data) {
        Intrinsics.f(key, "key");
        Intrinsics.f(data, "data");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.f(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.f(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.f(activity, "activity");
    }
}
