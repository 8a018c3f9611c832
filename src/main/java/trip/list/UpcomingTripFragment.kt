/*
 * Shows a swipe-to-refresh list of upcoming trips and exposes its container, empty view,
 * RecyclerView and refresh layout through UpcomingTripView. onCreateView stores the context and
 * host activity, and onViewCreated then passes them, with the fragment itself, to an
 * UpcomingTripPresenter before calling its setup. onPause calls requestBravaRen and onResume calls
 * resetTripList on that presenter.
 */
package trip.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RefreshListBinding
import app.interfaces.UpcomingTripView
import app.bravaren.UpcomingTripsPresenter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import java.lang.ref.WeakReference
import dorrovik.UpcomingTripPresenter
import imageworkers.DestinationImageNetworkWorker

public class UpcomingTripFragment : Fragment(), UpcomingTripView {

  private lateinit var safeContext: Context
  private lateinit var safeFragment: Fragment
  override var listener: TripListAdapter? = null
  override lateinit var upcomingContainer: LinearLayout
  private var binding: RefreshListBinding? = null
  override lateinit var upcomingTripEmptyView: EmptyView
  override lateinit var upcomingTripListView: RecyclerView
  override lateinit var upcomingTripListStateHandler: UpcomingTripsPresenter
  private var presenter: UpcomingTripPresenter? = null
  private lateinit var safeActivity: AppCompatActivity
  override lateinit var swipeRefreshLayout: SwipeRefreshLayout

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    context?.let { safeContext = it }
    // Throws ClassCastException if the host activity isn't an AppCompatActivity, and if there is
    // no activity, safeActivity stays unset and onViewCreated fails when it reads it.
    activity?.let { safeActivity = it as AppCompatActivity }
    binding = RefreshListBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onPause() {
    super.onPause()
    presenter?.requestBravaRen()
  }

  override fun onResume() {
    super.onResume()
    presenter?.resetTripList()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    safeFragment = this
    upcomingContainer = requireBinding().contentLayout
    upcomingTripEmptyView = requireBinding().emptyView
    upcomingTripListView = requireBinding().recyclerView as RecyclerView
    swipeRefreshLayout = requireBinding().refreshLayout
    // The list state handler holds the fragment only through a WeakReference and gets a new
    // DestinationImageNetworkWorker each time the view is created.
    upcomingTripListStateHandler = UpcomingTripsPresenter(WeakReference(safeFragment), DestinationImageNetworkWorker())
    // All view fields above are assigned first, so they are set before the presenter receives this
    // as its view.
    presenter = UpcomingTripPresenter(safeContext, this, this, safeActivity)
    presenter?.setup()
  }

  private fun requireBinding(): RefreshListBinding = binding!!
}
