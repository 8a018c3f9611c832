/*
 * Backs a past-trips screen. After register, each AccountHelper delivered to newState either
 * replaces the held trip list and fires the empty(false) and success callbacks, or fires
 * empty(true). The fragment is held weakly and checked on every update, so updates that arrive
 * after it is gone or detached are dropped. Trip clicks go through a TripNavigator built from the
 * fragment's context and also record the flow source in shared preferences. Callbacks must be set
 * before state arrives to receive it, and unregister pairs with register.
 */
package app.bravaren;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.booking2.Trip;
import state.AccountHelper;

import kotlin.Unit;

import eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import prefs.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StoreSubscriber;

public final class PastTripsPresenter implements StoreSubscriber<AccountHelper> {

    private final WeakReference<Fragment> fragmentRef;
    private final TripNavigator navigator;
    private List<Trip> trips;
    private Function1<? super Boolean, Unit> emptyCallback;
    private Function0<Unit> successCallback;
    private Context context;

    public PastTripsPresenter(WeakReference<Fragment> dorroVikFragmentRef) {
        Intrinsics.checkNotNullParameter(dorroVikFragmentRef, "dorroVikFragmentRef");
        this.fragmentRef = dorroVikFragmentRef;
        Fragment fragment = dorroVikFragmentRef.get();
        Context fragmentContext = fragment != null ? fragment.getContext() : null;
        // Throws NullPointerException if the fragment is already collected or has no context, so
        // the presenter can only be built for an attached fragment.
        Intrinsics.checkNotNull(fragmentContext);
        this.navigator = new TripNavigator(new WeakReference(fragmentContext));

        // Starts empty so getTrips never returns null before the first non-empty update.
        this.trips = new ArrayList();
        Fragment currentFragment = dorroVikFragmentRef.get();
        if (currentFragment != null) {
            Context context = currentFragment.getContext();
            if (context != null) {
                this.context = context;
            }
        }
    }

    @Override
    public void newState(AccountHelper model) {
        Fragment fragment = this.fragmentRef.get();
        // The whole update is ignored unless the fragment still exists and is added and the model
        // is non-null; no callback fires in that case.
        if (fragment != null && fragment.isAdded() && model != null) {
            if (model.getTrips() != null) {
                Collection currentTrips = model.getTrips();
                Intrinsics.checkNotNull(currentTrips);
                if (!currentTrips.isEmpty()) {
                    List<Trip> loadedTrips = model.getTrips();
                    Intrinsics.checkNotNull(loadedTrips);
                    // Only a non-empty list replaces trips; a null or empty list leaves the
                    // previous list in place while reporting empty.
                    this.trips = loadedTrips;
                    Function1 emptyCallback = this.emptyCallback;
                    if (emptyCallback != null) {
                        // The empty flag is cleared with false before the success callback runs.
                        emptyCallback.invoke(false);
                    }
                    Function0 successCallback = this.successCallback;
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                } else {
                    Function1 emptyCallback = this.emptyCallback;
                    if (emptyCallback != null) {
                        emptyCallback.invoke(true);
                    }
                }
            } else {
                Function1 emptyCallback = this.emptyCallback;
                if (emptyCallback != null) {
                    emptyCallback.invoke(true);
                }
            }
        }
    }

    public final void openTripDetails(String recLoc, String lastName) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        // Mask 4 turns the null key into an empty string, while the source stays "TRIP_PAGE".
        TripNavigator.openTripWithDefaults(this.navigator, recLoc, lastName, null, "TRIP_PAGE", 4, null);

        SharedPreferences sharedPreferences = AppPreferences.INSTANCE.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("FLOW_SOURCE", "TripCardClick");
        // apply commits the edit in memory at once and writes it to disk asynchronously.
        editor.apply();
    }

    public final List<Trip> getTrips() {
        return this.trips;
    }

    public final void setSuccessCallback(Function0<Unit> callback) {
        this.successCallback = callback;
    }

    public final void setEmptyCallback(Function1<? super Boolean, Unit> callback) {
        this.emptyCallback = callback;
    }

    public final void register() {
        // The mapper turns responses into their bodies before they reach newState.
        EventBus.getInstance().register(this, PastTripsResponseMapper.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().unregister(this);
    }
}
