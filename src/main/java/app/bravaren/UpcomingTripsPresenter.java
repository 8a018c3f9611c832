/*
 * Drives an upcoming-trips screen. newState sorts and stores each non-empty upcoming list and
 * reports empty or non-empty through optional callbacks. A DestinationImageWorker loads
 * destination images for the held trips, and an RxJava subscription to DrawableResolver forwards
 * each emitted image map to the images callback. startListening registers for state and starts
 * image loading; stopListening unregisters, disposes the image subscription and resets hasLoaded,
 * so the two calls should alternate. Navigation, refresh and add-trip actions are posted as
 * EventBus events or handed to a TripNavigator, and showProgress and hideProgress manage one
 * LoadingDialog.
 */
package app.bravaren;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.booking2.Trip;
import app.loading.LoadingDialog;
import state.AccountHelper;

import images.DrawableResolver;

import events.AddTripEvent;
import events.FragmentNavigationEvent;
import events.LoginRequestEvent;
import events.MyTripsRequestEvent;
import events.TripRetrieveEvent;

import kotlin.Unit;

import eventbus.EventBus;

import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prefs.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import destinationimages.DestinationImageWorker;

import imageworkers.DestinationImageNetworkWorker;

import org.rekotlin.StoreSubscriber;

public final class UpcomingTripsPresenter implements StoreSubscriber<AccountHelper> {

    private final WeakReference<Fragment> fragmentRef;
    private final TripNavigator navigator;
    /**
     * Replaced only by a non-empty upcoming list from newState; it starts as an empty ArrayList.
     */
    private List<Trip> trips;
    private final DestinationImageWorker imageWorker;
    /**
     * Holds the latest image subscription so stopListening can dispose it.
     */
    private Disposable imageSubscription;
    private boolean hasLoaded;
    private Function0<Unit> onNonEmptyCallback;
    private Function0<Unit> onEmptyCallback;
    private Function1<? super Boolean, Unit> onFlagCallback;
    private Function1<? super Map<Integer, String>, Unit> onImagesCallback;
    /**
     * Created on the constructing thread, so construction needs a thread with a Looper, because
     * new Handler() throws otherwise.
     */
    private final Handler handler;
    private Context context;
    private LoadingDialog loadingDialog;

    // Bit 2 of the mask selects the network-backed image worker.
    public UpcomingTripsPresenter(WeakReference reference, DestinationImageWorker imageWorker, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 ignores the passed worker and uses a new DestinationImageNetworkWorker,
        // while mask 0 keeps the passed worker.
        this(reference, (mask & 2) != 0 ? new DestinationImageNetworkWorker() : imageWorker);
    }

    public UpcomingTripsPresenter(WeakReference<Fragment> upcomingTripFragmentRef, DestinationImageWorker destinationImageNetworkCallWorker) {
        Intrinsics.checkNotNullParameter(upcomingTripFragmentRef, "upcomingTripFragmentRef");
        Intrinsics.checkNotNullParameter(destinationImageNetworkCallWorker, "destinationImageNetworkCallWorker");
        this.fragmentRef = upcomingTripFragmentRef;
        this.imageWorker = destinationImageNetworkCallWorker;
        Fragment fragment = upcomingTripFragmentRef.get();
        // requireContext throws IllegalStateException if the fragment is not attached; a collected
        // fragment gives the navigator a reference to null.
        this.navigator = new TripNavigator(new WeakReference<>(fragment != null ? fragment.requireContext() : null));
        this.handler = new Handler();
        this.trips = new ArrayList();
        Fragment currentFragment = upcomingTripFragmentRef.get();
        if (currentFragment != null) {
            Context context = currentFragment.getContext();
            if (context != null) {
                this.context = context;
            }
        }
    }

    public final List<Trip> getTrips() {
        return this.trips;
    }

    public final void requestTripsUpdate() {
        EventBus.getInstance().post(new TripRetrieveEvent());
    }

    public final void requestAddTrip() {
        EventBus.getInstance().post(new AddTripEvent());
    }

    public final void setNonEmptyCallback(Function0<Unit> callback) {
        this.onNonEmptyCallback = callback;
    }

    public final void setEmptyCallback(Function0<Unit> callback) {
        this.onEmptyCallback = callback;
    }

    public final void setFlagCallback(Function1<? super Boolean, Unit> callback) {
        this.onFlagCallback = callback;
    }

    public final Function1<Map<Integer, String>, Unit> getImagesCallback() {
        // Narrows the stored wildcard type to a concrete Function1 so the image consumer can
        // invoke it.
        return (Function1<Map<Integer, String>, Unit>) (Function1) this.onImagesCallback;
    }

    public final void setImagesCallback(Function1<? super Map<Integer, String>, Unit> callback) {
        this.onImagesCallback = callback;
    }

