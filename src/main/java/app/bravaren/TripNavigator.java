/*
 * Opens a trip's details in a web-view fragment by posting events on the shared EventBus. openTrip
 * and openTripPage first post a LoginRequestEvent and then obtain a URL and parameter map. When
 * the getTripType config value is "REFX", openTrip gets them synchronously from RetrieveRequests;
 * otherwise they come back through a TripDataLoader callback. Finally a FragmentNavigationEvent is
 * posted carrying a Bundle of web-view arguments. The context is held weakly; once it has been
 * collected, only the TripRetrieveEvent is posted and no navigation happens.
 */
package app.bravaren;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics4.AppUtils;
import app.zalrevel.TripFeature;
import app.config2.AppDataStore;
import app.galdelix.TripDataLoader;

import events.FragmentNavigationEvent;
import events.LoginRequestEvent;
import events.TripRetrieveEvent;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import eventbus.EventBus;

import toast.ToastUtils;

import androidx.core.os.BundleKt;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import retrieve.RetrieveRequests;

public final class TripNavigator {

    private final WeakReference<Context> contextRef;
    private final TripDataLoader tripLoader;

    public TripNavigator(
            WeakReference<Context> contextReference) {
        Intrinsics.checkNotNullParameter(contextReference, "contextReference");
        this.contextRef = contextReference;
        this.tripLoader = new TripDataLoader(contextReference);
    }

    /**
     * Posts TripRetrieveEvent before anything else, so it goes out even when the context is gone
     * or an error is shown. An error string takes precedence over the map: it shows a toast and no
     * navigation. With a null error and a null map, nothing further happens.
     */
    private final void launchWebView(String url, Map<String, String> Map, String error, String inputMode, String source) {
        EventBus.getInstance().post(new TripRetrieveEvent());
        Context context = this.contextRef.get();
        if (context != null) {
            if (error != null) {
                ToastUtils.makeText(context, error, 1, true).show();
            } else if (Map != null) {
                Bundle bundle = BundleKt.bundleOf(
                        TuplesKt.to("WV_REQ_URL", url),
                        TuplesKt.to("WV_TYPE", "DX"),
                        TuplesKt.to("WV_SOURCE", TripFeature.TRIP_DETAILS.getCode()),
                        TuplesKt.to("WV_REQ_PARAMS", AppUtils.mapToQueryString(Map)),
                        TuplesKt.to("WV_INPUT_MODE", inputMode)
                );
                // The context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                EventBus.getInstance().post(new FragmentNavigationEvent(source, "WEB_VIEW", new WeakReference<AppCompatActivity>((AppCompatActivity) context), bundle));
            }
        }
    }

    // Bits 4 and 8 of the mask replace key and source with empty strings.
    public static void openTripWithDefaults(TripNavigator navigator, String recLoc, String lastName, String key, String source, int mask, Object marker) {
        // Example: mask 4 with source "TRIP_PAGE" gives key "" and keeps the source, since 4 & 8
        // is 0.
        if ((mask & 4) != 0) {
            key = "";
        }
        if ((mask & 8) != 0) {
            source = "";
        }
        navigator.openTrip(recLoc, lastName, key, source);
    }

    /**
     * Follows the same event sequence as launchWebView, but with no error branch and a fixed
     * "REFX" type and source; inputMode here receives the caller's key.
     */
    private final void launchRefxWebView(String url, Map<String, String> Map, String inputMode, String source) {
        EventBus.getInstance().post(new TripRetrieveEvent());
        Context context = this.contextRef.get();
        if (context != null) {
            Bundle bundle = BundleKt.bundleOf(
                    TuplesKt.to("WV_REQ_URL", url),
                    TuplesKt.to("WV_TYPE", "REFX"),
                    TuplesKt.to("WV_SOURCE", "TRIP-DETAILS"),
                    TuplesKt.to("WV_REQ_PARAMS", AppUtils.mapToQueryString(Map)),
                    TuplesKt.to("WV_INPUT_MODE", inputMode)
            );
            EventBus.getInstance().post(new FragmentNavigationEvent(source, "WEB_VIEW", new WeakReference<AppCompatActivity>((AppCompatActivity) context), bundle));
        }
    }

    public final void openTripPage(String recLoc, String lastName) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        EventBus.getInstance().post(new LoginRequestEvent());
        // Inside this loader callback the input mode is always empty and the source is
        // "TRIP_PAGE".
        this.tripLoader.loadTripDetails(recLoc, lastName, new Function3<String, Map<String, String>, String, Unit>() {
            @Override
            public final Unit invoke(String url, Map<String, String> Map, String error) {
                TripNavigator.this.launchWebView(url, Map, error, "", "TRIP_PAGE");
                return Unit.INSTANCE;
            }
        });
    }

    public final void openTrip(String recLoc, String lastName, String key, String source) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(source, "source");
        EventBus.getInstance().post(new LoginRequestEvent());
        // areEqual is null-safe, so a missing config value takes the TripDataLoader branch.
        if (Intrinsics.areEqual(AppDataStore.INSTANCE.getConfigValue("getTripType"), "REFX")) {
            Pair<String, HashMap<String, String>> request = RetrieveRequests.INSTANCE.buildRefxGetTripRequest(recLoc, lastName);
            // The REFX branch builds the request synchronously and passes key as the input mode.
            launchRefxWebView(request.getFirst(), (Map) request.getSecond(), key, source);
        } else {
            this.tripLoader.loadTripDetailsWithKey(recLoc, lastName, key, new Function3<String, Map<String, String>, String, Unit>() {
                @Override
                public final Unit invoke(String url, Map<String, String> Map, String error) {
                    // key and source are captured from openTrip's parameters and become the input
                    // mode and the navigation source.
                    launchWebView(url, Map, error, key, source);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Static bridge that lets callers outside the class reach the private launchWebView with all
     * five arguments.
     */
    public static void dispatchWebView(TripNavigator navigator, String url, Map<String, String> Map, String error, String inputMode, String source) {
        navigator.launchWebView(url, Map, error, inputMode, source);
    }
}
