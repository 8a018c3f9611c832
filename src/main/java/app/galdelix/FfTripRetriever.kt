/*
 * Fetches a frequent-flyer member's trips from the network, merges them into the locally stored
 * trip list, and then tells listeners and the caller. retrieveTrips chooses one of two paths by
 * the "getTripType" setting. With "REFX" it gets a token, lists PNR previews and fetches every
 * order concurrently. Otherwise it posts a form request whose reply comes back through onSuccess
 * or onError. Both paths end in parseTripsJsonAsync, which tags trips with the member number,
 * saves them and posts a TRIP_LIST_MODIFIED event. That parsing reads the reqTag and ffNumber set
 * by retrieveTrips, while refreshTripCache separately rebuilds the per-bound cache and posts
 * TripsLoadedEvent.
 */
package app.galdelix

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import api.model.OrderPreviewsListReply
import api.model.OrderReply
import app.analytics.Analytics
import app.auth.token.TokenManager
import app.booking2.Trip
import androidx.core.os.bundleOf
import eventbus.EventBus as AppEventBus
import app.config2.AppDataStore
import events.FragmentNavigationEvent
import events.TripsLoadedEvent
import app.flight.request.DxApiController
import app.flight.request.RequestClient
import app.locale.LocaleProvider
import logging.Logger
import app.network.DapiClient
import app.network.DapiClient.RequestKey
import app.network.RequestCallback
import app.store.DatabaseAccess
import app.trip2.TripDatabase
import app.trip2.TripParser
import app.util.ContextUtilsKt.isNetworkConnected
import app.analytics4.AppUtils
import com.dalrotia.dxapi.invoker.ApiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

/**
 * The callback gets a success flag and a TripResult. The context is held weakly, so work that
 * needs it is skipped or ends early once the context has been collected.
 */
