package dorrovik

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.config2.AppDataStore
import app.ids.LayoutIds
import app.interfaces.TripView
import app.trip2.TripDatabase
import elletor.ElleTorFragment
import eventbus.EventBus
import events.AddTripEvent
import events.TripsLoadedEvent
import trip.list.DorroVikFragment
import trip.list.UpcomingTripFragment

/**
 * The my-trips page: its header, the upcoming and past trip tabs, and, while the page shows, the
 * stored trips (posted to the app state, which both tabs follow) and the add-trip dialog that the
 * upcoming tab asks for (AddTripEvent). The dialog's booking is opened through the page's
 * TripsPresenter, which retrieves and stores it.
 */
class TripPresenter(private val context: Context, private val fragment: Fragment, private val view: TripView) {

    fun setup(displayBack: Boolean) {
        view.tripPageHeader.pageHeaderText.text = AppDataStore.getLabel("tx_merciapps_my_trips")
        if (displayBack) {
            view.tripPageHeader.pageHeaderIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(ContextCompat.getDrawable(context, LayoutIds.backArrow))
                setOnClickListener { fragment.activity?.onBackPressed() }
            }
        }
        view.tripPageViewPager.setupTabs(
            fragment.childFragmentManager,
            listOf(UpcomingTripFragment(), DorroVikFragment()),
            listOf(AppDataStore.getLabel("tx_merci_upcoming_trips"), AppDataStore.getLabel("tx_merciapps_past_trips"))
        )
    }

    fun resume() {
        view.tripListStateHandler.register()
        EventBus.getInstance().register(this)
        TripDatabase.fetchAll(false) { stored, store ->
            EventBus.getInstance().post(TripsLoadedEvent(if (stored) TripDatabase.parseTrips(store!!) else emptyList()))
        }
    }

    fun pause() {
        EventBus.getInstance().unregister(this)
        view.tripListStateHandler.unregister()
    }

    /** The upcoming tab's Add trip: the dialog, whose booking type is the retrieve key. */
    fun onEvent(event: AddTripEvent) {
        if (!fragment.isAdded) return
        val dialog = ElleTorFragment()
        dialog.requestParams = { bookingType, bookingRef, lastName ->
            view.tripListStateHandler.openTrip(bookingRef, lastName, bookingType)
        }
        dialog.show(fragment.childFragmentManager, "ADD_TRIP")
    }
}
