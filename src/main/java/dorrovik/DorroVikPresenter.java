/*
 * Drives a past-trips screen: it pushes the view model's trips into a RecyclerView adapter,
 * switches between the list and an empty-state panel, and answers actions raised from that list.
 * initialize (through registerCallbacks) wires the view model so that loaded trips call
 * displayDorroVikList and empty-state reports call toggleEmptyView. The context and fragment are
 * held only weakly, so the display and toast steps are skipped once the context is gone. refresh
 * registers with the view model again and release unregisters. Selection, dismissal and most
 * button events go to the shared NoOpTripActionListener instance, while index changes and refund
 * buttons open trip details unless a flown trip in REFX mode only shows a notice.
 */
package dorrovik;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import toast.ToastUtils;

import app.util.ContextUtilsKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import app.config2.AppDataStore;

import app.trips.TripFragmentNames;

import tripview.PastTripView;

import app.trip3.NoOpTripActionListener;
import app.trip3.TripActionListener;
import app.trip3.TripButtonType;

import trip.list.TripListAdapter;

import app.ids.LayoutIds;

import app.booking2.Trip;

public class DorroVikPresenter implements TripActionListener {

    /**
     * Shared singleton that receives every action event this presenter does not handle itself.
     */
    private final NoOpTripActionListener actions;
    /**
     * Held weakly so the presenter does not keep the screen's context alive; every get() here is
     * null-checked before use.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<Fragment> fragmentRef;
    /**
     * Supplies the adapter slot, the RecyclerView, the empty-state panel and the trip view model
     * that all methods work through.
     */
    private final PastTripView view;


    public DorroVikPresenter(Context context, Fragment fragment, PastTripView dorroVikFragmentInterface) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(dorroVikFragmentInterface, "dorroVikFragmentInterface");

        this.view = dorroVikFragmentInterface;
        this.actions = NoOpTripActionListener.INSTANCE;
        this.contextRef = new WeakReference<>(context);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public final void showTripList() {
        // Exactly one of the empty view and the list is shown at a time.
        this.view.getDorroVikEmptyView().setVisibility(View.GONE);
        this.view.getDorroVikRecyclerView().setVisibility(View.VISIBLE);
    }

    /**
     * The list is hidden before the panel is shown, and the heading, body text and icon are set
     * again on every call from AppDataStore labels and LayoutIds.
     */
    public final void showEmptyView() {
        this.view.getDorroVikRecyclerView().setVisibility(View.GONE);
        this.view.getDorroVikEmptyView().setVisibility(View.VISIBLE);
        TextView emptyHeadingText = this.view.getDorroVikEmptyView().getEmptyHeadingText();
        AppDataStore.Companion companion = AppDataStore.shared;
        emptyHeadingText.setText(companion.getLabel("tx_merciapps_no_trips_avail"));
        this.view.getDorroVikEmptyView().getEmptyContentText().setText(companion.getLabel("tx_merciapps_add_trips_msg"));
        ImageView emptyIcon = this.view.getDorroVikEmptyView().getEmptyIcon();
        Context iconContext = this.view.getDorroVikEmptyView().getEmptyIcon().getContext();
        Intrinsics.checkNotNullExpressionValue(iconContext, "dorroVikEmptyView.emptyIcon.context");
        // The drawable is resolved with the icon's own context, so this step does not depend on
        // contextRef.
        emptyIcon.setImageDrawable(ContextUtilsKt.getDrawable(iconContext, LayoutIds.emptyTripsIcon));
    }

    /**
     * Reached through ToggleEmptyViewRef when the view model reports on its list: true shows the
     * empty panel, false shows the list.
     */
    public final void toggleEmptyView(boolean emptyList) {
        if (emptyList) {
            showEmptyView();
        } else {
            showTripList();
        }
    }

