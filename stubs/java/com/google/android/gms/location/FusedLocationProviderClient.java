// Stand-in for Google Play services location (com.google.android.gms.location), a host that cannot
// be had here: answers through the platform LocationManager, with only the members the app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Delivers locations to a callback, from the provider that serves the request. */
public class FusedLocationProviderClient {
    /** The listener each callback's updates come through, whichever client requested them. */
    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Sends each new location of the request's provider to the callback, on the looper (the main
     * one when null), at most once an interval. Without an enabled provider nothing is delivered.
     * Throws SecurityException without the location permission.
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager == null ? null : request.provider(manager);
        if (provider == null) {
            return;
        }
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
    }

    /** Stops the updates sent to the callback; one that gets none is left as it is. */
    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
    }
}
