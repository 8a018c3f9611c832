/*
 * Builds calendar price-search requests and order-lookup requests, and sends them through one
 * shared API client held in dxApiClient. Each public entry point first checks AirlineConfig values
 * and returns early when any are missing. It then loads base information into the shared client
 * and builds an OAuth2Plugin and an API object over that client's HTTP client. Extra header
 * plugins are attached only when an X-D-Token is available. requestInspirationCalendar hands off
 * to fetchInspirationCalendar, which picks buildMonthlyRequest or buildFullRequest from the date
 * and isNearDate; replies arrive through callbacks from calls launched on Dispatchers.IO, except
 * retrieveOrder, which returns its reply directly.
 */
package app.flight.request

import android.content.Context
import api.model.AirBestPricesItinerary
import api.model.AirBestPricesReply
import api.model.AirBestPricesTripDetails
import api.model.AirSearchPreferences
import api.model.AirTraveler
import api.model.CalendarInputs
import api.model.InspirationAirCalendarRequest
import api.model.OrderPreviewsListReply
import api.model.OrderReply
import api.model.RetrieveOrderRequest
import api.model.TravelerDetails
import app.auth.token.AirlineConfig
import app.config2.AppDataStore
import app.locale.LocaleProvider
import logging.Logger
import app.network.DapiClient
import app.search.SearchManagement
import app.util.StringUtils
import app.util.startOfDay
import okhttp3.Call
import com.dalrotia.dxapi.DxApi
import com.dalrotia.dxapi.api.InspirationApi
import com.dalrotia.dxapi.api.OrderApi
import com.dalrotia.dxapi.invoker.ApiError
import com.dalrotia.dxapi.invoker.ResponseCallback
import com.dalrotia.dxapi.plugins.ApiKeyPlugin
import com.dalrotia.dxapi.plugins.OAuth2Plugin
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Controller executing DX API requests for inspiration calendar prices and for order retrieval.
 */
internal object DxApiController {

    /**
     * One instance taken once for the object's life; every request method calls
     * setSDKBaseInformation on it before building plugins, so all requests here share its base
     * URL, credentials and HTTP client.
     */
    private val dxApiClient: DxApi = DxApi.getInstance()

    /**
     * Evaluated on every read: looks up the current locale key in countryCodeMap and returns that
     * entry's "officeId", or null when the map has no entry for the locale. Only the inspiration
     * calendar's OAuth2Plugin receives it.
     */
    val officeId: String?
        get() {
            return if (SearchManagement.INSTANCE.countryCodeMap.has(LocaleProvider.localeKey()))
                SearchManagement.INSTANCE.countryCodeMap
                    .getJSONObject(LocaleProvider.localeKey()).getString("officeId")
            else
                null
        }

    /**
     * Same lookup as officeId but reads "currency"; the result becomes the currencyCode of every
     * CalendarInputs built here, so a locale absent from the map sends a null currency.
     */
    private val currency: String?
        get() {
            return if (SearchManagement.INSTANCE.countryCodeMap.has(LocaleProvider.localeKey()))
                SearchManagement.INSTANCE.countryCodeMap
                    .getJSONObject(LocaleProvider.localeKey()).getString("currency")
            else
                null
        }

