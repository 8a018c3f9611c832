/*
 * Hosts the flight search form. onCreateView inflates a SearchPageBinding. onViewCreated then
 * copies each view into a field through the matching setter, builds a SearchPageController with
 * the context and this fragment, and hands it the fragment arguments. The TripDetailsView getters
 * expose those fields, and several of them return a field stored by a differently named setter.
 * Lifecycle events go to the controller through safe calls, so they do nothing until onViewCreated
 * creates it. The callbacks given to newInstance are told when the host activity is created.
 */
package searchpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.analytics4.KeyboardVisibilityDetector
import app.analytics4.PageName
import app.binding.SearchPageBinding
import app.calendar.CalendarDialogFragment
import app.callbacks.DialogCallbacks
import app.multicity.MultiCityView2
import app.routeselector.RouteSelectorView
import app.search2.SearchPagePresenter
import app.session.ScreenTracker
import app.ui.tripview.TripDetailsView
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector
import com.dalrotia.mdp.uikit.tabview.TabView
import searchcontroller.SearchPageController
import recentsearch.RecentSearchDialog
import app.loading.LoadingDialog

/**
 * Acts as the DialogCallbacks and TripDetailsView that onViewCreated passes to
 * SearchPageController, but its own DialogCallbacks methods are empty.
 */
class SearchPageFragment : Fragment(), DialogCallbacks, TripDetailsView {

    /**
     * Set only through setSearchListener, which nothing in this class calls, so getSearchListener
     * throws UninitializedPropertyAccessException until a caller sets it.
     */
    private lateinit var searchStateHandler: SearchPagePresenter
    /**
     * Callbacks from newInstance or setFragmentCallbacks, held only in memory; a fragment the
     * framework re-creates with the no-argument constructor has null here, and onActivityCreated
     * then reports nothing.
     */
    private var fragmentCallbacks: DialogCallbacks? = null
    private lateinit var cabinHolder: LinearLayout
    private lateinit var cabinTitle: TextView
    /**
     * Nullable calendar dialog set by setDataModel and returned unchanged by getDataModel; nothing
     * else in this class assigns it.
     */
    private var dataProvider: CalendarDialogFragment? = null
    private var searchNavigator: KeyboardVisibilityDetector? = null
    /**
     * Assigned in onCreateView only when a context is attached; if it stays unset, building the
     * controller in onViewCreated throws.
     */
    private lateinit var safeContext: Context
    /**
     * Loader stored by setLoader and returned by getLoader; it is null until a caller sets it.
     */
    private var presenter: LoadingDialog? = null
    private lateinit var scrollViewContainer: LinearLayout
    private lateinit var recentSearchDialog: RecentSearchDialog
    private lateinit var scrollView: NestedScrollView
    private var pageOwner: Fragment? = null
    /**
     * Null until onViewCreated builds it, so every lifecycle and result forward uses a safe call
     * and is skipped before then.
     */
    private var searchPagePresenter: SearchPageController? = null
    private lateinit var multiCityView: MultiCityView2
    private lateinit var mainContainer: RelativeLayout

    /**
     * Throws NullPointerException if called before onCreateView assigns binding, so onViewCreated
     * and onCreateView may call it only after the inflate step.
     */
    private fun requireBinding(): SearchPageBinding {
        return binding!!
    }

    override fun setPresenter(recentSearchDialog: RecentSearchDialog) {
        this.recentSearchDialog = recentSearchDialog
    }

    override fun setActionButton(searchButton: ActionButton) {
        this.searchButton = searchButton
    }

    override fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    override fun setNavigator(airportSelector: RouteSelectorView) {
        this.airportSelector = airportSelector
    }

