/*
 * Presenter for a trips screen that mostly relays work onto the EventBus: refresh, feature-flag,
 * trip-list and navigation requests each become one posted event. As a store subscriber, after
 * register it receives AccountHelper values in newState and routes them to whichever of three
 * optional callbacks apply. It also posts TripsEmptyEvent when the model has no trips. The
 * fragment is held weakly and checked on every update, and trip opening is delegated to a
 * TripNavigator built from the fragment's context.
 */
package app.bravaren;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.booking2.Trip;
import state.AccountHelper;

import events.FragmentNavigationEvent;
import events.LoginRequestEvent;
import events.TripRetrieveEvent;
import events.TripsChangedEvent;
import events.TripsEmptyEvent;
import events.TripsLoadedEvent;

import kotlin.Unit;

import eventbus.EventBus;

import prefs.AppPreferences;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StoreSubscriber;

import java.lang.ref.WeakReference;
import java.util.List;

public final class TripsPresenter implements StoreSubscriber<AccountHelper> {

    private final WeakReference<Fragment> fragmentRef;
    private final TripNavigator navigator;
    private Function0<Unit> tripsLoadedCallback;
    private Function0<Unit> noTripsCallback;
    private Function0<Unit> flagsSetCallback;
    public Context context;

    public TripsPresenter(WeakReference<Fragment> tripFragmentRef) {
        Intrinsics.checkNotNullParameter(tripFragmentRef, "tripFragmentRef");
        this.fragmentRef = tripFragmentRef;
        Fragment fragment = tripFragmentRef.get();
        Context fragmentContext = fragment != null ? fragment.getContext() : null;
        // Throws NullPointerException when the fragment is gone or has no context, so construction
        // needs an attached fragment.
        Intrinsics.checkNotNull(fragmentContext);
        this.navigator = new TripNavigator(new WeakReference(fragmentContext));

        Fragment currentFragment = tripFragmentRef.get();
        if (currentFragment != null) {
            Context context = currentFragment.getContext();
            if (context != null) {
                // Goes through setContext, which rejects null; the null check above keeps that
                // from throwing here.
                setContext(context);
            }
        }
    }

    public final void requestTripsRefresh() {
        EventBus.getInstance().post(new LoginRequestEvent());
    }

    public final void requestFeatureFlags() {
        // The event is posted only while the ff_request preference is false or absent, since the
        // default is false.
        if (!AppPreferences.INSTANCE.getPreferences().getBoolean("ff_request", false)) {
            EventBus.getInstance().post(new TripRetrieveEvent());
        }
    }

    public final void publishUpcomingTrips(List<Trip> tripObjects) {
        Intrinsics.checkNotNullParameter(tripObjects, "tripObjects");
        EventBus.getInstance().post(new TripsChangedEvent(tripObjects));
    }

    public final void publishPastTrips(List<Trip> tripObjects) {
        Intrinsics.checkNotNullParameter(tripObjects, "tripObjects");
        EventBus.getInstance().post(new TripsLoadedEvent(tripObjects));
    }

    public final void postNavigation(String source, String destination, WeakReference<AppCompatActivity> activityRef, Bundle bundle) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(destination, "destination");
        EventBus.getInstance().post(new FragmentNavigationEvent(source, destination, activityRef, bundle));
    }

    @Override
    public void newState(AccountHelper model) {
        Fragment fragment = this.fragmentRef.get();
        // Nothing runs, not even the empty event, once the fragment is gone or detached or the
        // model is null.
        if (fragment == null || !fragment.isAdded() || model == null) {
            return;
        }
        // Exactly one of flagsSet or tripsLoaded is chosen per update; if the chosen callback is
        // unset, neither fires.
        if (model.isFlagsSet()) {
            Function0<Unit> flagsSetCallback = this.flagsSetCallback;
            if (flagsSetCallback != null) {
                flagsSetCallback.invoke();
            }
        } else {
            Function0<Unit> tripsLoadedCallback = this.tripsLoadedCallback;
            if (tripsLoadedCallback != null) {
                tripsLoadedCallback.invoke();
            }
        }
        // Checked independently of the branch above, so a single update can fire both tripsLoaded
        // (or flagsSet) and noTrips.
        if (model.hasNoTrips()) {
            // Posted even when no noTrips callback is set.
            EventBus.getInstance().post(new TripsEmptyEvent());
            Function0<Unit> noTripsCallback = this.noTripsCallback;
            if (noTripsCallback != null) {
                noTripsCallback.invoke();
            }
        }
    }

    public final void openTrip(String recLoc, String lastName, String key) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(key, "key");
        // Uses "TRIP_PAGE" as the navigation source, and key reaches the web view as its input
        // mode.
        this.navigator.openTrip(recLoc, lastName, key, "TRIP_PAGE");
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setTripsLoadedCallback(Function0<Unit> callback) {
        this.tripsLoadedCallback = callback;
    }

    public final void setNoTripsCallback(Function0<Unit> callback) {
        this.noTripsCallback = callback;
    }

    public final void setFlagsSetCallback(Function0<Unit> callback) {
        this.flagsSetCallback = callback;
    }

    public final void register() {
        EventBus.getInstance().register(this, TripsResponseMapper.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().unregister(this);
    }
}