    /**
     * Builds the inputs for a day-based calendar search, where the mode, trip details and search
     * range depend on tripType, isNearDate and isBestByDay.
     */
    fun buildFullRequest(
        context: Context,
        departureAirport: String,
        arrivalAirport: String,
        commercialFareFamily: String,
        date: Date?,
        tripType: String,
        isNearDate: Boolean,
        isBestByDay: Boolean
    ): CalendarInputs {
        // The stored setting is converted with StringUtils.toBoolean; it only affects the
        // best-by-day round-trip preferences below, where it drives both showMilesPrice and
        // cheapestPriceInMiles.
        val showPricesInMiles =
            StringUtils.toBoolean(AppDataStore.shared.getValue("showMilesInInstantSearch"))

        // The search always prices a single passenger with type code "ADT".
        val traveller = AirTraveler()
            .passengerTypeCode("ADT")
        val travellers = ArrayList<AirTraveler>()
        travellers.add(traveller)

        val currentCalendar = Calendar.getInstance()

        // Without a date the search starts from the current moment; either way the millis go
        // through startOfDay again when the departure DateTime is built, so the departure carries
        // the start-of-day value.
        val calendar = date?.time?.startOfDay() ?: currentCalendar

        val departureItinerary = AirBestPricesItinerary()
            .originLocationCode(departureAirport)
            .destinationLocationCode(arrivalAirport)
            .departureDateTime(DateTime(calendar.timeInMillis.startOfDay()))

        val itenaries = ArrayList<AirBestPricesItinerary>()

        itenaries.add(departureItinerary)

        // The return leg swaps the two airports and sets no departure time of its own.
        val returnItinerary = AirBestPricesItinerary()
            .originLocationCode(arrivalAirport)
            .destinationLocationCode(departureAirport)

        // Only the value "R" adds the return leg; any other tripType leaves a single outbound
        // itinerary.
        if (tripType == "R") {
            itenaries.add(returnItinerary)
        }

        // Only a round trip with isBestByDay gets BESTBYDAY mode with fare and flight details and
        // the miles flags; every other combination gets just showPricesPerBound(true) and no mode.
        var searchPreferences: AirSearchPreferences?

        if (tripType == "R" && isBestByDay) {
            searchPreferences = AirSearchPreferences()
                .mode(AirSearchPreferences.ModeEnum.BESTBYDAY)
                .showPricesPerBound(false)
                .showMilesPrice(showPricesInMiles)
                .cheapestPriceInMiles(showPricesInMiles)
                .showFareDetails(true)
                .showFlightDetails(true)
                .showThemes(false)
                .themeSearchMode(AirSearchPreferences.ThemeSearchModeEnum.MATCHATLEASTONE)
        } else {

            searchPreferences = AirSearchPreferences()
                .showPricesPerBound(true)
        }

        // Example: isNearDate true gives a departure range of 1, false gives 360; a one-way search
        // then carries only this range in its trip details.
        val rangeOfDeparture = if (isNearDate) 1 else 360
        var tripDetails: AirBestPricesTripDetails

        // Round trips that are not best-by-day take duration and flexibility from the
        // "MC_DCREQ_RTRIPDETAIL" config string and set no departure range; best-by-day round trips
        // use a fixed 30 and 30 plus the range; one-way trips get the range alone.
        if (tripType == "R" && !isBestByDay) {
            tripDetails = parseTripDetails(
                AppConfig.getString(
                    context,
                    "MC_DCREQ_RTRIPDETAIL"
                )
            )
        } else {
            if (tripType == "R" && isBestByDay) {
                tripDetails = AirBestPricesTripDetails()
                    .tripDuration(30)
                    .durationFlexibility(30)
                    .rangeOfDeparture(rangeOfDeparture)
            } else {
                tripDetails = AirBestPricesTripDetails()
                    .rangeOfDeparture(rangeOfDeparture)
            }
        }

        // Fare families are split on commas with no trimming: "A, B" yields "A" and " B", and an
        // empty string yields a list holding one empty entry.
        val fareFamilyList = ArrayList<String>()

        commercialFareFamily
            .split(",").map {
                fareFamilyList.add(
                    it
                )
            }

        // Each builder returns the same instance, so the chain fills one CalendarInputs object.
        return CalendarInputs()
            .commercialFareFamilies(fareFamilyList)
            .travelers(travellers)
            .itineraries(itenaries)
            .searchPreferences(searchPreferences)
            .tripDetails(tripDetails)
            .currencyCode(currency)
    }

