/*
 * Only the adapter is declared var, so the presenter can set or replace it; the presenter, refresh
 * layout, empty view and list are read-only for it.
 */
package upcoming

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bravaren.UpcomingTripsPresenter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import trip.list.TripListAdapter

/** The upcoming-trips list as its presenter, dorrovik.UpcomingTripPresenter, reaches it. */
interface UpcomingTripView {
    val upcomingTripViewModel: UpcomingTripsPresenter
    val swipeRefreshLayout: SwipeRefreshLayout
    val upcomingTripEmptyView: EmptyView
    var upcomingTripAdapter: TripListAdapter?
    val upcomingTripRecyclerView: RecyclerView
}
