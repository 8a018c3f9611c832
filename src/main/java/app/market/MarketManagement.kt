package app.market

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics4.AppUtils
import app.event.BookingEvent
import app.flight.request.AppConfig
import app.flight.request.RequestClient
import app.locale.LocaleProvider
import app.network.DapiClient
import app.searchflow.SearchParams
import eventbus.EventBus
import org.json.JSONObject

/**
 * Opens the booking engine for a search. The DX and REFX flows post a [BookingEvent] with the
 * engine's address and the search's query (the search page opens it as a web page; the store keeps
 * its address as the [MarketResult] that SearchFlowHandler hands on) and report that result. The
 * custom market-management flow gets its form here and its answer through [fetchMarketPage].
 */
object MarketManagement {

    private const val TITLE = "Book Flight"

    /**
     * The DX search page of the request's site: its query, the search configuration's "params",
     * and the transaction: a multi-city search is priced as one complex itinerary when
     * [complexPricer] is on, else by the availability of each leg when [availabilityPricer] is on.
     */
    @JvmStatic
    fun openDxBooking(
        context: Context,
        title: String,
        flowType: String,
        request: MarketRequest,
        searchConfig: JSONObject,
        complexPricer: Boolean,
        availabilityPricer: Boolean,
        onOpened: (MarketResult) -> Unit
    ) {
        val params = SearchParams.buildQuery(request)
        AppConfig.addJsonParams(params, searchConfig, "params")
        params["EMBEDDED_TRANSACTION"] = when {
            request.marketType == "M" && complexPricer -> "FlexPricerComplex"
            request.marketType == "M" && !availabilityPricer -> "AirComplexAvailability"
            else -> "FlexPricerAvailability"
        }
        AppConfig.addBookingParams(params)
        open(title, flowType, AppConfig.buildBaseUrl(request.host, request.siteName, request.protocol), params, onOpened)
    }

    /** The REFX page of the site country, with the request's query given as JSON. */
    @JvmStatic
    fun openRefxBooking(
        context: Context,
        title: String,
        flowType: String,
        request: MarketRequest,
        query: JSONObject,
        onOpened: (MarketResult) -> Unit
    ) {
        val params = AppUtils.jsonToHashMap(query)
        AppConfig.addBookingParams(params)
        val url = RequestClient.buildUrl(context, request.siteCountry, DapiClient.RequestDispatcher.mrcva()).toString()
        open(title, flowType, url, params, onOpened)
    }

    /**
     * The light login of the custom market management: a logged-in member of a loyalty (award)
     * configuration is sent along with the market, airline and profile type; anyone else is not.
     */
    @JvmStatic
    fun login(marketCode: String, airline: String, profileType: String, loyaltyConfig: Boolean, onLogin: (Boolean, Map<String, String>?) -> Unit) {
        if (loyaltyConfig && LocaleProvider.isLoggedIn()) {
            onLogin(true, mapOf("market" to marketCode, "airline" to airline, "profileType" to profileType))
        } else {
            onLogin(false, null)
        }
    }

    /** Fills the form of the custom market management: the search's query and the first traveller's type. */
    @JvmStatic
    fun saveMarketRequest(request: MarketRequest, context: Context, travellerType: String, postParams: HashMap<String, String>) {
        postParams.putAll(SearchParams.buildQuery(request))
        postParams["TRAVELLER_TYPE"] = travellerType
    }

    /** Hands on the market page the custom market management answered, on the main thread. */
    @JvmStatic
    fun fetchMarketPage(context: Context, requestParams: HashMap<String, String>, embedded: Boolean, onFetched: () -> Unit) {
        Handler(Looper.getMainLooper()).post { onFetched() }
    }

    private fun open(title: String, flowType: String, url: String, params: Map<String, String>, onOpened: (MarketResult) -> Unit) {
        EventBus.getInstance().post(BookingEvent(title.ifEmpty { TITLE }, flowType, url, AppUtils.mapToQueryString(params)))
        onOpened(MarketResult(url))
    }
}