    private final void loadDestinationImages() {
        DestinationImageWorker destinationImageWorker = this.imageWorker;
        List<Trip> list = this.trips;
        Context context = this.context;
        if (context == null) {
            // Throws UninitializedPropertyAccessException when the constructor found no context,
            // so image loading requires a fragment that had one at construction.
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }
        // Loads images for whatever list trips holds at this moment.
        destinationImageWorker.loadImages(list, context, this.handler);
        this.imageSubscription = DrawableResolver.INSTANCE.getImagesObservable().subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                Map<Integer, String> images = (Map<Integer, String>) value;
                Intrinsics.checkNotNullParameter(images, "it");
                // The callback is read again on each emission, so one set after startListening
                // still receives later image maps.
                Function1<Map<Integer, String>, Unit> imagesCallback = UpcomingTripsPresenter.this.getImagesCallback();
                if (imagesCallback != null) {
                    imagesCallback.invoke(images);
                }
            }
        });
    }

    public final void openTrip(String recLoc, String lastName) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        // Goes through openTripPage, so the navigation source is "TRIP_PAGE", the input mode is
        // empty, no key is sent and the REFX config check is not applied.
        this.navigator.openTripPage(recLoc, lastName);
    }

    public final void openProfile(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        EventBus.getInstance().post(new FragmentNavigationEvent("MYTRIPS", "PROFILE_CLICK", new WeakReference(activity), null, 8, null));
    }

    @Override
    public void newState(AccountHelper model) {
        Fragment fragment = this.fragmentRef.get();
        // The update is dropped when the fragment is gone or detached or the model is null.
        if (fragment != null && fragment.isAdded() && model != null) {
            List<Trip> upcomingTrips = model.getUpcomingTrips();
            Unit unit = null;
            if (upcomingTrips != null) {
                if (!upcomingTrips.isEmpty()) {
                    // The stored list is the same object that is sorted below, so trips ends up in
                    // ascending date-key order.
                    this.trips = upcomingTrips;
                    // A single trip needs no sorting.
                    if (upcomingTrips.size() > 1) {
                        CollectionsKt.sortWith(upcomingTrips, new TripDateComparator());
                    }
                    Function1 flagCallback = this.onFlagCallback;
                    if (flagCallback != null) {
                        flagCallback.invoke(false);
                    }
                    Function0 nonEmptyCallback = this.onNonEmptyCallback;
                    if (nonEmptyCallback != null) {
                        nonEmptyCallback.invoke();
                        // Marks the list as handled so the fallback below does not report empty.
                        unit = Unit.INSTANCE;
                    }
                } else {
                    Function1 flagCallback = this.onFlagCallback;
                    if (flagCallback != null) {
                        // Example: an empty list with a flag callback set reports true here once,
                        // and the fallback is skipped.
                        flagCallback.invoke(true);
                        unit = Unit.INSTANCE;
                    }
                }
            }
            // Reports the empty state whenever no callback above handled the list.
            if (unit == null) {
                Function1 flagCallback = this.onFlagCallback;
                if (flagCallback != null) {
                    flagCallback.invoke(true);
                }
            }

            model.isEmpty();
            // Independent of the upcoming list: the empty callback depends only on
            // model.isEmpty().
            if (model.isEmpty()) {
                Function0 emptyCallback = this.onEmptyCallback;
                if (emptyCallback != null) {
                    emptyCallback.invoke();
                }
            }
        }
    }

    /** The page's loader, shown while the stored boarding passes of a trip are read. */
    public final void showProgress() {
        Fragment fragment = this.fragmentRef.get();
        // Nothing is shown when the fragment is gone or has no activity, so requireActivity cannot
        // throw here.
        if (fragment != null && fragment.getActivity() != null) {
            this.loadingDialog = new LoadingDialog(fragment.requireActivity());
            this.loadingDialog.show("");
        }
    }

    public final void hideProgress() {
        if (this.loadingDialog != null) {
            // Clearing the field makes repeated hideProgress calls do nothing.
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public final void requestMyTrips() {
        EventBus.getInstance().post(new MyTripsRequestEvent());
    }

    public final void requestTripsReset() {
        EventBus.getInstance().post(new LoginRequestEvent());
    }

    public final void openUpcomingTrip(String recLoc, String lastName) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        // Unlike openTrip, this path goes through TripNavigator.openTrip with mask 4, so the key
        // is empty, the source is "TRIP_PAGE" and the REFX config check applies.
        TripNavigator.openTripWithDefaults(this.navigator, recLoc, lastName, null, "TRIP_PAGE", 4, null);

        SharedPreferences sharedPreferences = AppPreferences.INSTANCE.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("FLOW_SOURCE", "TripCardClick");
        // apply updates the preference in memory immediately and persists it asynchronously.
        editor.apply();
    }

    public final void startListening() {
        // Registration happens before image loading, and the mapper selects the AccountHelper from
        // each response via ImageBodyExtractor.
        EventBus.getInstance().register(this, ImageUpdateMapper.INSTANCE);
        loadDestinationImages();
    }

    public final void stopListening() {
        EventBus.getInstance().unregister(this);
        // dispose is called only on the last stored subscription, so each startListening should be
        // matched by stopListening before the next start.
        Disposable subscription = this.imageSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        this.hasLoaded = false;
    }
}
