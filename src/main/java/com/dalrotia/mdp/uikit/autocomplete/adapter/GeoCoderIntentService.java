/*
 * Turns a Location into a country code or a city name off the main thread and publishes the result
 * through static RxJava subjects. Callers queue work with updateLocation (country code, through
 * Companion.enqueueDecode) or with updateDynamicLocation (city name). JobIntentService then runs
 * onHandleWork on a background thread. That method asks Geocoder for one address and pushes the
 * result into countryCodeResult or cityNameResult. observeLocation merges both subjects into one
 * stream delivered on the main thread, so subscribers tell the two kinds apart by the "cityName="
 * prefix. The subjects are static, so every caller in the process shares them.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.app.JobIntentService;

import java.util.List;

public final class GeoCoderIntentService extends JobIntentService {

    public static final Companion companion = new Companion();
    private final static String locationExtraKey = "LOCATION_TO_DECODE";
    private final static String decodeCountryCodeAction = "ACTION_DECODE_COUNTRY_CODE";
    /**
     * Both actions are queued with this same id, because JobIntentService expects one job id per
     * service class.
     */
    private final static int jobId = 1000;
    // Receives the decoded country code once, then completes
    private static io.reactivex.subjects.AsyncSubject<String> countryCodeResult = io.reactivex.subjects.AsyncSubject.create();
    private final static String decodeCityNameAction = "ACTION_DECODE_CITY_NAME";
    // Receives each decoded city name as "cityName=<name>", the form the home cards read
    private static io.reactivex.subjects.BehaviorSubject<String> cityNameResult = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    protected void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        // A null or unknown action matches neither branch, and no subject receives anything.
        if (decodeCountryCodeAction.equals(action)) {
            timber.log.Timber.v("Trying to get country code from location");
            Location location = (Location) intent.getParcelableExtra(locationExtraKey);

            Geocoder geocoder = new Geocoder(getApplicationContext());

            // A missing location extra emits nothing, so a subscriber waiting for the country code
            // gets no value from this job.
            if (location != null) {
                String countryCode = null;
                try {
                    // Asks for at most one address. Geocoder throws IOException when its backend
                    // can't be reached and IllegalArgumentException for out-of-range coordinates;
                    // the catch below turns both into an empty result.
                    List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (null != listAddresses && listAddresses.size() > 0) {
                        countryCode = listAddresses.get(0).getCountryCode();
                    }
                } catch(Exception e) {
                    timber.log.Timber.d(e.toString());
                }
                // A failed lookup, an empty list and an address with no country code all end up as
                // "", so observers get a string rather than null.
                if(countryCode == null) {
                    countryCode = "";
                }
                countryCodeResult.onNext(countryCode);
                // An AsyncSubject hands its last value to observers only when it completes, so
                // onNext alone would deliver nothing; this call releases the value.
                countryCodeResult.onComplete();
            }
        } else if (decodeCityNameAction.equals(action)) {
            Location location = (Location) intent.getParcelableExtra(locationExtraKey);
            if (location != null) {
                String cityName = null;
                try {
                    List<Address> listAddresses = new Geocoder(getApplicationContext()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (null != listAddresses && listAddresses.size() > 0) {
                        // getLocality may return null, which falls through to the empty name
                        // below.
                        cityName = listAddresses.get(0).getLocality();
                    }
                } catch(Exception e) {
                    timber.log.Timber.d(e.toString());
                }
                // An empty name is delivered too: the home cards then ask for the location again.
                cityNameResult.onNext("cityName=" + (cityName == null ? "" : cityName));
            }
        }
    }

    /** Decodes the country code of the location; it arrives through observeLocation(). */
    public static void updateLocation(Context context, Location location) {
        companion.enqueueDecode(context, location);
    }

    /** Decodes the city name of the location; it arrives through observeLocation(). */
    public static void updateDynamicLocation(Context context, Location location) {
        Intent intent = new Intent(context, GeoCoderIntentService.class);
        intent.setAction(decodeCityNameAction);
        intent.putExtra(locationExtraKey, location);
        enqueueWork(context, GeoCoderIntentService.class, jobId, intent);
    }

    /** Country codes and "cityName=" values, as the lookups finish, on the main thread. */
    public static io.reactivex.Observable<String> observeLocation() {
        // merge subscribes to both subjects, so a new subscriber at once gets the latest city name
        // held by the BehaviorSubject and, after completion, the country code kept by the
        // AsyncSubject.
        return io.reactivex.Observable.merge(countryCodeResult, cityNameResult)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Its constructor is private, so the static companion field is the only instance.
     */
    public static final class Companion {

        /**
         * Hands out the AsyncSubject itself, without the main-thread hop that observeLocation
         * adds.
         */
        public final io.reactivex.subjects.AsyncSubject<String> getCountryCodeResult() {
            return GeoCoderIntentService.countryCodeResult;
        }

        public final void enqueueDecode(Context context, Location location) {
            Intent intent = new Intent(context, GeoCoderIntentService.class);
            intent.setAction(GeoCoderIntentService.decodeCountryCodeAction);
            intent.putExtra(GeoCoderIntentService.locationExtraKey, location);
            JobIntentService.enqueueWork(context,GeoCoderIntentService.class, GeoCoderIntentService.jobId, intent);
        }

        private Companion(){
        }
    }
}