    /**
     * Reads a "key=value" list separated by "|"; only the keys "duration" and "flexibility" are
     * applied. Entries without exactly one "=" and other keys are skipped. Example:
     * "duration=7|flexibility=3|x" sets tripDuration 7 and durationFlexibility 3. A value that is
     * not an integer makes toInt throw NumberFormatException.
     */
    fun parseTripDetails(roundTripDetails: String): AirBestPricesTripDetails {
        val tripDetails = AirBestPricesTripDetails()

        for (option in roundTripDetails.split("|")) {
            val pair = option.split("=")
            if (pair.size == 2) {
                when {
                    pair[0] == "duration" -> tripDetails.tripDuration(pair[1].toInt())
                    pair[0] == "flexibility" -> tripDetails.durationFlexibility(pair[1].toInt())
                }
            }
        }

        return tripDetails
    }

    /**
     * Builds the inputs for a month-based search. It always uses BESTBYMONTH mode with details and
     * miles flags, and takes the departure date exactly as given without setting any departure
     * range.
     */
    fun buildMonthlyRequest(
        context: Context,
        departureAirport: String,
        arrivalAirport: String,
        commercialFareFamily: String,
        date: Date?,
        tripType: String
    ): CalendarInputs {
        val showPricesInMiles =
            StringUtils.toBoolean(AppDataStore.shared.getValue("showMilesInInstantSearch"))

        val traveller = AirTraveler()
            .passengerTypeCode("ADT")
        val travellers = ArrayList<AirTraveler>()
        travellers.add(traveller)

        // The date goes to DateTime unchanged; the near-date caller in fetchInspirationCalendar
        // passes tomorrow already reduced with startOfDay.
        val departureItinerary = AirBestPricesItinerary()
            .originLocationCode(departureAirport)
            .destinationLocationCode(arrivalAirport)
            .departureDateTime(DateTime(date))

        val itenaries = ArrayList<AirBestPricesItinerary>()
        itenaries.add(departureItinerary)

        val returnItinerary = AirBestPricesItinerary()
            .originLocationCode(arrivalAirport)
            .destinationLocationCode(departureAirport)

        if (tripType == "R") {
            itenaries.add(returnItinerary)
        }

        val searchPreferences = AirSearchPreferences()
            .mode(AirSearchPreferences.ModeEnum.BESTBYMONTH)
            .showPricesPerBound(false)
            .showMilesPrice(showPricesInMiles)
            .cheapestPriceInMiles(showPricesInMiles)
            .showFareDetails(true)
            .showFlightDetails(true)
            .showThemes(false)
            .themeSearchMode(AirSearchPreferences.ThemeSearchModeEnum.MATCHATLEASTONE)

        val tripDetails: AirBestPricesTripDetails

        // A round trip reads duration and flexibility from the same config string as
        // buildFullRequest; a one-way trip sends empty trip details.
        tripDetails = if (tripType == "R") {
            parseTripDetails(
                AppConfig.getString(
                    context,
                    "MC_DCREQ_RTRIPDETAIL"
                )
            )
        } else {

            AirBestPricesTripDetails()
        }

        // Same comma split as in buildFullRequest, with no trimming.
        val fareFamilyList = ArrayList<String>()
        commercialFareFamily.split(",").map {
            fareFamilyList.add(it)
        }


        return CalendarInputs()
            .commercialFareFamilies(fareFamilyList)
            .travelers(travellers)
            .itineraries(itenaries)
            .searchPreferences(searchPreferences)
            .tripDetails(tripDetails)
            .currencyCode(currency)
    }

