/*
 * Runs a background GET request for nearby partner data and caches the response. enqueueFetch
 * packs the url and a job name into an Intent and queues it. onHandleWork unpacks them and
 * dispatches the request through DapiClient, with this service as the callback. onSuccess then
 * writes the body to the database and the fetch time to shared preferences, both under the key
 * NEARBY_PARTNER_DATA.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import app.network.DapiClient;
import app.network.RequestCallback;
import prefs.AppPreferences;
import app.store.DatabaseAccess;

public final class NearbyPartnerDataFetchService extends JobIntentService implements RequestCallback {

    /**
     * A single shared instance through which callers reach enqueueFetch.
     */
    public static final NearbyPartnerDataFetchService.Companion companion = new NearbyPartnerDataFetchService.Companion(null);

    /**
     * Companion class holding the static queue method.
     */
    public static final class Companion {

        /**
         * Kotlin-style synthetic constructor. The marker is ignored, and construction passes to
         * the private no-argument constructor.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Queues a job that fetches the nearby partner data from the given url.
         */
        public final void enqueueFetch(final String url, final Context context, final String cardType) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(cardType, "cardType");
            final Intent work = new Intent(context, NearbyPartnerDataFetchService.class);
            work.putExtra("url", url);
            // job_name becomes the request tag, and onSuccess stores data only when the tag
            // is NEARBY_PARTNER_DATA. These two strings must match.
            work.putExtra("job_name", "NEARBY_PARTNER_DATA");
            work.putExtra("cardType", cardType);

            // JobIntentService requires every enqueueWork call for one service class to use the
            // same job id, here 679.
            JobIntentService.enqueueWork(context, NearbyPartnerDataFetchService.class, 679, work);
        }

        private Companion() {
        }
    }

    @Override
    public void onSuccess(final String reqTag, final String data, final Map<DapiClient.RequestKey, ? extends Object> originalRequest){
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        // Empty bodies and responses with any other tag are dropped, which leaves the earlier
        // cached value and timestamp in place.
        if(Intrinsics.areEqual(reqTag, "NEARBY_PARTNER_DATA") && data.length() > 0){
            // putValue$default is the Kotlin default-argument bridge. The mask 4 makes the third
            // parameter take its declared default in place of the null passed.
            DatabaseAccess.AsyncOps.putValue$default(
                DatabaseAccess.async, "NEARBY_PARTNER_DATA", data, null, 4, null
            );

            final SharedPreferences sharedPreferences = AppPreferences.getPreferences();
            final SharedPreferences.Editor editor = sharedPreferences.edit();

            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            // Records when the cached data was last refreshed, in epoch milliseconds. commit
            // writes synchronously.
            editor.putLong("NEARBY_PARTNER_DATA", System.currentTimeMillis());
            editor.commit();
        }
    }

    @Override
    protected void onHandleWork(final Intent intent){
        Intrinsics.checkNotNullParameter(intent, "intent");
        final String url = intent.getStringExtra("url");
        String jobNameString = intent.getStringExtra("job_name");
        final String cardType = intent.getStringExtra("cardType");

        // A missing job name becomes an empty tag, which onSuccess does not match, so that
        // response is fetched but not stored.
        if(jobNameString == null) {
            jobNameString = "";
        }

        // A null url ends the work here. An empty url skips the request below.
        if(url == null) {
            return;
        }

        if(url.length() > 0){
            final Map<DapiClient.RequestKey, String> params = MapsKt.mapOf(
                new Pair<>(DapiClient.RequestKey.TYPE, "FORM"),
                new Pair<>(DapiClient.RequestKey.METHOD, "GET"),
                new Pair<>(DapiClient.RequestKey.URL, url),
                new Pair<>(DapiClient.RequestKey.REQ_TAG, jobNameString)
            );

            Logger.debug(url);
            DapiClient.RequestDispatcher.dispatch(params, this);
        }
    }

    /**
     * Errors are only logged. Nothing is retried or cached.
     */
    @Override
    public void onError(final String reqTag, final String error, final Map<DapiClient.RequestKey, ? extends Object> originalRequest){
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        Logger.error(error);
    }

}
