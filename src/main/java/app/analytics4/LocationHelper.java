package app.analytics4;

import android.content.IntentSender;

import androidx.appcompat.app.AppCompatActivity;

import bl.x_2;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import ef.b_2;
import ef.d_2;
import ef.f_2;
import ef.g_2;
import ef.l_2;

import kf.i_2;

import logging.Logger;

import preferences.AppPreferences;

/**
 * All state is static and set by init, which must run before requestLocationUpdates, or the
 * activity and request used there are null.
 */
public final class LocationHelper {
   /**
    * 400000 ms is 400 seconds, about 6.7 minutes.
    */
   private static final long UPDATE_INTERVAL_MS = 400000L;
   /**
    * This code is passed along when a resolution is needed, and code matching the activity result
    * must use the same value.
    */
   private static final int RESOLUTION_REQUEST_CODE = 1000;
   private static final String POPUP_DISMISSED_KEY = "LOCATION_POPUP_DISMISSED";
   private static b_2 fusedLocationClient;
   private static LocationRequest locationRequest;
   private static d_2 locationCallback;
   private static AppCompatActivity safeActivity;

   public static final void requestLocationUpdates(final nl.l_2<? super LocationResult, x_2> callback) {
      Logger.log("Connected");
      g_2.a_2 settingsBuilder = new g_2.a_2();
      LocationRequest locationRequest = LocationHelper.locationRequest;

      g_2.a_2 builder = settingsBuilder.a(locationRequest);

      AppCompatActivity activity = safeActivity;

      l_2 client = f_2.c(activity);

      // This is set before the settings task starts, so RequestLocationUpdates picks up this
      // callback. Each call replaces the previous one.
      locationCallback = new d_2() {
         @Override
         public void b(LocationResult locationResult) {
            callback.k(locationResult);
         }
      };
      i_2 task = client.r(builder.b());
      // Once the location settings are satisfied, location updates are requested
      nl.l_2 requestUpdates = RequestLocationUpdates.INSTANCE;
      (task.g(response -> invokeCallback(requestUpdates, response))).e(LocationHelper::handleSettingsFailure);
   }

   private static final void invokeCallback(nl.l_2 callback, Object result) {
      callback.k(result);
   }


   private static final void handleSettingsFailure(Exception exception) {
      je.b_2 api = (je.b_2) exception;
      // Only these two status codes are handled, and any other failure is ignored without logging.
      switch (api.b()) {
         // settings change unavailable
         case 8502:
            Logger.log("Location not available");
            break;
         // resolution required
         case 6:
            try {

                  // The flag defaults to false, so the prompt is shown until the flag is stored as
                  // true.
                  boolean isPopupDismissed = AppPreferences.sharedPreferences.get().getBoolean(POPUP_DISMISSED_KEY, false);

                  if (!isPopupDismissed) {
                     je.i_2 failure = (je.i_2) exception;
                     AppCompatActivity config = safeActivity;
                     failure.d(config, RESOLUTION_REQUEST_CODE);
                  }

            } catch (IntentSender.SendIntentException e) {
               // A failed send is only logged, and no retry follows.
               Logger.logError(e);
            }
            break;
      }

   }

   public static final void init(AppCompatActivity activity) {
      safeActivity = activity;
      locationRequest = new LocationRequest();
      LocationRequest request = locationRequest;

      request.f0(LocationRequest.PRIORITY_HIGH_ACCURACY);
      request = locationRequest;

      request.U(UPDATE_INTERVAL_MS);
      AppCompatActivity currentActivity = safeActivity;

      b_2 client = f_2.a(currentActivity);
      fusedLocationClient = client;
   }

   public static final b_2 getFusedLocationClient() {
      return fusedLocationClient;
   }

   public static final d_2 getLocationCallback() {
      return locationCallback;
   }

   public static final LocationRequest getLocationRequest() {
      return locationRequest;
   }
}
