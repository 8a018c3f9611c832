/*
 * Shows the boarding pass screen: a page header over a view pager that holds either an Upcoming
 * and Past tab pair or, when flight ids arrive in the arguments, only the upcoming list.
 * onCreateView reads the arguments into intermediatePasses and the flags, onViewCreated builds the
 * header and pager, and onStart and onStop start and stop BoardingPassService and hand it those
 * passes. scheduleTabSelection and cancelTabSelection share tabsLoaded and tabSelectionPending, so
 * a reset can be scheduled only after populateTabs has run, and a cancel only clears the tab view
 * after a reset was scheduled.
 */
package app.boardingpass2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics4.PageName
import app.binding.FragmentBoardingPassBinding
import app.boardingpassservice.BoardingPassService
import app.callbacks.DialogCallbacks
import app.config2.AppDataStore
import eventbus.EventBus
import app.booking.SearchData
import app.flight.FlightId
import app.ids.LayoutIds
import app.loading.LoadingDialog
import app.session.ActivityRestarter
import app.session.ScreenTracker
import app.style.applyTextStyle
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import java.lang.ref.WeakReference

class BoardingPassFragment : Fragment() {

    companion object Factory {

        /**
         * Callbacks are kept in a plain field, not in the arguments, so a fragment re-created by
         * the framework from its no-argument constructor has null callbacks and skips both dialog
         * notifications.
         */
        fun create(fragmentCallbacks: DialogCallbacks): BoardingPassFragment {
            val fragment = BoardingPassFragment()
            fragment.fragmentCallbacks = fragmentCallbacks
            return fragment
        }
    }

    lateinit var pageHeader: PageHeader
    private var tabAdapter: LoadingDialog? = null
    private var fragmentCallbacks: DialogCallbacks? = null
    private var showBackButton = false

    private lateinit var safeActivity: AppCompatActivity

    /**
     * Set only when the arguments carry the intermediate key; it picks the single list over the
     * tabs and is passed on to loadPasses.
     */
    private var hasIntermediatePasses = false
    private var tabSelectionPending = false
    /**
     * True only between populateTabs and the next scheduleTabSelection, which turns it back off so
     * repeated calls post just one reset.
     */
    private var tabsLoaded = false

    private var binding: FragmentBoardingPassBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, which includes calls to the two
     * public tab methods made while no view exists.
     */
    private val requireBinding get() = binding!!

    /**
     * Built once per fragment instance, before any lifecycle callback, and reused across every
     * start and stop.
     */
    private val boardingPassService = BoardingPassService(WeakReference(this))
    private var intermediatePasses: ArrayList<FlightId> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentCallbacks?.onDialogCreated("BOARDING_PASS_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val args = arguments
        // The double-bang throws if the key is present but maps to null, and a SearchData(false)
        // event is posted every time a view is created with this key.
        if (args != null && args.containsKey("boardingPassIntermediateData")) {
            @Suppress("DEPRECATION")
            intermediatePasses = args.getParcelableArrayList("boardingPassIntermediateData")!!

            hasIntermediatePasses = true
            EventBus.getDefault().post(SearchData(false))

        }

        activity?.let {
            safeActivity = it as AppCompatActivity
        }

        // Missing arguments or a missing key both mean no back arrow.
        showBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false
        binding = FragmentBoardingPassBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed views.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(PageName.BOARDING_PASS_PAGE.label, javaClass.simpleName)

    }
    override fun onStart() {
        super.onStart()
        boardingPassService.start()
        // Runs on every start, so passes are handed to the service again each time the screen
        // returns; without arguments it gets an empty list and false.
        boardingPassService.loadPasses(intermediatePasses, hasIntermediatePasses)
    }

    override fun onStop() {
        super.onStop()
        boardingPassService.stop()
        // Runs while the binding still exists, since onStop comes before onDestroyView.
        cancelTabSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an empty cache the activity is restarted and the header, pager, tabAdapter and
        // onDialogReady are all skipped, yet onStart still calls loadPasses.
        if (AppDataStore.isCacheEmpty()) {
            ActivityRestarter.restart(safeActivity)
            return
        }

        setUpHeader()
        if (hasIntermediatePasses) populateUpcomingOnly() else populateTabs()

        tabAdapter = LoadingDialog(requireActivity())
        fragmentCallbacks?.onDialogReady("BOARDING_PASS_FRAGMENT")
    }

    /** Passes handed in as arguments: only the upcoming list, without tab labels. */
    private fun populateUpcomingOnly() {
        // One page, no labels and showTabs false, so tabsLoaded stays false and
        // scheduleTabSelection has no effect in this mode.
        requireBinding.boardingPassViewPager.setupTabs(
            childFragmentManager,
            arrayListOf(UpcomingBoardingPassFragment()),
            arrayListOf(),
            showTabs = false
        )
    }

    /** Upcoming + Past tabs. */
    private fun populateTabs() {
        val fragmentsList = arrayListOf<Fragment>(
            UpcomingBoardingPassFragment(),
            PastBoardingPassFragment()
        )
        // Labels pair with the pages by index: 0 is Upcoming, 1 is Past.
        requireBinding.boardingPassViewPager.setupTabs(
            childFragmentManager,
            fragmentsList,
            arrayListOf(
                AppDataStore.getLabel("tx_merci_upcoming_trips"),
                AppDataStore.getLabel("tx_merciapps_past_trips")
            )
        )
        tabsLoaded = true
    }

    /** Back arrow if requested, header title. */
    private fun setUpHeader() {
        pageHeader = requireBinding.boardingPassHeader
        pageHeader.pageHeaderText.setText(AppDataStore.getLabel("tx_merciapps_label_boarding_passes"))

        pageHeader.pageHeaderText.applyTextStyle("headerText", pageHeader.context)

        if (showBackButton) {
            pageHeader.pageHeaderIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(ContextCompat.getDrawable(context, LayoutIds.backArrow))
                // Uses activity?, so a click after detaching does nothing.
                setOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    /** Only once the tabs are loaded: resets the tab view on its next frame. */
    fun scheduleTabSelection() {
        if (!tabsLoaded) return
        tabSelectionPending = true
        tabsLoaded = false
        // The cast throws if the pager's tabView is not a TabView.
        val tv = requireBinding.boardingPassViewPager.tabView as TabView
        // Example: after populateTabs, the first call posts resetTabs and marks it pending; a
        // second call returns at the first check until populateTabs runs again.
        tv.post { tv.resetTabs() }
    }

    /** Clears the tab view if a reset was scheduled. */
    fun cancelTabSelection() {
        if (!tabSelectionPending) return
        val tv = requireBinding.boardingPassViewPager.tabView as TabView
        // Posted to the same view queue as the reset, so a reset still waiting runs first and is
        // then cleared; the flag is reset so later stops post nothing.
        tv.post { tv.clearTabs() }
        tabSelectionPending = false
    }
}
