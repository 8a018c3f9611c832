package app.analytics4;

import bl.x_2;

import com.google.android.gms.location.LocationRequest;

import ef.b_2;
import ef.d_2;
import ef.h_2;

import ol.k_2;

// Starts location updates with the stored request and callback after the settings check succeeds.
final class RequestLocationUpdates extends k_2 implements nl.l_2 {
    public static final RequestLocationUpdates INSTANCE = new RequestLocationUpdates();

    RequestLocationUpdates() {
        super(1);
    }

    /**
     * This reads the static fields at call time, so it uses whatever init and the latest
     * requestLocationUpdates stored.
     */
    public final void requestUpdates(h_2 response) {
        b_2 client = LocationHelper.getFusedLocationClient();

        LocationRequest request = LocationHelper.getLocationRequest();

        d_2 callback = LocationHelper.getLocationCallback();

        client.t(request, callback, null);
    }

    /**
     * Any argument not of type h_2 throws ClassCastException.
     */
    @Override
    public Object k(Object response) {
        requestUpdates((h_2) response);
        return x_2.a;
    }
}
