/*
 * Refreshes stored trips from order replies and pushes the resulting trip lists to the UI. A
 * single-trip refresh goes through a token-authorized order request when the "bravaRenFlow"
 * parameter is "DC", and otherwise through OfferFetcher, whose reply comes back to this object's
 * onSuccess or onError. Replies are turned into a JSON array of Trip and saved in TripDatabase
 * under the trip id; a successful save posts the saved list as a TripsLoadedEvent, and a failed
 * save or request reloads every stored trip and posts that instead. A bulk refresh fetches all
 * orders in parallel on the IO dispatcher, saves each one, then saves it again with its upgrade
 * offer, and finally posts a navigation event on the main thread.
 */
package app.bravaren

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import api.model.OrderReply
import app.auth.token.TokenManager
import app.booking2.Trip
import eventbus.EventBus
import app.config2.AppDataStore
import events.FragmentNavigationEvent
import events.TripsLoadedEvent
import app.flight.request.DxApiController
import app.analytics4.AppUtils
import app.locale.LocaleProvider
import logging.Logger
import app.network.DapiClient
import app.network.RequestCallback
import app.offers.OfferFetcher
import app.packages.PackageChecker
import prefs.AppPreferences
import app.store.DatabaseAccess
import app.trip2.TripDatabase
import app.trip2.TripParser
import app.upgrade.MyPalUpgrade
import app.upgrade.UpgradeTripClient
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * There is one shared instance, so the tripId field belongs to whichever startRefresh ran last,
 * and every later onSuccess reply is saved under that id.
 */
object BravaRenService : RequestCallback {

    // Trip whose refresh response is awaited
    private var tripId : String? = null

    /**
     * Does nothing when tripId is null. The updatedTrips list from the save callback is
     * force-unwrapped on success, so TripDatabase.save must supply a list whenever it reports
     * success.
     */
    private fun saveTrips(
        tripId: String?,
        orderReply: OrderReply,
        upgradeOffer: MyPalUpgrade? = null
    ) {
        tripId?.let {
            val trips = TripParser.INSTANCE.parseOrderReply(orderReply, upgradeOffer)
            val jsonArrayTrips = AppUtils.toJsonArray(trips, Trip::class.java).toString()
            TripDatabase.save(tripId, jsonArrayTrips) { isSuccess, updatedTrips ->
                if (isSuccess) {
                    // Post to eventbus and send it to UI
                    val updatedTripsParsed = TripDatabase.parseTrips(updatedTrips!!)
                    EventBus.getDefault().post(TripsLoadedEvent(updatedTripsParsed))
                } else {
                    //failure
                    reloadTrips()
                    Logger.log(message = "Error in parsing and/or inserting data into DB")
                }
            }
        }
    }

    /**
     * The timestamp is written with apply(), which is asynchronous. The cached "DB_TRIPLIST" is
     * posted only when it is non-empty, so a null or empty cache posts no event.
     */
    private fun markRefreshStart(){
        val prefs = AppPreferences.getPreferences()
        prefs.edit().apply {
            putLong("TRIP_REFRESH_START_TIME",System.currentTimeMillis())
            apply()
        }

        DatabaseAccess.read("DB_TRIPLIST") { tripsJSON ->
            if (!tripsJSON.isNullOrEmpty()) {
                val trips = TripDatabase.parseTrips(tripsJSON)
                EventBus.getDefault().post(TripsLoadedEvent(trips))
            }
        }
    }

