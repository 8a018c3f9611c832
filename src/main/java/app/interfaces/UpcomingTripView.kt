package app.interfaces

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bravaren.UpcomingTripsPresenter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import trip.list.TripListAdapter

/**
 * The upcoming-trips list (UpcomingTripFragment) under the names the fragment keeps its views by;
 * the presenter's names (upcoming.UpcomingTripView) read the same views.
 */
interface UpcomingTripView : upcoming.UpcomingTripView {
    var listener: TripListAdapter?
    var upcomingContainer: LinearLayout
    override var upcomingTripEmptyView: EmptyView
    var upcomingTripListView: RecyclerView
    var upcomingTripListStateHandler: UpcomingTripsPresenter
    override var swipeRefreshLayout: SwipeRefreshLayout

    override val upcomingTripViewModel: UpcomingTripsPresenter get() = upcomingTripListStateHandler
    override val upcomingTripRecyclerView: RecyclerView get() = upcomingTripListView
    override var upcomingTripAdapter: TripListAdapter?
        get() = listener
        set(value) {
            listener = value
        }
}