    /**
     * Entry point for calendar prices. It uses the instant-search gateway URL, the instant-search
     * client id and secret, and officeId for the OAuth2 plugin, while base information still comes
     * from the main airline credentials. tagValue is returned unchanged with every callback so
     * callers can match replies to requests.
     */
    fun requestInspirationCalendar(
        context: Context,
        departureAirport: String,
        arrivalAirport: String,
        commercialFareFamily: String,
        date: Date?,
        tripType: String,
        isNearDate: Boolean = false,
        isBestByDay: Boolean = false,
        tagValue: String = "",
        dapiToken: String = "",
        callback: (reply: AirBestPricesReply?, status: Boolean?, tagValue: String?) -> Unit
    ): Call? {

        // The request is rejected when the instant-search gateway URL is empty or when
        // hasMissingParameters reports any of the base URL, client id, client secret or grant type
        // as missing.
        if (AirlineConfig.airlineInstantSearchAuthGateWayUrl.isEmpty() ||
            AirlineConfig.INSTANCE.hasMissingParameters(
                AirlineConfig.dcApiBaseUrl,
                AirlineConfig.airlineClientId,
                AirlineConfig.airlineClientSecret,
                AirlineConfig.airlineGrantType
            )
        ) {
            // On this path the callback runs synchronously on the caller's thread, with an empty
            // reply and status false, before null is returned.
            callback.invoke(AirBestPricesReply(), false, tagValue)
            Logger.info(
                "Either DAPI_BASE_URL = " + AirlineConfig.dcApiBaseUrl
                        + " or DAPI_INSTANT_SEARCH_AUTHENTICATION_URL = "
                        + AirlineConfig.airlineInstantSearchAuthGateWayUrl + " may be nill"
            )
            return null
        }

        // This must run before the plugin is built, because OAuth2Plugin and InspirationApi both
        // take dxApiClient.client.
        dxApiClient.setSDKBaseInformation(
            AirlineConfig.dcApiBaseUrl,
            AirlineConfig.airlineClientId,
            AirlineConfig.airlineClientSecret,
            AirlineConfig.airlineSampleCode,
            AirlineConfig.airlineCode
        )

        return fetchInspirationCalendar(
            context = context,
            apiRequestPlugin = OAuth2Plugin(
                AirlineConfig.airlineInstantSearchAuthGateWayUrl,
                AirlineConfig.airlineInstantSearchClientId,
                AirlineConfig.airlineInstantSearchClientSecret,
                AirlineConfig.airlineGrantType,
                dxApiClient.client,
                officeId,
                "Authorization"
            ),
            departureAirport = departureAirport,
            arrivalAirport = arrivalAirport,
            date = date,
            tripType = tripType,
            commercialFareFamily = commercialFareFamily,
            tagValue = tagValue,
            isNearDate = isNearDate,
            isBestByDay = isBestByDay,
            dapiToken = dapiToken,
            callback = callback
        )
    }

