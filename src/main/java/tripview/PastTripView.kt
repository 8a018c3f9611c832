package tripview

import androidx.recyclerview.widget.RecyclerView
import app.bravaren.PastTripsPresenter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import trip.list.TripListAdapter

/** The past-trips list as its presenter, dorrovik.DorroVikPresenter, reaches it. */
interface PastTripView {
    val dorroVikEmptyView: EmptyView
    val dorroVikRecyclerView: RecyclerView
    var tripListAdapter: TripListAdapter?
    val tripViewModel: PastTripsPresenter
}
