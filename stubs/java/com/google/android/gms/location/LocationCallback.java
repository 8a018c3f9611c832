// Stand-in for Google Play services location (com.google.android.gms.location), a host that cannot
// be had here: answers through the platform LocationManager, with only the members the app calls.
package com.google.android.gms.location;

/** Hears the locations of a request; ignores them unless overridden. */
public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
