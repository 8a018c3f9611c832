/*
 * Checks the device location settings and, if they pass, starts fused location updates that are
 * passed to a caller's callback. init must run first, because requestLocationUpdates reads the
 * activity, request and client that it stores. A successful check passes control to
 * RequestLocationUpdates, which reads the stored request, client and callback back through the
 * getters. A failed check goes to handleSettingsFailure, which may show the system resolution
 * dialog. All state is static, so it covers one activity at a time.
 */
package app.analytics4;

import android.content.IntentSender;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import com.google.android.gms.tasks.Task;

import logging.Logger;

import prefs.AppPreferences;

public final class LocationHelper {
   /**
    * 400000 ms is an update interval of 400 seconds, or 6 minutes 40 seconds.
    */
   private static final long UPDATE_INTERVAL_MS = 400000L;
   /**
    * The resolution dialog's result returns to the stored activity with this request code.
    */
   private static final int RESOLUTION_REQUEST_CODE = 1000;
   private static final String POPUP_DISMISSED_KEY = "LOCATION_POPUP_DISMISSED";
   private static FusedLocationProviderClient fusedLocationClient;
   private static LocationRequest locationRequest;
   private static LocationCallback locationCallback;
   private static AppCompatActivity safeActivity;

   public static final void requestLocationUpdates(final kotlin.jvm.functions.Function1<? super LocationResult, Unit> callback) {
      Logger.log("Connected");
      LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
      LocationRequest locationRequest = LocationHelper.locationRequest;

      LocationSettingsRequest.Builder builder = settingsBuilder.addLocationRequest(locationRequest);

      AppCompatActivity activity = safeActivity;

      SettingsClient client = LocationServices.getSettingsClient(activity);

      // Removes the previous callback's updates first, so repeated calls do not leave earlier
      // callbacks receiving locations.
      if (locationCallback != null) {
         fusedLocationClient.removeLocationUpdates(locationCallback);
      }
      // The field is replaced before the settings check completes, so the success path always
      // registers the newest caller's callback.
      locationCallback = new LocationCallback() {
         @Override
         public void onLocationResult(LocationResult locationResult) {
            callback.invoke(locationResult);
         }
      };
      Task task = client.checkLocationSettings(builder.build());
      // Once the location settings are satisfied, location updates are requested
      kotlin.jvm.functions.Function1 requestUpdates = RequestLocationUpdates.INSTANCE;
      (task.addOnSuccessListener(response -> invokeCallback(requestUpdates, response))).addOnFailureListener(LocationHelper::handleSettingsFailure);
   }

   private static final void invokeCallback(kotlin.jvm.functions.Function1 callback, Object result) {
      callback.invoke(result);
   }


   private static final void handleSettingsFailure(Exception exception) {
      // The cast assumes every failure is an ApiException; any other exception type throws
      // ClassCastException here.
      com.google.android.gms.common.api.ApiException api = (com.google.android.gms.common.api.ApiException) exception;
      switch (api.getStatusCode()) {
         // settings change unavailable
         case 8502:
            Logger.log("Location not available");
            break;
         // resolution required
         case 6:
            try {

                  // If the stored flag is true, the dialog is not shown and nothing else happens;
                  // it defaults to false when absent.
                  boolean isPopupDismissed = AppPreferences.getPreferences().getBoolean(POPUP_DISMISSED_KEY, false);

                  if (!isPopupDismissed) {
                     // For status 6, the exception is cast to ResolvableApiException so that it
                     // can launch the system dialog.
                     com.google.android.gms.common.api.ResolvableApiException failure = (com.google.android.gms.common.api.ResolvableApiException) exception;
                     AppCompatActivity config = safeActivity;
                     failure.startResolutionForResult(config, RESOLUTION_REQUEST_CODE);
                  }

            } catch (IntentSender.SendIntentException e) {
               Logger.logError(e);
            }
            // Status codes other than 8502 and 6 fall through the switch and are ignored.
            break;
      }

   }

   public static final void init(AppCompatActivity activity) {
      safeActivity = activity;
      locationRequest = new LocationRequest();
      LocationRequest request = locationRequest;

      // Uses high-accuracy priority with the interval below; both apply to every later call to
      // requestLocationUpdates.
      request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      request = locationRequest;

      request.setInterval(UPDATE_INTERVAL_MS);
      AppCompatActivity currentActivity = safeActivity;

      FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(currentActivity);
      fusedLocationClient = client;
   }

   public static final FusedLocationProviderClient getFusedLocationClient() {
      return fusedLocationClient;
   }

   public static final LocationCallback getLocationCallback() {
      return locationCallback;
   }

   public static final LocationRequest getLocationRequest() {
      return locationRequest;
   }
}
