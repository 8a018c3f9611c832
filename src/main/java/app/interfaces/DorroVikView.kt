package app.interfaces

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.bravaren.PastTripsPresenter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import trip.list.TripListAdapter
import tripview.PastTripView

/**
 * The past-trips list (DorroVikFragment) under the names the fragment keeps its views by; the
 * presenter's names (tripview.PastTripView) read the same views.
 */
interface DorroVikView : PastTripView {
    var listener: TripListAdapter?
    var dorroVikContainer: FrameLayout
    override var dorroVikEmptyView: EmptyView
    var dorroVikListView: RecyclerView
    var dorroVikListStateHandler: PastTripsPresenter

    override val dorroVikRecyclerView: RecyclerView get() = dorroVikListView
    override val tripViewModel: PastTripsPresenter get() = dorroVikListStateHandler
    override var tripListAdapter: TripListAdapter?
        get() = listener
        set(value) {
            listener = value
        }
}