    /**
     * Does nothing if the context has been collected. The first call creates the adapter with the
     * current trips and this presenter as its action listener; later calls hand the new trips to
     * the existing adapter and notify it of a full data change.
     */
    public final void displayDorroVikList() {
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.view.getTripListAdapter() == null) {
                this.view.setTripListAdapter(new TripListAdapter(this.view.getTripViewModel().getTrips(), context, this, TripFragmentNames.INSTANCE.getDorroVikFragment()));
            } else {
                TripListAdapter currentAdapter = this.view.getTripListAdapter();
                if (currentAdapter != null) {
                    currentAdapter.setTrips(this.view.getTripViewModel().getTrips());
                }
                RecyclerView.Adapter listAdapter = this.view.getTripListAdapter();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
            // The layout manager and adapter are set on every call, which also attaches an adapter
            // that was just created.
            this.view.getDorroVikRecyclerView().setLayoutManager(new LinearLayoutManager(context));
            this.view.getDorroVikRecyclerView().setAdapter(this.view.getTripListAdapter());
            TripListAdapter shownAdapter = this.view.getTripListAdapter();
            if (shownAdapter != null) {
                // Destination images are requested only after the adapter is attached to the
                // RecyclerView.
                shownAdapter.requestDestinationImages();
            }
        }
    }

    /**
     * Undoes the register call that refresh makes on the view model.
     */
    public void release() {
        this.view.getTripViewModel().unregister();
    }

    /**
     * Registers the view model again, then asks any existing adapter to dismiss its delete dialog.
     */
    public void refresh() {
        this.view.getTripViewModel().register();
        TripListAdapter currentAdapter = this.view.getTripListAdapter();
        if (currentAdapter != null) {
            currentAdapter.dismissDeleteDialog();
        }
    }

    /**
     * Trips-loaded events call displayDorroVikList, and empty-state events call toggleEmptyView,
     * on this presenter.
     */
    public void registerCallbacks() {
        // Each call builds new callback objects bound to this presenter.
        this.view.getTripViewModel().setSuccessCallback(new DisplayTripListRef(this));
        this.view.getTripViewModel().setEmptyCallback(new ToggleEmptyViewRef(this));
    }

    public void initialize() {

        registerCallbacks();
    }

    /**
     * Passed on unchanged to the shared action listener, as are dismissal and the bound, action
     * and clicked button events below.
     */
    @Override
    public void onTripSelected(Trip tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        this.actions.onTripSelected(tripObject);
    }



    @Override
    public void onTripIndexChanged(Trip tripObject, int index) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        // Flown trips of type REFX only show a notice instead of opening.
        if (tripObject.hasFlownSegments()) {
            AppDataStore.Companion companion = AppDataStore.shared;
            // Upper-casing the trip-type parameter makes the match case-insensitive: refx, Refx
            // and REFX all take the notice branch.
            String paramUpperCase = companion.getParameter("getTripType").toUpperCase();
            Intrinsics.checkNotNullExpressionValue(paramUpperCase, "this as java.lang.String).toUpperCase()");
            if (Intrinsics.areEqual(paramUpperCase, "REFX")) {
                Context context = this.contextRef.get();
                if (context != null) {
                    ToastUtils.makeToast(context, companion.getLabel("tx_merci_text_air_flown")).show();
                    return;
                }
                // Without a context the toast is skipped, but the trip is still not opened.
                return;
            }
        }
        // Reached for any trip without flown segments, or with them when the trip type is not
        // REFX.
        view.getTripViewModel().openTripDetails(String.valueOf(tripObject.getTripId()), String.valueOf(tripObject.getTripKey()));
    }

    @Override
    public void onTripDismissed(Trip tripObject) {

        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        this.actions.onTripDismissed(tripObject);
    }

    @Override
    public void onTripButtonAction(Trip tripObject, TripButtonType tripButtonType, int index) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        this.actions.onTripButtonAction(tripObject, tripButtonType, index);
    }

    /**
     * Only the refund button type does anything here; other types are ignored. Example: a refund
     * button on a trip with flown segments while getTripType is refx shows the flown notice and
     * returns, while the same button on a trip with no flown segments opens its details.
     */
    @Override
    public void onTripButtonDisplayed(Trip tripObject, TripButtonType tripButtonType, int index) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        if (tripButtonType instanceof TripButtonType.RefundButtonType) {
            if (tripObject.hasFlownSegments()) {
                AppDataStore.Companion companion = AppDataStore.shared;
                String paramUpperCase = companion.getParameter("getTripType").toUpperCase();
                Intrinsics.checkNotNullExpressionValue(paramUpperCase, "this as java.lang.String).toUpperCase()");
                if (Intrinsics.areEqual(paramUpperCase, "REFX")) {
                    Context context = this.contextRef.get();
                    if (context != null) {
                        ToastUtils.makeToast(context, companion.getLabel("tx_merci_text_air_flown")).show();
                        return;
                    }
                    return;
                }
            }
            view.getTripViewModel().openTripDetails(String.valueOf(tripObject.getTripId()), String.valueOf(tripObject.getTripKey()));
        }
    }
    @Override
    public void onTripButtonBound(Trip tripObject, TripButtonType tripButtonType) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        this.actions.onTripButtonBound(tripObject, tripButtonType);
    }

    @Override
    public void onTripButtonClicked(Trip tripObject, TripButtonType tripButtonType, int index) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        this.actions.onTripButtonClicked(tripObject, tripButtonType, index);
    }

}