    @Synchronized
    private fun saveTripsForOrder(orderReply: OrderReply, upgradeOffer: MyPalUpgrade? = null) {
        synchronized(this@BravaRenService) {
            orderReply.data?.id?.let { tripId ->
                val trips = TripParser.INSTANCE.parseOrderReply(orderReply, upgradeOffer)
                val jsonArrayTrips = AppUtils.toJsonArray(trips, Trip::class.java).toString()
                TripDatabase.save(tripId, jsonArrayTrips) { isSuccess, updatedTrips ->
                    if (!isSuccess) {
                        //failure
                        TripDatabase.fetchAll(true) { _, _ ->
                            // result ignored
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the "TRIP_REFRESH_REQ" tag is handled, and other tags are silently ignored. The raw
     * reply string is saved as-is, without going through TripParser, under the tripId that
     * startRefresh stored; if that field is null, nothing is saved.
     */
    override fun onSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<DapiClient.RequestKey, Any>
    ) {
        when (reqTag) {
            "TRIP_REFRESH_REQ" -> {
                tripId?.let {
                    TripDatabase.save(it, data) { isSuccess, updatedTrips ->
                        if (isSuccess) {
                            //success
                            val updatedTripsParsed = TripDatabase.parseTrips(updatedTrips!!)
                            // Post to eventbus and send it to UI
                            EventBus.getDefault().post(TripsLoadedEvent(updatedTripsParsed))
                        } else {
                            //failure
                            reloadTrips()
                            Logger.log(message = "Error in parsing and/or inserting data into DB")
                        }
                    }
                }
            }
        }
    }

    fun startRefresh(context: Context, tripObject: Trip) {
            val mTripId = tripObject.tripId
            // Set before the request starts so onSuccess can save the reply under this trip.
            tripId = mTripId
            // The value is uppercased, so "dc" or "Dc" also selects the first branch.
            val bravaRenFlow =
                AppDataStore.getParameter("bravaRenFlow").uppercase(Locale.getDefault())

            when (bravaRenFlow) {
                "DC" -> {
                    // This branch passes lastName and tripId as nullable values, while the else
                    // branch force-unwraps both.
                    fetchTripOffers(context, tripObject.lastName, mTripId)
                }

                else -> {
                    // When the context's package is the one LocaleProvider reports, the fetch runs
                    // only inside PackageChecker's callback; any other package fetches right away.
                    if (context.packageName == LocaleProvider.getAppPackage()) {
                        PackageChecker.check(context.packageName ?: "com.example.tripapp") {
                            OfferFetcher.fetch(
                                context,
                                tripObject.tripId!!,
                                tripObject.lastName!!,
                                this@BravaRenService
                            )
                        }
                    } else {
                        OfferFetcher.fetch(
                            context,
                            tripObject.tripId!!,
                            tripObject.lastName!!,
                            this@BravaRenService
                        )
                    }
                }
            }
        }

    /**
     * Handles every tag the same way: it reloads the stored trips so the UI still receives a list,
     * then logs the error.
     */
    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<DapiClient.RequestKey, Any>
    ) {
        reloadTrips()
        Logger.log(message = "Network Error for $reqTag with error: $error")
    }

    /**
     * The reload is forced. A failed fetch posts nothing and logs nothing.
     */
    private fun reloadTrips() {
        TripDatabase.fetchAll(true) { isSuccess, tripsJSONArrayString ->
            if (isSuccess) {
                val trips = TripDatabase.parseTrips(tripsJSONArrayString!!)
                EventBus.getDefault().post(TripsLoadedEvent(trips))
            }
        }
    }

    private fun fetchTripOffers(context: Context, lastName: String?, tripId: String?) {
        // A null token ends the refresh quietly, with no reload and no log.
        TokenManager.fetchDapiToken { dapiToken, _ ->
            dapiToken?.let { token ->
                DxApiController.retrieveOrderAsync(context, lastName, tripId, token) { orderRes, isSuccess ->
                    if (isSuccess) {
                        val orderReply = orderRes!!
                        // The first save does not wait for the upgrade request. When the upgrade
                        // offer arrives, the same id is saved again with the offer merged in, so
                        // the UI can receive two TripsLoadedEvents.
                        saveTrips(tripId, orderReply)

                        //upgrade data  call
                        tripId?.let { id ->
                            UpgradeTripClient.INSTANCE.fetchUpgradeOffer(context, id, lastName ?: "") { upgradeOffer, groupedUpgrades ->
                                saveTrips(id, orderReply, MyPalUpgrade(upgradeOffer, groupedUpgrades))
                            }
                        }
                    } else {
                        //failure
                        reloadTrips()
                        Logger.log(message = "Network Error for API call")
                    }
                }
            }
        }
    }

    /**
     * coroutineScope returns once fetchAll returns, because the network work runs in a separate
     * CoroutineScope(Dispatchers.IO) that is not its child. This function therefore does not wait
     * for the refresh to finish, and requestFinished is called only on the failure path.
     */
    suspend fun refreshRefxTrip(context: Context, trips : List<Trip>, requestFinished: (() -> Unit)?) {
        coroutineScope {
            TripDatabase.fetchAll(forceReload = true) { updated, updatedTrips ->
                if(updated) {
                    TokenManager.fetchDapiToken { dapiToken, _ ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // There is one async per trip, so all retrieveOrder calls run at the
                            // same time. awaitAll keeps the order of the input list, and null
                            // replies are skipped further down.
                            val responses = trips.map { trip ->
                                async {
                                    DxApiController.retrieveOrder(
                                        context,
                                        trip.lastName,
                                        trip.tripId,
                                        dapiToken
                                    )
                                }
                            }.awaitAll()

                            responses.forEach { orderReply ->
                                orderReply?.let {
                                    saveTripsForOrder(it)
                                    val tripId = it.data.id
                                    // The preferred name comes from the first traveler only, and
                                    // the last name falls back to an empty string when that
                                    // traveler has none.
                                    val name = TripParser.INSTANCE.findPreferredName(it.data.travelers[0].names)
                                    val lastName = name?.lastName ?: ""

                                    UpgradeTripClient.INSTANCE.fetchUpgradeOffer(context, tripId, lastName) { upgradeOffer, groupedUpgrades ->
                                        saveTripsForOrder(it, MyPalUpgrade(upgradeOffer, groupedUpgrades))
                                    }
                                }
                            }
                            // This runs after the upgrade requests have been started, not after
                            // their callbacks have saved anything.
                            markRefreshStart()
                            launch(Dispatchers.Main) {
                                // The bundle carries updatedTrips from the initial fetchAll, which
                                // is the list as it was before these replies were saved. The
                                // context must be an AppCompatActivity, or the cast throws.
                                EventBus.getDefault().post(FragmentNavigationEvent(
                                    "TRIP_LIST_MODIFIED",
                                    "DISPATCH_TO_WATCH",
                                    WeakReference(context as AppCompatActivity),
                                    bundleOf("UPDATED_TRIP_LIST" to updatedTrips)
                                ))
                            }
                        }
                    }

                } else {
                    //failure
                    Logger.log(message = "Update trip in DB failed")
                    // This is the only place requestFinished is called, so callers hear back only
                    // when the first database fetch fails.
                    requestFinished?.let { it() }
                }
            }
        }
    }
}
