// Stand-in for Google Play services location (com.google.android.gms.location), a host that cannot
// be had here: answers through the platform LocationManager, with only the members the app calls.
package com.google.android.gms.location;

/** The answer of a settings check that found the settings fit every request. */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
