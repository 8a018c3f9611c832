/*
 * Shows a list screen whose content is driven by a DorroVikPresenter: the fragment inflates its
 * binding, exposes the container, empty view and RecyclerView through DorroVikView, and hands
 * itself to the presenter. Views and presenters are only built in onViewCreated, so onCreateView
 * must run first to store the context and binding. After that, onPause calls release and onResume
 * calls refresh on the presenter.
 */
package trip.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.DorroVikBinding
import app.interfaces.DorroVikView
import app.bravaren.PastTripsPresenter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import java.lang.ref.WeakReference
import dorrovik.DorroVikPresenter

public class DorroVikFragment : Fragment(), DorroVikView  {

  private lateinit var safeContext: Context
  private lateinit var safeFragment: Fragment
  override var listener: TripListAdapter? = null
  override lateinit var dorroVikContainer: FrameLayout
  private var binding: DorroVikBinding? = null
  override lateinit var dorroVikEmptyView: EmptyView
  override lateinit var dorroVikListView: RecyclerView
  override lateinit var dorroVikListStateHandler: PastTripsPresenter
  private var presenter: DorroVikPresenter? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // If context is null here, safeContext stays unset and building the presenter in onViewCreated
    // throws UninitializedPropertyAccessException.
    context?.let { safeContext = it }
    binding = DorroVikBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onPause() {
    super.onPause()
    presenter?.release()
  }

  override fun onResume() {
    super.onResume()
    presenter?.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    safeFragment = this
    dorroVikContainer = requireBinding().dorroVikContainerView
    dorroVikEmptyView = requireBinding().dorroVikEmptyView
    // The cast throws ClassCastException if the triplist view isn't a RecyclerView.
    dorroVikListView = requireBinding().triplist as RecyclerView
    dorroVikListStateHandler = PastTripsPresenter(WeakReference(safeFragment))
    // The view fields above are assigned first, so they are already set when the presenter
    // receives this as its view.
    presenter = DorroVikPresenter(safeContext,this,this)
    presenter?.initialize()
  }

  private fun requireBinding(): DorroVikBinding = binding!!
}
