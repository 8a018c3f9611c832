/*
 * Exposes a single stateless instance as a Kotlin Function1, so it can be passed as a listener. It
 * holds no data of its own and reads the client, request and callback from LocationHelper at call
 * time. Because of this, LocationHelper.init and requestLocationUpdates must already have set
 * those fields.
 */
package app.analytics4;

import kotlin.Unit;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationSettingsResponse;

import kotlin.jvm.internal.Lambda;

// Starts location updates with the stored request and callback after the settings check succeeds.
final class RequestLocationUpdates extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final RequestLocationUpdates INSTANCE = new RequestLocationUpdates();

    RequestLocationUpdates() {
        super(1);
    }

    public final void requestUpdates(LocationSettingsResponse response) {
        FusedLocationProviderClient client = LocationHelper.getFusedLocationClient();

        LocationRequest request = LocationHelper.getLocationRequest();

        LocationCallback callback = LocationHelper.getLocationCallback();

        // Registers the callback stored by the most recent requestLocationUpdates call, passing
        // null as the looper argument.
        client.requestLocationUpdates(request, callback, null);
    }

    /**
     * Any argument not of type LocationSettingsResponse throws ClassCastException.
     */
    @Override
    public Object invoke(Object response) {
        requestUpdates((LocationSettingsResponse) response);
        // Returns Unit because Function1 requires a result, even though requestUpdates produces
        // none.
        return Unit.INSTANCE;
    }
}
