/*
 * Hosts a page with a header and a tab view pager, wires them into TripView and hands lifecycle
 * events to a TripPresenter. The companion create attaches a DialogCallbacks navigator, which is
 * told when the fragment is created and again when its views and presenter are ready. The
 * DISPLAY_BACK argument read in onCreateView is passed to the presenter's setup in onViewCreated,
 * and pause and resume are forwarded to the presenter.
 */
package trip.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.analytics4.PageName
import app.binding.PageWithTabsBinding
import app.callbacks.DialogCallbacks
import app.interfaces.TripView
import app.loading.LoadingDialog
import app.session.ScreenTracker
import app.style.applyTextStyle
import app.trip3.TripActionListener
import app.bravaren.TripsPresenter
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager
import java.lang.ref.WeakReference
import dorrovik.TripPresenter

/**
 * This class relies on the TripView, to define its view events.
 * Also, defines Fragments lifecycle flow.
 */
class TripFragment : Fragment(), TripView {

  private lateinit var safeFragment: Fragment
  override var headerListener: LoadingDialog? = null
  override lateinit var container: LinearLayout
  override lateinit var tripPageHeader: PageHeader
  override lateinit var tripPageViewPager: TabViewPager
  private lateinit var safeContext: Context
  private var binding: PageWithTabsBinding? = null
  private var navigator: DialogCallbacks? = null
  private var displayBack = false
  private val tag = "TRIP_FRAGMENT"
  override lateinit var tripListStateHandler: TripsPresenter
  private var presenter: TripPresenter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // navigator is only set through create, so a TripFragment built any other way skips both
    // dialog callbacks.
    navigator?.onDialogCreated(tag)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    context?.let { safeContext = it }
    // Defaults to false when there are no arguments or the key is absent.
    displayBack = arguments?.getBoolean("DISPLAY_BACK") ?: false
    binding =
      PageWithTabsBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onStart() {
    super.onStart()
    ScreenTracker.trackScreen(PageName.MY_TRIP_PAGE.label, this.javaClass.simpleName)
  }

  override fun onPause() {
    super.onPause()
    presenter?.pause()
  }

  override fun onResume() {
    super.onResume()
    presenter?.resume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    safeFragment = this
    tripPageHeader = requireBinding().header
    tripPageViewPager = requireBinding().pager
    container = requireBinding().contentLayout
    tripListStateHandler = TripsPresenter(WeakReference(safeFragment))
    // Must follow the header assignment, since setupHeader reads the lateinit tripPageHeader.
    setupHeader()
    presenter = TripPresenter(safeContext, this, this).apply { setup(displayBack) }
    // Sent last, after the presenter has been set up with displayBack.
    navigator?.onDialogReady(tag)
  }

  private fun requireBinding(): PageWithTabsBinding = binding!!

  private fun setupHeader() {
    tripPageHeader.pageHeaderText.applyTextStyle("headerText", context)
  }

  companion object {
    fun create(callback: DialogCallbacks) =
      TripFragment().setNavigator(callback)

    /**
     * Declared in the companion so it can write the private navigator field, and it returns the
     * same instance so create can hand it back directly.
     */
    private fun TripFragment.setNavigator(callback: DialogCallbacks): TripFragment {
      navigator = callback
      return this
    }
  }
}