    /**
     * Attaches the request plugins, chooses monthly or full inputs, and starts the asynchronous
     * calendar call. The status is reported as true only for a non-null success result and as
     * false for any failure.
     */
    fun fetchInspirationCalendar(
        context: Context,
        apiRequestPlugin: OAuth2Plugin,
        departureAirport: String,
        arrivalAirport: String,
        commercialFareFamily: String,
        date: Date?,
        tripType: String,
        isNearDate: Boolean,
        isBestByDay: Boolean,
        tagValue: String,
        dapiToken: String,
        callback: ((flightData: AirBestPricesReply?, status: Boolean?, tagValue: String?) -> Unit)?
    ): Call? {

        //instantiating the Inspiration API from dxApi Client
        val inspirationApi = InspirationApi(dxApiClient.client)

        // Set from the background request below
        var call: Call? = null

        // A null token from the dispatcher is treated as empty, which selects the plugin list with
        // only the OAuth2 plugin.
        val xDToken = DapiClient.RequestDispatcher.getXdToken() ?: ""

        // With a token, three header plugins follow the OAuth2 plugin: X-D-Token, origin read from
        // AppDataStore, and Authorization set to "Bearer " plus dapiToken. Without a token,
        // dapiToken is not sent.
        if (xDToken.isNotEmpty()) {
            inspirationApi.requestPlugins = listOf(
                apiRequestPlugin,
                ApiKeyPlugin("X-D-Token", xDToken), ApiKeyPlugin(
                    "origin",
                    AppDataStore.shared.getValue("origin")
                ),
                ApiKeyPlugin(
                    "Authorization",
                    "Bearer " + dapiToken
                )
            )
        } else {
            inspirationApi.requestPlugins = listOf(apiRequestPlugin)
        }

        /**
         * Calendar instance for tomorrow
         */
        val c = Calendar.getInstance()
        // c holds tomorrow at the current time of day; only its start of day is used below.
        c.add(Calendar.DAY_OF_MONTH, 1)

        /**
         * If the departure date is on or before tomorrow and a near date is requested, a monthly request starting tomorrow is made, else a full request.
         */
        val calendarInputs = if (date != null && date.time.startOfDay() <= c.timeInMillis.startOfDay()
            && isNearDate
        ) {
            // Example: today is the 10th, date is the 9th, 10th or 11th, and isNearDate is true,
            // so a monthly request dated the start of the 11th is made and isBestByDay is ignored.
            // A null date, a later date or isNearDate false leads to buildFullRequest.
            buildMonthlyRequest(
                context = context,
                departureAirport = departureAirport,
                arrivalAirport = arrivalAirport,
                date = c.timeInMillis.startOfDay().time,
                tripType = tripType,
                commercialFareFamily = commercialFareFamily
            )
        } else {
            buildFullRequest(
                context = context,
                departureAirport = departureAirport,
                arrivalAirport = arrivalAirport,
                date = date,
                tripType = tripType,
                isNearDate = isNearDate,
                isBestByDay = isBestByDay,
                commercialFareFamily = commercialFareFamily
            )
        }

        //Response callback from the callback object on success and failure

        val responseCallback = object : ResponseCallback<AirBestPricesReply> {
            // A success with a null result invokes no callback at all.
            override fun onSuccess(
                result: AirBestPricesReply?,
                statusCode: Int,
                headers: MutableMap<String, String>?
            ) {
                if (result != null) {
                    callback?.invoke(result, true, tagValue)
                    Logger.info("Data is  " + result.data)
                }
            }

            override fun onFailure(
                error: ApiError?,
                statusCode: Int,
                headers: MutableMap<String, String>?
            ) {
                // Failures always report an empty reply with status false, together with the
                // original tagValue.
                callback?.invoke(AirBestPricesReply(), false, tagValue)
                Logger.info(error?.toString())
            }
        }

        // The chosen inputs are wrapped as the request body for inspirationAirCalendarAsync.
        val request = InspirationAirCalendarRequest().inspirationCalendarInputs(
            calendarInputs
        )

        // The call starts on a new IO scope not tied to any lifecycle; the result is delivered
        // only through responseCallback.
        CoroutineScope(Dispatchers.IO).launch {
            call = inspirationApi.inspirationAirCalendarAsync(
                request, responseCallback
            )
        }

        return call
    }


    /**
     * Looks up one order by last name and order id and reports through the callback. When
     * configuration is missing it returns without invoking the callback. It authenticates through
     * authenticationGatewayUrl with the main client credentials and passes no officeId.
     */
    fun retrieveOrderAsync(
        context: Context,
        lastName: String?,
        orderId: String?,
        dapiToken: String,
        callback: ((OrderReply?, Boolean) -> Unit)?
    ) {
        if (AirlineConfig.INSTANCE.hasMissingParameters(
                AirlineConfig.dcApiBaseUrl,
                AirlineConfig.airlineClientId,
                AirlineConfig.airlineClientSecret,
                AirlineConfig.airlineGrantType
            )
        ) {
            return
        }

        //initializing the DX API Client
        dxApiClient.setSDKBaseInformation(
            AirlineConfig.dcApiBaseUrl,
            AirlineConfig.airlineClientId,
            AirlineConfig.airlineClientSecret,
            AirlineConfig.airlineSampleCode,
            AirlineConfig.airlineCode
        )
        // Unlike the calendar plugin, this one takes no officeId and uses the main client id and
        // secret.
        val apiRequestPlugin = OAuth2Plugin(
            AirlineConfig.authenticationGatewayUrl,
            AirlineConfig.airlineClientId,
            AirlineConfig.airlineClientSecret,
            AirlineConfig.airlineGrantType,
            dxApiClient.client,
            "Authorization"
        )
        //instantiating the Order API from dxApi Client
        val orderApi = OrderApi(dxApiClient.client)

        // The same header choice as the calendar request: the extra X-D-Token, origin and Bearer
        // headers are added only when a token exists.
        val xDToken = DapiClient.RequestDispatcher.getXdToken() ?: ""


        if (xDToken.isNotEmpty()) {
            orderApi.requestPlugins = listOf(
                apiRequestPlugin,
                ApiKeyPlugin("X-D-Token", xDToken), ApiKeyPlugin(
                    "origin", AppDataStore.shared.getValue("origin")
                ),
                ApiKeyPlugin(
                    "Authorization", "Bearer " + dapiToken
                )
            )
        } else {
            orderApi.requestPlugins = listOf(apiRequestPlugin)
        }

        // Request retrieving the order for the given last name and order id
        val reqOrders =
            RetrieveOrderRequest().lastName(lastName).orderId(orderId)

        //Response callback from the callback object on success and failure

        val responseCallback = object : ResponseCallback<OrderReply> {
            override fun onSuccess(
                result: OrderReply?,
                statusCode: Int,
                headers: MutableMap<String, String>?
            ) {
                // A success with a null result leaves the callback uninvoked.
                if (result != null) {
                    callback?.invoke(result, true)
                    Logger.info("Data is " + result.data)
                }
            }

            override fun onFailure(
                error: ApiError?,
                statusCode: Int,
                headers: MutableMap<String, String>?
            ) {
                // A failure passes a new empty OrderReply with false, so callers should check the
                // flag rather than test the reply for null.
                callback?.invoke(OrderReply(), false)
                Logger.info(error?.toString())
            }
        }

        // requesting order using orderApi
        CoroutineScope(Dispatchers.IO).launch {
            orderApi.retrieveOrderAsync(
                reqOrders, responseCallback
            )
        }

    }


