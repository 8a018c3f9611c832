/*
 * Declares the analytics sink that callers report to: events with property maps, page views, whole
 * AnalyticsData snapshots, single attributes or values, and activity start, stop and pause
 * callbacks.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public interface AnalyticsTracker {
    void trackEventWithProperties(Context context, String key, HashMap<String, Object> properties);

    void trackPage(String data);

    void trackAnalytics(AnalyticsData analyticsData);

    void trackAttribute(String key, String value);

    void trackData(String key, Object data);

    void onActivityStarted(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityPaused(Activity activity);
}
