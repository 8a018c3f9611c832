/*
 * Applies the reply to a fare request started by CalendarDialogFragment.fetchLowFares. The
 * fragment's current request id serves as the tag, and a successful reply carrying another tag is
 * ignored as stale. A current success stamps the search in SharedPreferences, which loadLowFares
 * checks before it reuses the cache, then builds the fare data, pushes it to the picker, may cache
 * it and shows the prices. A failure for the current request resets to empty fares, and every
 * failure hides the price views.
 */
package app.calendar;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.Unit;

import app.store.DatabaseAccess;

import prefs.AppPreferences;

import kotlin.jvm.functions.Function3;

import app.locale.LocaleProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import api.model.AirBestPricesReply;

import app.booking.LowFareCalendarData;

final class FetchLowFaresResultCallback extends Lambda implements Function3 {
    final CalendarDialogFragment fragment;
    final boolean exactMatch;
    final boolean forceRefresh;

    public final void onLowFaresResult(AirBestPricesReply airBestPrices, boolean success, String tagValue) {
        if (success && !Intrinsics.areEqual(tagValue, CalendarDialogFragment.getRequestId(fragment))) {
            return;
        }
        if (success) {
            fragment.getCalendarPickerView().setSelectionEnabled(false);
            CalendarDialogFragment.setLowFareRequestDone(fragment, true);
            // Writes the stamp of search keys and request time that loadLowFares compares before
            // it reuses the cached fares.
            SharedPreferences preferences = AppPreferences.INSTANCE.getPreferences();
            CalendarDialogFragment dialogFragment = fragment;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("DEP_CODE", CalendarDialogFragment.getDepCode(dialogFragment));
            editor.putString("ARR_CODE", CalendarDialogFragment.getArrCode(dialogFragment));
            editor.putString("LOW_FARE_APP_COUNTRY", LocaleProvider.getCountry());
            editor.putString("COMMERCIAL_FARE_FAMILIES", CalendarDialogFragment.getCommercialFareFamily(dialogFragment));
            editor.putString("INSTANT_SEARCH_TRIP_TYPE", CalendarDialogFragment.getTripType(dialogFragment));
            editor.putLong("LOW_FARE_REQUEST_TIME", System.currentTimeMillis());
            editor.apply();
            CalendarDialogFragment fragment1 = fragment;
            String tripType = CalendarDialogFragment.getTripType(fragment1);
            CalendarDialogFragment.setLowFareData(fragment1, CalendarDialogUtils.buildLowFareData(tripType == null ? "O" : tripType, airBestPrices, exactMatch));
            fragment.getCalendarPickerView().setLowFareDataDepartureList(CalendarDialogFragment.getLowFareData(fragment));
            // The fares are cached only when the day list is non-empty and one of three holds: the
            // trip is one-way, the fetch came from loadLowFares (forceRefresh), or a round-trip
            // range is already complete. A fetch after a new departure or after a reset stays in
            // memory until the return tap stores it.
            if (!CalendarDialogFragment.getLowFareData(fragment).getDepartureList().isEmpty() && (Intrinsics.areEqual(CalendarDialogFragment.getTripType(fragment), "O") || forceRefresh || CalendarDialogFragment.hasLowFareData(fragment))) {
                DatabaseAccess.AsyncOps asyncOps = DatabaseAccess.async;
                String json = new Gson().toJson(CalendarDialogFragment.getLowFareData(fragment));
                DatabaseAccess.AsyncOps.putValue$default(asyncOps, "LOW_FARE_DATA", json, null, 4, null);
            }
            CalendarDialogFragment.showPriceViewsOf(fragment);
            CalendarDialogFragment.refreshPrices(fragment);
        } else {
            // Only a failure of the current request resets the fare state; a failure carrying an
            // older tag skips straight to hiding the prices.
            if (Intrinsics.areEqual(tagValue, CalendarDialogFragment.getRequestId(fragment))) {
                CalendarDialogFragment.setLowFareRequestDone(fragment, true);
                fragment.getCalendarPickerView().setSelectionEnabled(false);
                CalendarDialogFragment.setLowFareData(fragment, new LowFareCalendarData(null, null, null, null, 15, null));
                fragment.getCalendarPickerView().setLowFareDataDepartureList(CalendarDialogFragment.getLowFareData(fragment));
                if (Intrinsics.areEqual(CalendarDialogFragment.getTripType(fragment), "R") && CalendarDialogFragment.hasLowFareData(fragment)) {
                    DatabaseAccess.async.deleteValue("LOW_FARE_DATA", ResultClearCacheAction.INSTANCE);
                }
            }
            CalendarDialogFragment.hidePriceViewsOf(fragment);
        }
    }

    FetchLowFaresResultCallback(CalendarDialogFragment fragment, boolean exactMatch, boolean forceRefresh) {
        super(3);
        this.fragment = fragment;
        this.exactMatch = exactMatch;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // The second argument is unboxed, so a null success flag would throw here.
        onLowFaresResult((AirBestPricesReply) o, (Boolean) o1, (String) o2);
        return Unit.INSTANCE;
    }
}
