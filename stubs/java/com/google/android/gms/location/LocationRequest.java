// Stand-in for Google Play services location (com.google.android.gms.location), a host that cannot
// be had here: answers through the platform LocationManager, with only the members the app calls.
package com.google.android.gms.location;

import android.location.LocationManager;

/** How often and how precisely the app wants locations. */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority;
    private long interval;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    long getInterval() {
        return interval;
    }

    /**
     * The enabled provider that serves this request: GPS for high accuracy, else any enabled one
     * but the passive provider; null when the settings do not allow it.
     */
    String provider(LocationManager manager) {
        if (priority == PRIORITY_HIGH_ACCURACY) {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        }
        for (String name : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(name)) {
                return name;
            }
        }
        return null;
    }
}
