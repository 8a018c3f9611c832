package actions

import androidx.collection.ArrayMap
import app.booking.DalvoTecType
import app.booking.MilesAndCashItem
import app.booking.PaxObject
import app.booking.PaymentObject
import app.booking.SearchData
import app.booking.TabViewObject
import app.model2.MilesDataObject
import app.model2.ProfileData
import app.state.Panel
import org.rekotlin.Action
import viewdata.ViewData

// Store actions, dispatched (or posted) on eventbus.EventBus and folded into the app state by the
// mergers in merge/.

// Search page (SearchState, RecentSearchListState)

class SearchDataSetEvent(val searchData: SearchData) : Action

class SearchDataUpdateEvent(val searchData: SearchData) : Action

class LoadingFlagEvent(val isLoading: Boolean) : Action

class SearchStartEvent : Action

class TriggerSearchEvent(val shouldUpdate: Boolean) : Action

class ResetEvent : Action

class ResetSearchEvent : Action

class ClearAllDataEvent : Action

class ClearFlowEvent : Action

class DefaultEvent : Action

class DepartureArrivalEvent(val departureCode: String, val arrivalCode: String) : Action

class SearchRouteEvent(val departureCode: String, val arrivalCode: String) : Action

/** Multi-city: the route of the segment at [index]. */
class SegmentRouteEvent(val index: Int, val departureCode: String, val arrivalCode: String) : Action

/** Multi-city: the departure of the segment at [position]. */
class DepartureUpdateEvent(val departureCode: String, val position: Int) : Action

/** Multi-city: the arrival of the segment at [position]. */
class ArrivalUpdateEvent(val arrivalCode: String, val position: Int) : Action

class AirportSelectedEvent(val airportCode: String) : Action

/** The cabin selection that goes with the chosen airport. */
class AirportIndexEvent(val airportCode: String, val selectedIndex: Int) : Action

class SelectedIndexEvent(val index: Int) : Action

class TabViewEvent(val tabViewObject: TabViewObject) : Action

class DefaultDateEvent(val salesDateFrom: Long, val salesDateTill: Long, val returnDayRange: Int) : Action

class DateRangeUpdateEvent(val salesDateFrom: Long, val salesDateTill: Long, val returnDayRange: Int) : Action

/** Multi-city: the travel date of the segment at [index]. */
class DateRangeIndexEvent(val index: Int, val startDate: Long) : Action

class NightsCountEvent(val nights: Int) : Action

class PaxCountEvent(val paxCount: Int) : Action

class PaxListEvent(
    val paxList: ArrayList<PaxObject>,
    val dalvoTecTypes: ArrayList<DalvoTecType>,
    val concessionPaxList: ArrayList<PaxObject>
) : Action

class PaxCabinEvent(val disabledPax: LinkedHashSet<String>, val enabledPax: LinkedHashSet<String>) : Action

class CabinFilterEvent(val disabledCabins: LinkedHashSet<String>, val enabledCabins: LinkedHashSet<String>) : Action

class PaymentSelectionEvent(val payWithMiles: Boolean, val countryCode: String, val selectedPaymentObject: PaymentObject?) : Action

class BooleanFlagEvent(val flag: Boolean) : Action

class OtherFlagEvent(val flag: Boolean) : Action

/** The miles-and-cash options of an award search, and the passenger types they exclude. */
class MilesAndCashListEvent(val milesAndCashList: ArrayList<MilesAndCashItem>, val restrictedPaxTypes: ArrayList<String>) : Action

/** The miles-and-cash option chosen, and the passenger types it excludes. */
class MilesAndCashObjectEvent(val milesAndCashObject: MilesAndCashItem, val restrictedPaxTypes: ArrayList<String>) : Action

/** Which recent-search panel to show, and the recent-search status behind it. */
class PanelChangedEvent(val status: String, val panel: Panel) : Action

// Profiles, miles claims and vouchers (AppState, VoucherState)

/**
 * The stored profiles to show, with the sizes of the card's QR code that ProfilePresenter takes
 * from the screen: its margin [qrMargin] (a eighth of its side; 0 for no QR code) and the
 * [logoLength] kept free for the logo.
 */
class CacheProfilesAction(val profiles: List<ProfileData>, val qrMargin: Int, val logoLength: Int) : Action

class ClaimSummaryLoadAction : Action

/** Delivers the claim summary again, with new [results] when given. */
class ClaimSummaryRefreshAction(val results: MilesDataObject?) : Action

class ClaimSummaryCancelAction : Action

class ClaimSummaryResetAction : Action

class VouchersLoadAction : Action

/** The member's vouchers as JSON. */
class SubmitVoucherAction(val voucherJson: String) : Action

class VouchersCloseAction : Action

// Home cards, rule engine, notifications (HomeState, RuleEngineState, PushNotificationState)

/** The dynamic home views the rule engine produced. */
class ViewDataEvent(val viewData: List<ViewData>) : Action

/** Starts the rule engine run behind the loader dialog. */
class LoaderDialogBinding : Action

/** A push message's payload, to show as a notification. */
class ShowNotificationAction(val payload: ArrayMap<String, String>) : Action