    /**
     * Suspend variant of retrieveOrderAsync with the same configuration check, plugins and
     * request. It calls orderApi.retrieveOrder directly in the caller's coroutine instead of
     * launching a new one. It returns null both when configuration is missing and when the call
     * throws.
     */
    suspend fun retrieveOrder(
        context: Context?,
        lastName: String?,
        orderId: String?,
        dapiToken: String?,
    ): OrderReply? {
        if (AirlineConfig.INSTANCE.hasMissingParameters(
                AirlineConfig.dcApiBaseUrl,
                AirlineConfig.airlineClientId,
                AirlineConfig.airlineClientSecret,
                AirlineConfig.airlineGrantType
            )
        ) {
            return null
        }

        // Stays null unless retrieveOrder returns normally.
        var orderReply: OrderReply? = null

        //initializing the DX API Client
        dxApiClient.setSDKBaseInformation(
            AirlineConfig.dcApiBaseUrl,
            AirlineConfig.airlineClientId,
            AirlineConfig.airlineClientSecret,
            AirlineConfig.airlineSampleCode,
            AirlineConfig.airlineCode
        )
        val apiRequestPlugin = OAuth2Plugin(
            AirlineConfig.authenticationGatewayUrl,
            AirlineConfig.airlineClientId,
            AirlineConfig.airlineClientSecret,
            AirlineConfig.airlineGrantType,
            dxApiClient.client,
            "Authorization"
        )
        //instantiating the Order API from dxApi Client
        val orderApi = OrderApi(dxApiClient.client)

        val xDToken = DapiClient.RequestDispatcher.getXdToken() ?: ""


        // This uses the same token rule as the other requests.
        if (xDToken.isNotEmpty()) {
            orderApi.requestPlugins = listOf(
                apiRequestPlugin,
                ApiKeyPlugin("X-D-Token", xDToken),
                ApiKeyPlugin("origin", AppDataStore.shared.getValue("origin")),
                ApiKeyPlugin("Authorization", "Bearer " + dapiToken)
            )
        } else {
            orderApi.requestPlugins = listOf(apiRequestPlugin)
        }

        // Request retrieving the order for the given last name and order id
        val reqOrders =
            RetrieveOrderRequest().lastName(lastName).orderId(orderId)

        // Any Exception is logged and swallowed, so the caller sees only the null reply.
        try {
            // requesting order using orderApi

            orderReply = orderApi.retrieveOrder(
                reqOrders
            )
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
        return orderReply
    }

    /**
     * Lists order previews for the traveler with the given frequent flyer number, company code and
     * last name. A non-null success goes to onFFPnrRetrieved, and any failure goes to
     * onFFPnrRetrieveError with the HTTP status code and the error. When configuration is missing,
     * neither callback runs.
     */
    fun retrieveFrequentFlyerPnr(
        lastName: String?,
        ffNumber: String,
        companyCode: String,
        dapiToken: String,
        onFFPnrRetrieved: (orderList: OrderPreviewsListReply?) -> Unit,
        onFFPnrRetrieveError: (errorCode: Int, apiError: ApiError?) -> Unit
    ) {
        if (AirlineConfig.INSTANCE.hasMissingParameters(
                AirlineConfig.dcApiBaseUrl,
                AirlineConfig.airlineClientId,
                AirlineConfig.airlineClientSecret,
                AirlineConfig.airlineGrantType
            )
        ) {
            return
        }

        //initializing the DX API Client
        dxApiClient.setSDKBaseInformation(
            AirlineConfig.dcApiBaseUrl,
            AirlineConfig.airlineClientId,
            AirlineConfig.airlineClientSecret,
            AirlineConfig.airlineSampleCode,
            AirlineConfig.airlineCode
        )
        // This uses the same gateway and credentials as the order lookups, not the instant-search
        // ones.
        val apiRequestPlugin = OAuth2Plugin(
            AirlineConfig.authenticationGatewayUrl,
            AirlineConfig.airlineClientId,
            AirlineConfig.airlineClientSecret,
            AirlineConfig.airlineGrantType,
            dxApiClient.client,
            "Authorization"
        )
        //instantiating the Order API from dxApi Client
        val orderApi = OrderApi(dxApiClient.client)

        // The same token rule applies: the extra header plugins are attached only for a non-empty
        // X-D-Token.
        val xDToken = DapiClient.RequestDispatcher.getXdToken() ?: ""


        if (xDToken.isNotEmpty()) {
            orderApi.requestPlugins = listOf(
                apiRequestPlugin,
                ApiKeyPlugin("X-D-Token", xDToken),
                ApiKeyPlugin(
                    "origin", AppDataStore.shared.getValue("origin")
                ),
                ApiKeyPlugin(
                    "Authorization", "Bearer " + dapiToken
                )
            )
        } else {
            orderApi.requestPlugins = listOf(apiRequestPlugin)
        }

        // Request retrieving the traveler's orders by frequent flyer number
        val reqOrders =
            TravelerDetails().frequentFlyerCardNumber(ffNumber).companyCode(companyCode)
                .lastName(lastName)

        //Response callback from the callback object on success and failure
        val responseCallback = object : ResponseCallback<OrderPreviewsListReply> {
            override fun onSuccess(
                result: OrderPreviewsListReply?,
                statusCode: Int,
                headers: MutableMap<String, String>
            ) {
                // A null success result reaches neither callback.
                if (result != null) {
                    onFFPnrRetrieved(result)
                }
            }

            override fun onFailure(
                error: ApiError?,
                statusCode: Int,
                headers: MutableMap<String, String>
            ) {
                // The HTTP status code is forwarded so callers can tell failure kinds apart; error
                // may be null.
                onFFPnrRetrieveError(statusCode, error)
            }
        }

        // requesting FF orders using orderApi.
        CoroutineScope(Dispatchers.IO).launch {
            // Started on a new IO scope; both callbacks run on whatever thread the client delivers
            // them on.
            orderApi.getListOfOrderPreviewsAsync(
                reqOrders, responseCallback
            )
        }

    }

    /**
     * Returns the shared DX API client.
     */
    fun getClient() = dxApiClient

    /**
     * Cancels every queued and running call on the shared OkHttp dispatcher, so requests from all
     * methods here stop, along with any other use of dxApiClient.client.
     */
    fun cancelRequests() {
        dxApiClient.client.httpClient.dispatcher.cancelAll()
    }
}