    override fun setTripController(multiCityView: MultiCityView2) {
        this.multiCityView = multiCityView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val statusProvider = getStatusProvider()
        // Reports under the fixed tag search_page_fragment; with no callbacks registered, the call
        // is skipped.
        statusProvider?.onDialogCreated("search_page_fragment")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that arrive without an Intent never reach the controller, while the super call
        // runs in both cases.
        if (data != null) {
            searchPagePresenter?.onActivityResult(resultCode, requestCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setPrimaryToggle(toggle: ToggleView) {
        this.currencyPreferenceSwitch = toggle
    }

    override fun setPrimaryInput(primaryInput: TextInput) {
        this.corporateCodeInput = primaryInput
    }

    override fun setTitleText(titleText: TextView) {
        this.passengerTitle = titleText
    }

    override fun setTabView(tabView: TabView) {
        this.tabView = tabView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no attached context, safeContext is left unset here instead of failing, and the
        // failure surfaces later when the controller is built.
        context?.let { safeContext = it }
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = SearchPageBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun setPageHeader(pageHeader: PageHeader) {
        this.pageHeader = pageHeader
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller's onStop is tied to view destruction, not to the fragment's onStop, which
        // forwards to onPause below.
        searchPagePresenter?.onStop()
    }

    override fun setSubtitleText(subtitleText: TextView) {
        this.cabinTitle = subtitleText
    }

    override fun setOverlayFrame(overlayFrame: FrameLayout) {
        this.flexDateContainer = overlayFrame
    }

    override fun setSecondaryToggle(secondaryToggle: ToggleView) {
        this.flexibleDateSwitch = secondaryToggle
    }

    override fun setDataModel(dataModel: CalendarDialogFragment?) {
        this.dataProvider = dataModel
    }

    override fun setLoader(loader: LoadingDialog?) {
        this.presenter = loader
    }

    override fun setHeaderLayout(headerLayout: LinearLayout) {
        this.passengerHolder = headerLayout
    }

    override fun setRootLayout(rootLayout: RelativeLayout) {
        this.mainContainer = rootLayout
    }

    override fun setFieldSelector(fieldSelector: FieldSelector) {
        this.passengerSelector = fieldSelector
    }

    override fun setFooterLayout(footerLayout: LinearLayout) {
        this.scrollViewContainer = footerLayout
    }

    override fun setBottomFrame(bottomFrame: FrameLayout) {
        this.currencyPrefContainer = bottomFrame
    }

    override fun setMilesFieldSelector(milesFieldSelector: MilesFieldSelector) {
        this.milesAndCashSelector = milesFieldSelector
    }

    override fun setSpinnerLayout(spinnerLayout: LinearLayout) {
        this.cabinHolder = spinnerLayout
    }

    override fun setContentLayout(contentLayout: LinearLayout) {
        this.selectorContainer = contentLayout
    }

    override fun setSearchListener(searchListener: SearchPagePresenter) {
        this.searchStateHandler = searchListener
    }

    override fun setTitleView(titleView: TextView) {
        this.paymentsTitle = titleView
    }

    override fun setTopLayout(layout: LinearLayout) {
        this.paymentsHolder = layout
    }

    override fun setPaymentsFieldSelector(paymentsFieldSelector: PaymentsFieldSelector) {
        this.paymentsSelector = paymentsFieldSelector
    }

    override fun setHintText(hintText: TextView) {
        this.milesAndCashTitle = hintText
    }

    override fun setPrimaryFieldSelector(primarySelector: FieldSelector) {
        this.cabinSelector = primarySelector
    }

    override fun setBodyLayout(bodyLayout: LinearLayout) {
        this.milesAndCashHolder = bodyLayout
    }

    override fun setSecondaryInput(input: TextInput) {
        this.promoCodeInput = input
    }

    override fun setDateSelector(dateSelector: DateSelector) {
        this.dateSelector = dateSelector
    }

    override fun setFormListener(listener: KeyboardVisibilityDetector?) {
        this.searchNavigator = listener
    }

    fun setFragmentCallbacks(callbacks: DialogCallbacks?) {
        this.fragmentCallbacks = callbacks
    }

    /**
     * Dialog events that reach this fragment are ignored; only fragmentCallbacks receives the
     * created event, sent from onActivityCreated.
     */
    override fun onDialogCreated(tag: String) {
    }

    override fun onDialogReady(tag: String) {
    }

    override fun onResume() {
        super.onResume()
        // resetInitialLoad runs on every resume, not just the first, and the screen is tracked
        // each time with the BOOK_FLIGHT_PAGE label and this class's simple name.
        searchPagePresenter?.resetInitialLoad()
        val pageName = PageName.BOOK_FLIGHT_PAGE.label
        ScreenTracker.trackScreen(pageName, this::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        // The controller's onResume runs on each fragment start, and its onPause on each stop, so
        // it is paired with visibility rather than focus.
        searchPagePresenter?.onResume()
    }

    override fun onStop() {
        super.onStop()
        searchPagePresenter?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageOwner = this
        // Every view field is assigned before the controller exists, so any getter it calls from
        // its constructor or onCreate finds an initialized field instead of throwing.
        setRootLayout(requireBinding().mainContainer)
        setPageHeader(requireBinding().pageHeader)
        setTabView(requireBinding().tabView)
        setTitleText(requireBinding().passengerTitle)
        setSubtitleText(requireBinding().cabinTitle)
        setNavigator(requireBinding().airportSelector)
        setDateSelector(requireBinding().dateSelector)
        setFieldSelector(requireBinding().passengerSelector)
        setPrimaryFieldSelector(requireBinding().cabinSelector)
        setSecondaryToggle(requireBinding().flexSwitch)
        setPrimaryToggle(requireBinding().currencySwitch)
        setActionButton(requireBinding().searchButton)
        setSpinnerLayout(requireBinding().cabinHolder)
        setHintText(requireBinding().milesAndCashTitle)
        setBodyLayout(requireBinding().milesAndCashHolder)
        setMilesFieldSelector(requireBinding().milesAndCashSelector)
        setTopLayout(requireBinding().paymentsHolder)
        setPaymentsFieldSelector(requireBinding().paymentsSelector)
        setTitleView(requireBinding().paymentTitle)
        setPrimaryInput(requireBinding().corporateCodeInput)
        setSecondaryInput(requireBinding().promoCodeInput)
        setScrollView(requireBinding().scrollView)
        setFooterLayout(requireBinding().scrollViewContainer)
        setContentLayout(requireBinding().selectorContainer)
        setHeaderLayout(requireBinding().passengerHolder)
        setOverlayFrame(requireBinding().flexDateContainer)
        setBottomFrame(requireBinding().currencyPrefContainer)
        setTripController(requireBinding().multiCityView)
        // The fragment fills two of the constructor's parameters, and onCreate then receives the
        // fragment arguments, which are null when none were set.
        searchPagePresenter = SearchPageController(safeContext, this, this)
        searchPagePresenter?.onCreate(arguments)
    }

    /**
     * Null until onCreateView inflates the layout; requireBinding dereferences it.
     */
    private var binding: SearchPageBinding? = null

    override fun getMilesFieldSelector(): MilesFieldSelector {
        return milesAndCashSelector
    }

    /**
     * Currency switch stored by setPrimaryToggle from currencySwitch; getSecondaryToggle returns
     * it.
     */
    private lateinit var currencyPreferenceSwitch: ToggleView

    /**
     * Returns flexibleDateSwitch, the flexSwitch view stored by setSecondaryToggle, while
     * getSecondaryToggle returns the currency switch.
     */
    override fun getPrimaryToggle(): ToggleView {
        return flexibleDateSwitch
    }

    private lateinit var searchButton: ActionButton

    override fun getActionButton(): ActionButton {
        return searchButton
    }

    override fun getFieldSelector(): FieldSelector {
        return passengerSelector
    }

    private lateinit var milesAndCashHolder: LinearLayout

    /**
     * Returns the miles-and-cash holder stored by setBodyLayout, not the passengerHolder that
     * setHeaderLayout stores.
     */
    override fun getHeaderLayout(): LinearLayout {
        return milesAndCashHolder
    }

    override fun getSecondaryFieldSelector(): FieldSelector {
        return cabinSelector
    }

    private lateinit var corporateCodeInput: TextInput

    override fun getTextInput(): TextInput {
        return corporateCodeInput
    }

    private lateinit var dateSelector: DateSelector

    override fun getDateSelector(): DateSelector {
        return dateSelector
    }

    override fun getSecondaryToggle(): ToggleView {
        return currencyPreferenceSwitch
    }

    private lateinit var promoCodeInput: TextInput

    override fun getSecondaryInput(): TextInput {
        return promoCodeInput
    }

    private lateinit var airportSelector: RouteSelectorView

    override fun getNavigator(): RouteSelectorView {
        return airportSelector
    }

    private lateinit var paymentsSelector: PaymentsFieldSelector

    override fun getPaymentsFieldSelector(): PaymentsFieldSelector {
        return paymentsSelector
    }

    override fun getTripController(): MultiCityView2 {
        return multiCityView
    }

    /**
     * Returns the payments holder stored by setTopLayout, not the layout passed to
     * setFooterLayout.
     */
    override fun getFooterLayout(): LinearLayout {
        return paymentsHolder
    }

    private lateinit var flexDateContainer: FrameLayout

    /**
     * Returns the flex-date container stored by setOverlayFrame; the frame passed to
     * setBottomFrame comes back through getContentFrame instead.
     */
    override fun getBottomFrame(): FrameLayout {
        return flexDateContainer
    }

    override fun getDataModel(): CalendarDialogFragment? {
        return dataProvider
    }

    /**
     * Throws until setPresenter has been called, because onViewCreated never assigns
     * recentSearchDialog.
     */
    override fun getPresenter(): RecentSearchDialog {
        return recentSearchDialog
    }

    override fun getLoader(): LoadingDialog? {
        return presenter
    }

    private lateinit var pageHeader: PageHeader

    override fun getPageHeader(): PageHeader {
        return pageHeader
    }

    override fun getContentFrame(): FrameLayout {
        return currencyPrefContainer
    }

    override fun getStatusProvider(): DialogCallbacks? {
        return fragmentCallbacks
    }

    override fun getRootLayout(): RelativeLayout {
        return mainContainer
    }

    /**
     * Returns the cabin holder stored by setSpinnerLayout, not the layout passed to
     * setContentLayout.
     */
    override fun getContentLayout(): LinearLayout {
        return cabinHolder
    }

    override fun getScrollView(): NestedScrollView {
        return scrollView
    }

    override fun getFormListener(): KeyboardVisibilityDetector? {
        return searchNavigator
    }

    private lateinit var passengerTitle: TextView

    override fun getTitleText(): TextView {
        return passengerTitle
    }

    override fun getSubtitleText(): TextView {
        return cabinTitle
    }

    /**
     * Returns the payments title stored by setTitleView; the miles-and-cash title from setHintText
     * comes back through getCaptionText.
     */
    override fun getHintText(): TextView {
        return paymentsTitle
    }

    override fun getSearchListener(): SearchPagePresenter {
        return searchStateHandler
    }

    override fun getCaptionText(): TextView {
        return milesAndCashTitle
    }

    override fun getTabView(): TabView {
        return tabView
    }

    /**
     * Each of these views is assigned in onViewCreated, so reading one through a getter before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var tabView: TabView
    private lateinit var passengerSelector: FieldSelector
    private lateinit var flexibleDateSwitch: ToggleView
    private lateinit var cabinSelector: FieldSelector
    private lateinit var passengerHolder: LinearLayout
    private lateinit var milesAndCashTitle: TextView
    private lateinit var currencyPrefContainer: FrameLayout
    private lateinit var paymentsHolder: LinearLayout
    private lateinit var selectorContainer: LinearLayout
    private lateinit var paymentsTitle: TextView

    companion object {
        // Creates the fragment wired to the callbacks it reports to.
        fun newInstance(fragmentCallbacks: DialogCallbacks): SearchPageFragment {
            // apply sets the callbacks on the new instance before it is returned, so they are in
            // place by the time onActivityCreated reports.
            return SearchPageFragment().apply { setFragmentCallbacks(fragmentCallbacks) }
        }
    }

    /**
     * Assigned in onViewCreated through setMilesFieldSelector and returned by
     * getMilesFieldSelector, which throws if read earlier.
     */
    private lateinit var milesAndCashSelector: MilesFieldSelector
}
