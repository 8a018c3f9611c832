/*
 * Runs a flight search from the user's search data to a booking launch. searchFlights keeps the
 * error callback, then fetchSearchConfig reads the cached search config from the database and
 * either passes it on or requests a fresh copy, whose reply arrives in onSuccess and goes to the
 * stored onCheckCompleted. launchBooking turns the search data and this handler's site settings
 * into a MarketRequest, and openMarketManagement then takes one of three paths: a REFX booking, a
 * login followed by a POST to a custom market management URL, or a DX booking. Market results
 * reach the caller through launchCallback, either straight from MarketManagement or from newState
 * once subscribe has been called, while a reply to the custom POST ends in a BookingEvent posted
 * on the event bus.
 */
package app.searchflow

import android.content.Context
import android.content.pm.PackageManager
import api.ApiResponse
import app.analytics4.AppUtils
import app.auth.token.AppLauncher
import app.auth.token.TokenFeatures
import app.booking.SearchData
import app.client.ClientInfo
import app.config2.AppDataStore
import app.event.BookingEvent
import eventbus.EventBus
import org.rekotlin.StoreSubscriber
import app.flight.request.AppConfig
import app.flight.request.RequestHelper
import app.flight.request.RequestClient
import app.locale.LocaleProvider
import logging.Logger
import app.market.MarketManagement
import app.market.MarketRequest
import app.market.MarketResult
import app.network.DapiClient
import app.network.DapiClient.RequestKey
import app.network.RequestCallback
import prefs.AppPreferences
import app.search.SearchManagement
import app.search.SearchUtils
import app.state.AppState
import app.store.DatabaseAccess
import app.util.StringUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the store subscriber and as the network callback for both of its requests, so
 * onSuccess and onError tell the replies apart only by their request tag.
 */