class FfTripRetriever(
    private val contextRef: WeakReference<Context>,
    private val callback: ((Boolean, TripResult) -> Unit)? = null
) : RequestCallback {

    /**
     * Set by retrieveTrips and compared with "LOGIN_FOR_MY_TRIPS" after a first-time save.
     */
    private lateinit var reqTag: String
    /**
     * Written into each trip as "isFFLinked". Parsing checks isInitialized, so a reply parsed
     * before retrieveTrips has set this skips tagging.
     */
    private lateinit var ffNumber: String

    /**
     * The raw reply body goes straight to the parser, which reads the nested non-REFX shape.
     */
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        parseTripsJsonAsync(data)
    }

    /**
     * The trip cache is rebuilt from stored data before the failure is reported, so listeners
     * still get a fresh TripsLoadedEvent.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        Logger.logError("Error received : reqTag->$reqTag error->${error}")
        refreshTripCache()
        callback?.invoke(false, TripResult.NETWORK_CLIENT_ERROR)
    }

    /**
     * Modifies the trips of the list in place.
     */
    fun addFfNumberToTrips(newTripList: JSONArray, ffNumber: String) {
        // The array is expected to hold arrays of trip objects. For example, [[{..},{..}],[]] tags
        // both objects and skips the empty group. An element of any other shape throws, the error
        // is logged, and trips tagged before it stay tagged.
        try {
            for (i in 0 until newTripList.length()) {
                val tripObj = newTripList.getJSONArray(i)
                if (tripObj.length() > 0) {
                    for (j in 0 until tripObj.length()) {
                        tripObj.get(j).let { it as JSONObject }.put("isFFLinked", ffNumber)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.logError(e.toString())
        }
    }

    fun retrieveTrips(
        reqTag: String = "LOGIN_REQ",
        ffCode: String,
        ffNum: String,
        lastName: String,
        firstName: String,
        forceTripList: Boolean
    ) {
        this.reqTag = reqTag
        this.ffNumber = ffNum

        // A collected context ends the call without any callback, though reqTag and ffNumber are
        // already stored.
        val context = contextRef.get() ?: return

        if (!isNetworkConnected(context)) {
            callback?.invoke(false, TripResult.NO_NETWORK_AVAILABLE)
            return
        }

        // Runs on its own thread, independent of the request that follows.
        refreshTripCache()

        if (AppDataStore.getValue("getTripType") == "REFX") {
            // Only a non-null token continues to the PNR lookup.
            TokenManager.fetchDapiToken { authToken: String?, _: String? ->
                if (authToken != null) {
                    DxApiController.retrieveFrequentFlyerPnr(
                        lastName = lastName,
                        ffNumber = ffNumber,
                        companyCode = ffCode,
                        dapiToken = authToken,
                        onFFPnrRetrieved = { pnrsList -> pnrsList?.let { handleRetrievedPnrs(it) } },
                        onFFPnrRetrieveError = { errorCode, error -> reportRetrieveFailure(errorCode, error) }
                    )
                }
            }
        } else {
            // Builds the URL and form fields, then dispatches with this object as the
            // RequestCallback.
            val requestParams = buildRetrieveRequest(
                context, ffCode, ffNum, lastName, firstName, forceTripList
            )
            val requestUrl = requestParams.first
            val requestData = requestParams.second

            // The dispatch tag is always "TRIP_REFRESH_REQ", whatever reqTag the caller passed.
            DapiClient.RequestDispatcher.dispatch(
                mapOf(
                    RequestKey.TYPE to "FORM",
                    RequestKey.METHOD to "POST",
                    RequestKey.URL to requestUrl,
                    RequestKey.POST_PARAM to requestData,
                    RequestKey.REQ_TAG to "TRIP_REFRESH_REQ"
                ), this
            )
        }
    }

    private fun handleRetrievedPnrs(data: OrderPreviewsListReply) {
        val list = ArrayList<String>()

        if (data.data.isNotEmpty()) {
            val context = contextRef.get() ?: return
            // Each preview becomes one async order fetch on the IO dispatcher. A fetch yields null
            // when travelers or the token is missing. The last name comes from the first name
            // entry of the first traveler.
            TokenManager.fetchDapiToken { authToken: String?, _: String? ->
                CoroutineScope(Dispatchers.IO).launch {
                    val deferreds = mutableListOf<Deferred<OrderReply?>>()

                    data.data.forEach { item ->
                        deferreds.add(async {
                            val names = item.travelers
                            if (names != null && authToken != null) {
                                val lastName = names.getOrNull(0)?.names?.getOrNull(0)?.lastName
                                DxApiController.retrieveOrder(
                                    context,
                                    lastName,
                                    item.id,
                                    authToken
                                )
                            } else null
                        })
                    }
                    // awaitAll keeps preview order and nulls are dropped. Each order becomes a
                    // JSON array of Trip, and ArrayList.toString joins them as "[[..], [..]]", the
                    // array-of-arrays shape addFfNumberToTrips walks.
                    val responses = deferreds.awaitAll()
                    responses.forEach {
                        if (it != null) list.add(
                            AppUtils.toJsonArray(TripParser.INSTANCE.parseOrderReply(it, null), Trip::class.java)
                                .toString()
                        )
                    }
                    parseTripsJsonAsync(list.toString())
                }

            }
        } else {
            // An empty preview list counts as success with no trips.
            callback?.invoke(true, TripResult.NO_TRIP_FUOUND)
        }
    }

    /**
     * Returns the endpoint URL with the MGetFFPNRsList transaction parameter, plus form fields.
     * The last name fills four fields, and forceTripList is sent only when true.
     */
    private fun buildRetrieveRequest(
        context: Context,
        ffCode: String,
        ffNum: String,
        lastName: String,
        firstName: String,
        forceTripList: Boolean
    ): Pair<String, HashMap<String, String>> {
        val url = RequestClient.buildUrl(
            context = context,
            locale = LocaleProvider.getLocale(),
            baseUrl = DapiClient.RequestDispatcher.endpoint
        ).buildUpon().appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetFFPNRsList").toString()

        val params = HashMap<String, String>().apply {
            put("DIRECT_RETRIEVE", "TRUE")
            put("ACTION", "MODIFY")
            put("DIRECT_RETRIEVE_LASTNAME", lastName)
            put("AIRLINE_CODE_0", ffCode)
            put("ACCOUNT_NUMBER_0", ffNum)
            put("LAST_NAME", lastName)
            put("FIRST_NAME", firstName)
            put("FF_LAST_NAME", lastName)
            put("ORIGINAL_FF_LAST_NAME", lastName)
            put("doNotProcessFareData", "TRUE")
            if (forceTripList) put("forceTripList", "TRUE")
        }

        return Pair(url, params)
    }

    private fun parseTripsJsonAsync(jsonData: String) {
        thread {
            try {
                // A non-REFX reply nests the array at
                // data.booking.mytrips.requestParam.newTripList, while a REFX payload is the array
                // itself. A missing key throws JSONException, which reports NO_TRIP_FUOUND with a
                // false flag.
                val newTripList = if (AppDataStore.getValue("getTripType") != "REFX") {
                    JSONObject(jsonData)
                        .getJSONObject("data")
                        .getJSONObject("booking")
                        .getJSONObject("mytrips")
                        .getJSONObject("requestParam")
                        .getJSONArray("newTripList")
                } else {
                    JSONArray(jsonData)
                }

                // Add ffNumber if initialized
                if (::ffNumber.isInitialized) {
                    addFfNumberToTrips(newTripList, ffNumber)
                }

                // With nothing stored, the new list is filled into an empty object. Otherwise it
                // is merged into the stored trips.
                DatabaseAccess.load("DB_TRIPLIST") { storedTrips ->
                    if (storedTrips.isNullOrEmpty()) {
                        val into = JSONObject()
                        TripDatabase.fillNewTripList(newTripList, into, false)
                        val from = into.toString()

                        if (from.isNotEmpty()) {
                            TripDatabase.saveTrips(from)
                            refreshLansaRixCard(from)
                            contextRef.get()?.let { ctx ->
                                if(reqTag == "LOGIN_FOR_MY_TRIPS"){
                                  refreshTripCache();
                                }
                                // The event carries the full saved JSON. The activity reference is
                                // attached only when the context is an AppCompatActivity, and is
                                // null otherwise.
                                AppEventBus.getDefault().post(
                                    FragmentNavigationEvent(
                                        "TRIP_LIST_MODIFIED",
                                        "DISPATCH_TO_WATCH",
                                        (ctx as? AppCompatActivity)?.let { WeakReference(it) },
                                        bundleOf("UPDATED_TRIP_LIST" to from)
                                    )
                                )
                            }
                            // Success is reported even when the context is gone and no event was
                            // posted.
                            callback?.invoke(true, TripResult.SUCCESS)
                        }
                    } else {
                        // Stored JSON is parsed and updated in place before being saved again.
                        val into = JSONObject(storedTrips)
                        TripDatabase.mergeIntoStoredTrips(newTripList, into, false)
                        val from = into.toString()

                        if (from.isNotEmpty()) {
                            TripDatabase.saveTrips(from)
                            refreshLansaRixCard(from)
                            contextRef.get()?.let { ctx ->
                                AppEventBus.getDefault().post(
                                    FragmentNavigationEvent(
                                        "TRIP_LIST_MODIFIED",
                                        "DISPATCH_TO_WATCH",
                                        (ctx as? AppCompatActivity)?.let { WeakReference(it) },
                                        bundleOf("UPDATED_TRIP_LIST" to from)
                                    )
                                )
                            }
                            callback?.invoke(true, TripResult.SUCCESS)
                        }
                    }
                }
            } catch (e: JSONException) {
                Logger.logException(e)
                callback?.invoke(false, TripResult.NO_TRIP_FUOUND)
            }
        }
    }

    /**
     * Sends the saved trip JSON to home-card analytics.
     */
    private fun refreshLansaRixCard(tripJson: String) {
        val appId = AppDataStore.getValue("lansaRixCard")
        // Tracking happens only when a lansaRixCard value is configured.
        if (appId.isNotEmpty()) {
            contextRef.get()?.let { ctx ->
                Analytics.trackHomeCard(ctx, tripJson)
            }
        }
    }

    private fun reportRetrieveFailure(
        errorCode: Int,
        errorMessage: ApiError?
    ) {
        // Every REFX retrieval error maps to TRIP_RETRIEVE_FAILED.
        callback?.invoke(false, TripResult.TRIP_RETRIEVE_FAILED)
    }

    /**
     * Each call starts a new thread, so calls made close together can run at once.
     */
    fun refreshTripCache() {
        thread(block = ResetTripsAction)
    }

    /**
     * Stateless singletons hold no reference to the retriever or its context, so a background
     * thread keeps neither alive.
     */
    private object ResetTripsAction : () -> Unit {
        override fun invoke() {
            TripDatabase.updateTripsPerBound(
                true, TripsUpdateCallback
            )
        }
    }

    private object TripsUpdateCallback : (Boolean, String?) -> Unit {
        override fun invoke(status: Boolean, tripList: String?) {
            if (status) {
                // A true status is taken to come with a trip list, which is built and posted as
                // TripsLoadedEvent.
                val galdeLix = TripDatabase.buildTripList(tripList!!)
                AppEventBus.getDefault().post(TripsLoadedEvent(galdeLix))
            } else {
                // Failure is only logged, because these objects have no access to the retriever's
                // callback.
                Logger.logError("Update Trips Per Bound For FF Failed")
            }
        }
    }
}
