// Stand-in for Google Play services location (com.google.android.gms.location), a host that cannot
// be had here: answers through the platform LocationManager, with only the members the app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

/** Checks the device's location settings against location requests. */
public class SettingsClient {
    /** The status when the device has no location provider at all. */
    static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
    /** The status when the user can turn on what a request needs. */
    static final int RESOLUTION_REQUIRED = 6;

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * Succeeds when an enabled provider serves every request; fails with a ResolvableApiException
     * (RESOLUTION_REQUIRED) when one is switched off, and with an ApiException
     * (SETTINGS_CHANGE_UNAVAILABLE) when the device has no location provider.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || manager.getAllProviders().isEmpty()) {
            return new Task<>(null, new ApiException(SETTINGS_CHANGE_UNAVAILABLE));
        }
        for (LocationRequest each : request.getRequests()) {
            if (each.provider(manager) == null) {
                return new Task<>(null, new ResolvableApiException(RESOLUTION_REQUIRED));
            }
        }
        return new Task<>(new LocationSettingsResponse(), null);
    }
}