class SearchFlowHandler(
    private val appStore: EventBus,
    private val context: Context
) : StoreSubscriber<AppState?>, RequestCallback {
    private val appVersion: String
    private val currencyCode: String
    /**
     * Replaced on every searchFlights call, so a failure of any request goes to the handler passed
     * to the most recent search.
     */
    private var errorCallback: ((String) -> Unit)? = null
    private val externalId: String
    private val flowVersion: String
    private val host: String
    /**
     * Set again by each launchBooking. newState clears it after delivering a result, but the REFX
     * and DX callbacks invoke it without clearing it.
     */
    var launchCallback: ((MarketResult) -> Unit)? = null
        private set
    lateinit var onCheckCompleted: (JSONObject) -> Unit
    /**
     * The value read here only lasts until the first launchBooking, which overwrites it from the
     * search data.
     */
    private var companionFlowEnabled: Boolean
    /**
     * siteCode and siteName are mutable because launchBooking may swap in the award site. The swap
     * persists for later searches and for the debug URL that onSuccess builds.
     */
    private var siteCode: String
    private val siteCountry: String
    private val siteOfficeId: String
    private var siteName: String
    private val protocol: String
    private val requestKey: String
    private val strictFlowEnabled: Boolean
    /**
     * These four parameters are read once, when the handler is constructed, so later changes in
     * AppDataStore do not reach this instance.
     */
    private val dateRangeValue: String = AppDataStore.getParameter("dateRangeChkboxValue")
    private val defaultCabinClass: String = AppDataStore.getParameter("defaultCabinClass")
    private val defaultCff: String = AppDataStore.getParameter("defaultCFF")
    private val showCabinClass: Boolean = StringUtils.toBoolean(AppDataStore.getParameter("showCabinClass"))

    /**
     * Logs the error and forwards it to the current error handler, if one is set, whatever request
     * tag failed.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        Logger.error(error)
        errorCallback?.invoke(error)
    }

    init {
        val baseParam = AppDataStore.getBaseParam("host")
        this.host = baseParam
        this.siteName = AppConfig.getValue(context, "DX_SITE_NAME")
        val baseParam2 = AppDataStore.getBaseParam("protocol")
        this.protocol = baseParam2
        this.appVersion = LocaleProvider.appVersion()
        this.siteCode = AppConfig.getValue(context, "DX_SITE_CODE")
        this.siteCountry = LocaleProvider.siteCountry()
        // Falls back to an empty string when no EXTERNAL_ID entry is present.
        this.externalId = (RequestClient.getExternalIds(context)["EXTERNAL_ID"] ?: "")
        this.siteOfficeId = AppDataStore.getParameter("siteOfficeId")
        this.currencyCode = LocaleProvider.currencyCode()
        this.flowVersion = "1"
        this.requestKey = "REQUEST_KEY_PLACEHOLDER"
        this.companionFlowEnabled = StringUtils.toBoolean(AppDataStore.getParameter("enableCompanionFlow"))
        this.strictFlowEnabled = StringUtils.toBoolean(AppDataStore.getParameter("strictFlowEnabled"))
    }

    fun subscribe() {
        // Needed for newState to receive state updates and deliver market results; pair with
        // unsubscribe.
        appStore.subscribe(this) { subscription ->
            subscription.select { it.appState }
        }
    }

    fun unsubscribe() {
        appStore.unsubscribe(this)
    }

    /**
     * Stores onError before anything starts, because either the config request or the market
     * management request may fail through onError.
     */
    fun searchFlights(searchData: SearchData, refx: Boolean, launchAvailability: (MarketResult) -> Unit, onError: ((String) -> Unit)?) {
        errorCallback = onError
        fetchSearchConfig { launchBooking(searchData, refx, it, launchAvailability) }
    }

    private fun fetchSearchConfig(callback: (JSONObject) -> Unit) {
        // -1 marks a version that is unknown. If the cache is missing or unreadable, cachedVersion
        // keeps it, and in a release build currentVersion does too.
        var cachedVersion = -1
        var currentVersion = -1
        var cachedJson = JSONObject()
        // Kept in a field because a server download finishes in onSuccess, not here. A later
        // search overwrites it, so only the latest caller receives the config; a response arriving
        // before this is set throws UninitializedPropertyAccessException.
        this.onCheckCompleted = callback
        DatabaseAccess.async.getValue("DB_GET_SEARCH_DX") { result ->
            if (!(result == null || result.length == 0)) {
                try {
                    cachedJson = JSONObject(result)
                    cachedVersion = cachedJson.optInt("version", -1)
                } catch (e: JSONException) {
                    Logger.error(e.toString())
                }
            }
            val pm = context.packageManager
            try {
                val flags = pm.getApplicationInfo(context.packageName, 0).flags
                // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                if (((flags and 2) != 0)) {
                    // The expected version is only read in debuggable builds. Otherwise
                    // currentVersion stays -1.
                    currentVersion = AppLauncher.INSTANCE.findIntParameter(AppDataStore.getParameter("dxJsonVersion"), "SEARCH")
                } else {
                    Logger.log("App is not running in Debug Mode")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.error(e.localizedMessage)
            }
            // Worked cases. In a debug build with expected version 0, the config is always
            // fetched. With expected 5 and cached 5, the cache is used. In a release build with no
            // cache, -1 equals -1, so the callback gets an empty JSONObject. In a release build
            // with cached version 3, 3 differs from -1, so the config is fetched.
            val shouldFetchFromServer = currentVersion == 0 || cachedVersion != currentVersion
            if (shouldFetchFromServer) {
                val sharedPreferences = AppPreferences.preferences
                // A non-empty skin in shared preferences takes precedence over the base parameter.
                val cachedSkin = sharedPreferences.getString("PARAM_STATIC_SKIN", "") ?: ""
                val staticSkin = if (cachedSkin.isEmpty()) AppDataStore.getBaseParam("staticSkin") else cachedSkin
                DapiClient.RequestDispatcher.send(mapOf(
                    RequestKey.TYPE to "JSON",
                    RequestKey.METHOD to "GET",
                    RequestKey.URL to RequestClient.buildPath(staticSkin, "search"),
                    RequestKey.REQ_TAG to "DX_SEARCH_CONFIG_REQ"
                ), this@SearchFlowHandler)
            } else {
                // Runs inside the database callback, so the booking starts from wherever that
                // callback is delivered.
                callback(cachedJson)
            }
        }
    }

    private fun launchBooking(searchData: SearchData, refx: Boolean, resApiJson: JSONObject, launchAvailability: (MarketResult) -> Unit) {
        this.launchCallback = launchAvailability
        // This overwrites the field for good, so the value from init is no longer used after the
        // first search.
        this.companionFlowEnabled = SearchUtils.companionFlowFor(searchData)
        // For pay-with-miles or a ready SearchManagement, siteMCAwrdSite is split on "-". For
        // example, "ABC-12" gives name ABC and code 12. Any parts after the second are ignored,
        // and a value without a dash leaves both fields unchanged.
        if (searchData.isPayWithMilesChecked || SearchManagement.isReady()) {
            val parts = AppDataStore.getParameter("siteMCAwrdSite").split("-")
            if (parts.isNotEmpty() && parts.size >= 2) {
                this.siteName = parts[0]
                this.siteCode = parts[1]
            }
        }
        // The preferred currency is only sent when the user ticked the currency preference.
        // Otherwise an empty string goes in its place.
        val preferredCurrency = if (searchData.isCurrencyPrefChecked) searchData.preferredCurrency else ""
        // The arguments are positional and must follow the MarketRequest constructor order. The
        // second-to-last argument repeats dateRangeValue only when a flexible date is selected,
        // and is empty otherwise.
        val marketRequest = MarketRequest(
            searchData.tripData.selectedTrip.type,
            searchData.airportData.origin,
            searchData.airportData.destination,
            searchData.calendarData.departureDate,
            searchData.calendarData.returnDate,
            searchData.paxData,
            searchData.paymentMethodData,
            searchData.cabinData.selectedCabin.code,
            this.host,
            this.siteName,
            this.protocol,
            this.appVersion,
            this.siteCode,
            this.siteCountry,
            this.externalId,
            this.siteOfficeId,
            this.currencyCode,
            searchData.flexibleDateData.selection,
            this.dateRangeValue,
            this.showCabinClass,
            this.defaultCff,
            this.defaultCabinClass,
            this.companionFlowEnabled,
            this.strictFlowEnabled,
            this.flowVersion,
            this.requestKey,
            searchData.promoCode,
            searchData.corporateCode,
            searchData.isPayWithMilesChecked,
            searchData.multiCityList,
            if (searchData.flexibleDateData.isSelected) this.dateRangeValue else "",
            preferredCurrency
        )
        openMarketManagement(marketRequest, refx, resApiJson)
    }

    /**
     * The checks run in order. A REFX bookingType wins unless marketType is "M", then the refx
     * flag, and DX is the fallback. Each of the first two branches returns early.
     */
    private fun openMarketManagement(marketRequest: MarketRequest, refx: Boolean, resConfigApiJson: JSONObject) {
        if (AppDataStore.getParameter("bookingType") == "REFX" && marketRequest.marketType != "M") {
            val refXRequestParam = SearchParams.buildQuery(marketRequest)
            MarketManagement.openRefxBooking(this.context, "", "REFX", marketRequest, AppUtils.toJsonObject(refXRequestParam, null)) { marketResult -> launchCallback?.invoke(marketResult) }
            return
        }
        val customMarketManagementUrl = AppDataStore.getParameter("customMktMngmtURL")
        val customMarketRequestType = AppDataStore.getParameter("customMarketRequestType")
        // This path does not call launchCallback itself. Its outcome comes back through onSuccess
        // under the tag market_management_req.
        if (refx) {
            // The map is handed to saveMarketRequest before it is sent, so whatever it holds at
            // that point becomes the request body.
            val postParams = HashMap<String, String>()
            val fifoAirline = AppDataStore.getParameter("fifoAirline")
            val profileType = AppDataStore.getParameter("profileType")
            val isCAConfig = SearchManagement.isReady()
            val marketCode = LocaleProvider.marketCode()
            val marketResult = marketRequest
            MarketManagement.login(marketCode, fifoAirline, profileType, isCAConfig) { lightLogin, lightLoginData ->
                MarketManagement.saveMarketRequest(marketResult, context, marketResult.paxData.paxList.firstOrNull()?.type ?: "", postParams)
                // A JSON request type sends a JSON body with extra headers. Any other value sends
                // form parameters with only the User-Agent header.
                if (customMarketRequestType.equals("JSON", ignoreCase = true)) {
                    val postData = JSONObject(postParams as Map<*, *>)
                    if (lightLogin) {
                        // Login data is added only when the login reports a light login.
                        postData.put("lightLogin", JSONObject(lightLoginData))
                    }
                    val customRequestHeaders = LinkedHashMap<String, String>()
                    customRequestHeaders.put("User-Agent", "MdpApp")
                    customRequestHeaders.put("Content-Type", "application/json")
                    if (TokenFeatures.isEnabled("FJ")) {
                        customRequestHeaders.put("Accept", "*/*")
                    }

                    DapiClient.RequestDispatcher.send(mapOf(RequestKey.TYPE to "JSON", RequestKey.METHOD to "POST", RequestKey.URL to customMarketManagementUrl, RequestKey.JSON_PARAM to postData, RequestKey.REQ_TAG to "market_management_req", RequestKey.REQUEST_HEADERS to customRequestHeaders), this@SearchFlowHandler)
                } else {
                    DapiClient.RequestDispatcher.send(mapOf(RequestKey.TYPE to "FORM", RequestKey.METHOD to "POST", RequestKey.URL to customMarketManagementUrl, RequestKey.POST_PARAM to postParams, RequestKey.REQ_TAG to "market_management_req", RequestKey.REQUEST_HEADERS to mapOf("User-Agent" to "MdpApp")), this@SearchFlowHandler)
                }
            }
            return
        }
        MarketManagement.openDxBooking(this.context, "", "DX", marketRequest, resConfigApiJson, StringUtils.toBoolean(AppDataStore.getParameter("MulticityFlexiPricerComplex")), StringUtils.toBoolean(AppDataStore.getParameter("MulticityFlexPricerAvailability"))) { marketResult2 -> launchCallback?.invoke(marketResult2) }
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        if (reqTag == "market_management_req") {
            // Empty data is only logged. Neither a BookingEvent nor the error callback follows.
            if (data.length > 0) {
                val resApiJson = JSONObject(data)
                val requestParams = buildRequestParams(resApiJson)
                // The embedded flow is chosen when params contains a search object. A reply
                // without params gives an empty map, so the flow is not embedded.
                val embeddedFlow = requestParams.containsKey("search")
                val pm = this.context.packageManager
                try {
                    val flags = pm.getApplicationInfo(this.context.packageName, 0).flags
                    // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                    if ((flags and 2) != 0) {
                        // In debuggable builds, a non-embedded reply has its url replaced by one
                        // built from host, siteName and protocol, and resolveUrl then reads that
                        // value.
                        if (resApiJson.has("url") && !embeddedFlow) {
                            resApiJson.put("url", AppConfig.buildBaseUrl(this.host, this.siteName, this.protocol))
                        }
                    } else {
                        Logger.log("App is not running in Debug Mode")
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.error(e.localizedMessage)
                }
                // The booking event is posted only once fetchMarketPage calls back.
                MarketManagement.fetchMarketPage(this.context, requestParams, embeddedFlow) { postBookingEvent(requestParams, resApiJson, embeddedFlow) }
                return
            }
            Logger.error("Market Management is returning Empty data")
        } else if (reqTag == "DX_SEARCH_CONFIG_REQ") {
            val resp = JSONObject(data)
            // The config is stamped with the expected version before caching, so the next
            // fetchSearchConfig can compare it against the parameter.
            resp.put("version", AppLauncher.INSTANCE.findIntParameter(AppDataStore.getParameter("dxJsonVersion"), "SEARCH"))
            val jsonStr = resp.toString()
            DatabaseAccess.async.putValue("DB_GET_SEARCH_DX", jsonStr, null)
            // The fresh config goes to whichever callback the latest fetchSearchConfig stored.
            onCheckCompleted(resp)
        }
    }

    override fun newState(param: AppState?) {
        // Only a state whose marketResult has a non-empty reference launches anything. Clearing
        // the callback afterwards stops later states from launching the same search again.
        if (param != null && param.marketResult.reference.length > 0) {
            launchCallback?.invoke(param.marketResult)
            launchCallback = null
        }
    }

    /**
     * Builds one of two parameter shapes. An embedded shape carries the search JSON, optional
     * portalFacts and device info. A flat shape copies every entry of params and adds fixed flags.
     */
    private fun buildRequestParams(resApiJson: JSONObject): HashMap<String, String> {
        val requestParams: HashMap<String, String>
        if (!resApiJson.has("params")) {
            return HashMap()
        }
        val jsonObjectParam = resApiJson.getJSONObject("params")
        if (jsonObjectParam.has("search")) {
            val searchJsonParam = jsonObjectParam.getJSONObject("search").toString()
            // portalFacts is expected to be a JSON array and is left out of the map when missing.
            val portalFactsJsonParam = if (jsonObjectParam.has("portalFacts")) jsonObjectParam.getJSONArray("portalFacts").toString() else ""
            requestParams = HashMap()
            requestParams.put("search", searchJsonParam)
            if (portalFactsJsonParam != "") {
                requestParams.put("portalFacts", portalFactsJsonParam)
            }
            requestParams.put(ClientInfo.key(), ClientInfo.value())
            requestParams.put("embedded", "true")
            requestParams.put("deviceAppInfo", RequestHelper.getDeviceAppInfo())
        } else {
            // The keys added after the conversion replace any entries of the same name that came
            // from the server.
            requestParams = AppUtils.jsonToHashMap(jsonObjectParam)
            requestParams.put("SO_SITE_ENABLE_ERR_REDIRECT", "FALSE")
            requestParams.put("MRCVA", DapiClient.RequestDispatcher.mrcva())
            AppConfig.applyDeviceInfo(requestParams)
        }
        return requestParams
    }

    private fun resolveUrl(resApiJson: JSONObject): String {
        // Both a missing url and the literal text "null" fall back to a URL built from the site
        // country.
        val marketUrl: String = if (resApiJson.has("url") && resApiJson.getString("url") != "null") {
            resApiJson.getString("url")
        } else {
            RequestClient.buildUrl(this.context, LocaleProvider.siteCountry(), DapiClient.RequestDispatcher.mrcva()).toString()
        }
        // Kotlin's replace changes every occurrence, case-sensitively, so each "plnext" in the URL
        // becomes the base domain.
        return marketUrl.replace("plnext", AppConfig.getBaseDomain(), false)
    }

    private fun postBookingEvent(requestParams: HashMap<String, String>, resApiJson: JSONObject, embedded: Boolean) {
        // An empty map gives an empty query string instead of a call to mapToQueryString.
        val params = if (requestParams.isEmpty()) "" else AppUtils.mapToQueryString(requestParams)
        // The same embedded flag that chose the parameter shape selects the event's flow type.
        val flowType = if (embedded) "REFX" else "DX"
        appStore.post(BookingEvent("Book Flight", flowType, resolveUrl(resApiJson), params))
    }
}
