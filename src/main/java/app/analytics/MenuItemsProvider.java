package app.analytics;

import android.content.Context;

import app.analytics3.AnalyticsTracker;

import analytics.FirebaseTracker;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemsProvider {
    private static final ArrayList<AnalyticsTracker> modules;
    public static final MenuItemsProvider instance = new MenuItemsProvider();

    static {
        modules = new ArrayList<>();
    }

    private MenuItemsProvider() {
    }

    /**
     * Each call fills the one static list anew with the tracker and returns that same list, so all
     * callers share it.
     */
    public final ArrayList<AnalyticsTracker> loadModules(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<AnalyticsTracker> arrayList = modules;
        arrayList.clear();
        arrayList.add(FirebaseTracker.instance.init(context));
        return arrayList;
    }
}
