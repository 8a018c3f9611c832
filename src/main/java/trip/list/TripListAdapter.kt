/*
 * Shows a list of Trip objects as MyTripsCard rows in a RecyclerView and turns card taps, button
 * taps and overflow-menu picks into calls on the TripActionListener passed in. onBindViewHolder
 * drives each row: it wires click listeners and the loading animation, fills route, dates and
 * booking reference, picks one button set from the trip's state, and loads the card image. The
 * bind methods store a TripButtonType in each button's tag, and the click listeners forward that
 * tag, so what a tap means is decided at bind time. The trips list is shared by binding, by the
 * refresh paths, which set isRefreshing and rebind, and by the delete dialog, which removes rows
 * from it. A shared-preference timestamp and LoadingState together decide whether a row shows the
 * loading animation.
 */
package trip.list

import app.search.SearchManagement
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.RecyclerView
import trips.TripAnalytics
import trips.TripEvents
import app.locale.LocaleProvider
import app.booking2.BookingReference
import app.booking2.Trip
import eventbus.EventBus
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard
import app.trip3.TripActionListener
import app.trip3.TripButtonType
import app.trip3.TripItem
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import com.google.gson.Gson
import com.shehabic.droppy.DroppyMenuItem
import com.shehabic.droppy.StyledDroppyMenuBuilder
import com.shehabic.droppy.animations.DroppyFadeInAnimation
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.analytics4.AnalyticsKey
import app.analytics4.DateFormatter
import app.analytics4.AppUtils as SubComponentDimension
import app.config2.AppDataStore.Companion.getParameter
import app.config2.AppDataStore.Companion.label
import app.store.DatabaseAccess
import app.binding.MyTripsCardBinding
import drawable.BackgroundDrawable
import events.FragmentNavigationEvent
import events.TripsChangedEvent
import events.TripsLoadedEvent
import images.DrawableResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingState
import logging.Logger
import app.trips.TripFragmentNames
import org.jetbrains.anko.alert
import androidx.core.os.bundleOf
import org.json.JSONArray
import app.push.cem.Below15NotificationManager
import app.push.cem.CemProfileRegistrar
import app.bravaren.TripListDeleter
import app.bravaren.BravaRenService
import resources.R
import prefs.AppPreferences
import app.text.TextStyles
import theme.MenuStyles
import app.trip2.TripDatabase
import app.util.fillPlaceholders
import app.util.getDrawableCompat
import app.util.hideViews
import app.util.loadDrawable
import app.util.timeSince
import app.util.toBoolean
import app.util.toBooleanOrDefault
import app.util.toDate
import app.util.toDateFromMillis
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale

/**
 * fragmentName is compared with TripFragmentNames entries after a delete empties the list, to
 * choose which events to post. tripObjects becomes the initial trips list, and setTrips can
 * replace it later.
 */
class TripListAdapter(
    tripObjects: List<Trip>,
    private val context: Context,
    private val onTripCardClicked: TripActionListener,
    private val fragmentName: String
) : RecyclerView.Adapter<TripListAdapter.TripCardViewHolder>() {

    /**
     * Holds the binding from the most recent onCreateViewHolder call. In this class it is read
     * only by requireBinding, right after it is set. Rows reach their views through
     * TripCardViewHolder.card instead.
     */
    private var binding: MyTripsCardBinding? = null
    /**
     * Backing list for adapter positions. showDeleteConfirmation casts it to MutableList and
     * removes from it, so a delete only works if the list passed in supports removal.
     */
    private var trips: List<Trip> = tripObjects
    /**
     * Assigned only when a delete confirmation is shown, which is why dismissDeleteDialog checks
     * isInitialized before using it.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Background scope used only by the DC refresh flow in refreshAll. Its callback switches to
     * Dispatchers.Main before notifying the adapter.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Counts trips that are neither past nor expired and stores the count as a string under the
     * NUMBEROF_UPCOMINGTRIPS analytics key. For example, 3 upcoming and 2 past trips store "3". It
     * is called after an upcoming trip is deleted, when trips has already lost that row.
     */
    private fun saveUpcomingTripCount() {
        val prefs = AppPreferences.prefs
        val editor = prefs.edit()
        val upcoming = trips.count { !it.isPast && !it.isExpired }
        editor.putString(AnalyticsKey.NUMBEROF_UPCOMINGTRIPS.label, upcoming.toString())
        editor.apply()
    }

    /**
     * An inner class, so its listeners can read the adapter's current trips and listener. Each
     * listener looks up trips[adapterPosition] when tapped instead of capturing the trip it was
     * bound with, so it follows rows that moved after binding.
     */
    inner class TripCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: MyTripsCard = itemView.findViewById(R.id.tripListCard)

        /**
         * Called from every onBindViewHolder. Listeners are therefore replaced on each rebind, and
         * the animation state is recomputed from the trip now at that position.
         */
        fun applyClicks() {
            card.apply {
                setOnClickListener {
                    onTripCardClicked.onTripIndexChanged(trips[adapterPosition], adapterPosition)
                }
                // The TripButtonType that the bind methods stored in the tag is what the listener
                // receives. The same button can mean check-in, details or pay-now depending on
                // which bind path ran last.
                tripPrimaryBtn.setOnClickListener {
                    onTripCardClicked.onTripButtonClicked(
                        trips[adapterPosition],
                        tripPrimaryBtn.tag as TripButtonType,
                        adapterPosition
                    )

                }
                tripSecondaryBtn.setOnClickListener {
                    onTripCardClicked.onTripButtonClicked(
                        trips[adapterPosition],
                        tripSecondaryBtn.tag as TripButtonType,
                        adapterPosition
                    )
                }
                tripCardMyPalBtn.setOnClickListener {
                    onTripCardClicked.onTripButtonClicked(
                        trips[adapterPosition],
                        tripCardMyPalBtn.tag as TripButtonType,
                        adapterPosition
                    )
                }
                // The share button may be missing from the layout, hence the null-checked calls.
                // It is wired only when enableSharingUpcomingTrips reads true, and its content
                // description carries the row's booking reference.
                if (toBoolean(getParameter("enableSharingUpcomingTrips"))) {
                    shareButton?.setOnClickListener {
                        onTripCardClicked.onTripSelected(trips[adapterPosition])
                    }
                    shareButton?.contentDescription =
                        ("img_trip_share_with_circle_" + trips[adapterPosition].bookingReference)
                }
                // Runs before the check below, so a refresh start time more than 30 s old also
                // clears the global LoadingState flag.
                resetRefreshIfStale()
                // the loading animation only runs while a refresh started less than 30 s ago is pending
                if ((trips[adapterPosition].isRefreshing || LoadingState.isLoading()) && (System.currentTimeMillis() - AppPreferences.prefs
                        .getLong("TRIP_REFRESH_START_TIME", 0) < 30000L)) {
                    // Example: a refresh stamped 12 s ago with isRefreshing true shows the holder
                    // and loops the flight animation indefinitely. A missing stamp reads as 0,
                    // which makes the elapsed time huge, so the else branch hides the animation.
                    tripFlightAnimationHolder.visibility = View.VISIBLE
                    tripFlightAnimationView.visibility = View.VISIBLE
                    tripFlightAnimationView.imageAssetsFolder = "images"
                    tripFlightAnimationView.setAnimation(R.raw.flight_loading_animation)
                    tripFlightAnimationView.repeatCount = ValueAnimator.INFINITE
                    tripFlightAnimationView.playAnimation()
                } else {
                    // Cancels only when the animation is running. It then hides the view and its
                    // holder, so a recycled row does not keep showing another trip's animation.
                    if (tripFlightAnimationView.isAnimating)
                        tripFlightAnimationView.cancelAnimation()
                    tripFlightAnimationView.visibility = View.GONE
                    tripFlightAnimationHolder.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads the same TRIP_REFRESH_START_TIME stamp that refreshTrip writes. With no stamp, the
     * default 0 makes the gap exceed 30 s, so the loading flag is cleared.
     */
    private fun resetRefreshIfStale() {
        val startTime = AppPreferences.prefs.getLong("TRIP_REFRESH_START_TIME", 0)
        if (System.currentTimeMillis() - startTime > 30000L)
            LoadingState.setLoading(false)
    }

    override fun getItemCount(): Int {
        return trips.size
    }

    /**
     * Replaces the list without notifying the RecyclerView. The caller must call a notify method
     * for the rows to redraw.
     */
    public fun setTrips(newTrips: List<Trip>) {
        trips = newTrips
    }

    public fun getTrips(): List<Trip> {
        return trips
    }

    /**
     * Only the keys are used. Each key is treated as an adapter position and rebound, which reruns
     * loadTripImage for that row; the map values are ignored.
     */
    public fun refreshImages(imagesMap: Map<Int, String>) {

        imagesMap.keys.forEach {
            notifyItemChanged(it)
        }
    }

    /**
     * Maps each adapter position to its originCode when hasAirportImage finds no image for that
     * code. Trips with a null originCode are skipped. For example, if the trips at positions 0 and
     * 2 lack images, the result is {0=code0, 2=code2}.
     */
    fun collectMissingImageCodes(): HashMap<Int, String> {
        val missing = hashMapOf<Int, String>()
        trips.forEachIndexed { index, trip ->
            trip.originCode?.let { code ->
                if (!hasAirportImage(code)) {
                    missing[index] = code
                }
            }
        }
        return missing
    }

    /**
     * Does nothing when every origin already has an image. Otherwise it sends the position-to-code
     * map to DestinationImageIntentService through JobIntentService, which expects the same job id
     * every time work is enqueued for a given service class.
     */
    fun requestDestinationImages() {
        val missingImages = collectMissingImageCodes()
        if (missingImages.isNotEmpty()) {
            val requiredDestinationIntent = Intent().apply {
                putExtras(
                    bundleOf(
                        "imagesRequested" to missingImages
                    )
                )
            }

            JobIntentService.enqueueWork(
                context,
                DestinationImageIntentService::class.java,
                654,
                requiredDestinationIntent
            )
        }
    }

    /**
     * Chooses between two refresh strategies by the bravaRenFlow value after uppercasing it. "DC"
     * refreshes all trips in one BravaRenService call on the IO scope; any other value refreshes
     * trip by trip through refreshTrip. The analytics event is sent with the trip count before any
     * refresh completes, and the method returns true in every case.
     */
    fun refreshAll(): Boolean {
        val refreshFlow = getParameter("bravaRenFlow").uppercase()
        if (refreshFlow == "DC") {
            // Flags are set, and the rows rebound, before the coroutine starts, so the cards
            // switch to the refreshing state right away.
            markTripsRefreshing(trips)
            scope.launch {
                BravaRenService.refreshRefxTrip(context, trips) {
                    // The completion callback clears every trip's flag. It then posts
                    // notifyDataSetChanged to the main dispatcher, because adapter notifications
                    // must run on the UI thread.
                    trips.forEach { it.isRefreshing = false }
                    launch(Dispatchers.Main) {
                        notifyDataSetChanged()
                    }
                }
            }
        } else {
            trips.forEach { trip -> refreshTrip(trip) }
        }
        TripEvents.sendBravaRenEvent(
            context,
            trips.size,
            AnalyticsKey.TRIP_PAGE.label
        )
        return true
    }

    /**
     * Logs and skips trips that are already refreshing. notifyDataSetChanged runs once for each
     * newly flagged trip, so flagging three idle trips triggers three full rebinds.
     */
    private fun markTripsRefreshing(list: List<Trip>) {
        list.forEach { trip ->
            if (trip.isRefreshing)
                Logger.warn("Refresh already in progress")
            else {
                trip.isRefreshing = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Writes the refresh start time before the in-progress check. A request that is skipped as a
     * duplicate therefore still restarts the 30 s window that applyClicks uses for the animation.
     */
    private fun refreshTrip(trip: Trip) {
        val refreshStatePrefs = AppPreferences.prefs
        val refreshStateEditor = refreshStatePrefs.edit()
        refreshStateEditor.putLong("TRIP_REFRESH_START_TIME", System.currentTimeMillis())
        refreshStateEditor.apply()
        if (trip.isRefreshing)
            Logger.warn("Refresh already in progress")
        else {
            // The flag and rebind make the row show its refreshing state while
            // TripDatabase.updateTrip runs.
            trip.isRefreshing = true
            notifyDataSetChanged()
            // The callback delivers a success flag and the updated trip list as a string. On
            // success, that string is passed unparsed in the navigation event's bundle.
            TripDatabase.updateTrip(true) { result: Boolean, updatedTripList: String ->
                if (result) {
                    onTripCardClicked.onTripDismissed(trip)
                    // context must be an AppCompatActivity at this point, or the cast throws. The
                    // event holds the activity only through a WeakReference.
                    EventBus.instance().post(
                        FragmentNavigationEvent(
                            "TRIP_LIST_MODIFIED",
                            "DISPATCH_TO_WATCH",
                            WeakReference(context as AppCompatActivity),
                            bundleOf("UPDATED_TRIP_LIST" to updatedTripList)
                        )
                    )
                } else {
                    Logger.warn("Update trip in DB failed")
                    // On failure the flag is cleared and the rows are rebound, so the card drops
                    // its refreshing state.
                    trip.isRefreshing = false
                    notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * A saturation of 0 turns every pixel to its grey level. The new filter replaces any overlay
     * tint left on a recycled view from an earlier bind.
     */
    private fun desaturateImage(img: ImageView) {
        img.clearColorFilter()
        val matr = ColorMatrix()
        matr.setSaturation(0f)
        img.colorFilter = ColorMatrixColorFilter(matr)
    }

    /**
     * Tints with the theme color named card1InformationOverlay in OVERLAY mode. Upcoming trips get
     * this tint; past or expired trips get desaturateImage instead.
     */
    private fun applyOverlayTint(view: ImageView) {
        view.clearColorFilter()
        view.setColorFilter(
            TextStyles.colorFromName("card1InformationOverlay"),
            PorterDuff.Mode.OVERLAY
        )
    }

    /**
     * City labels come from SearchManagement's airport-name table when the trip type is REFX or
     * the refresh flow is DC, falling back to the trip's own names. Otherwise the trip's names are
     * used directly.
     */
    private fun bindTripInfo(card: MyTripsCard, trip: Trip) {
        val tripType = getParameter("getTripType").uppercase()
        val refreshFlow = getParameter("bravaRenFlow").uppercase()
        card.tripCardImage.contentDescription = "trip_card_image"
        if (trip.isReversed) {
            if (tripType == "REFX" || refreshFlow == "DC") {
                // For a reversed trip, only the text before the first comma of a table entry is
                // shown. For example, "Paris, France" becomes "Paris".
                card.tripDepartureCity.text =
                    SearchManagement.INSTANCE.airportNames.get(trip.originCode)?.split(',')?.get(0) ?: trip.originName
                card.tripArrivalCity.text =
                    SearchManagement.INSTANCE.airportNames.get(trip.destinationCode)?.split(',')?.get(0) ?: trip.destinationName
            } else {
                card.tripDepartureCity.text = trip.originName
                card.tripArrivalCity.text = trip.destinationName
            }

        } else {
            // For a trip that is not reversed, the destination fills the departure label and the
            // origin fills the arrival label, and table entries are shown whole.
            if (tripType == "REFX" || refreshFlow == "DC") {
                card.tripDepartureCity.text =
                    SearchManagement.INSTANCE.airportNames.get(trip.destinationCode) ?: trip.destinationName
                card.tripArrivalCity.text = SearchManagement.INSTANCE.airportNames.get(trip.originCode) ?: trip.originName
            } else {
                card.tripDepartureCity.text = trip.destinationName
                card.tripArrivalCity.text = trip.originName
            }
        }
        // dates is split on " - ". Each half is parsed with the dd MMM yyyy pattern and
        // reformatted for the app language, falling back to the raw text when toDate returns null.
        // A value without the separator is formatted on its own, and a null dates leaves whatever
        // text the label already had.
        val tempDateFormatter = DateFormatter("dd MMM yyyy", Locale.getDefault())
        trip.dates
            ?.split(" - ")
            ?.also { dates ->
                if (dates.size > 1) {
                    val tripStartDate = tempDateFormatter.formatForLanguage(
                        dates[0].toDate("dd MMM yyyy") ?: dates[0],
                        LocaleProvider.languageCode()
                    )
                    val tripEndDate = tempDateFormatter.formatForLanguage(
                        dates[1].toDate("dd MMM yyyy") ?: dates[1],
                        LocaleProvider.languageCode()
                    )
                    card.tripTravelDates.text = "$tripStartDate - $tripEndDate"
                } else
                    trip.dates?.let {
                        tempDateFormatter.formatForLanguage(
                            it.toDate("dd MMM yyyy") ?: it,
                            LocaleProvider.languageCode()
                        )
                    }?.let {
                        card.tripTravelDates.text = it
                    }
            }
        // The reference is uppercased into the label's placeholder. toString runs before
        // uppercase, so a null bookingReference is shown as "NULL".
        card.tripBookingRefText.text = fillPlaceholders(
            label("tx_merciapps_booking_ref_with_colon"),
            listOf(trip.bookingReference.toString().uppercase())
        )
        bindCheckinMessage(card, trip)

        // Only tripType "R" gets the round-trip arrow; "M" and every other code get the one-way
        // arrow.
        card.tripArrowImage.setImageDrawable(
            card.context.getDrawableCompat(
                when (trip.tripType) {
                    "R" -> R.drawable.ic_round_trip_arrow
                    else -> R.drawable.ic_one_way_arrow
                }
            )
        )

        // The multicity count is shown only for type "M" with a positive cityCount. A null count
        // is treated as 0, which hides the text.
        if (trip.tripType == "M" && (trip.cityCount ?: 0) > 0) {
            card.cityCountText.visibility = View.VISIBLE
            card.cityCountText.text = fillPlaceholders(
                label("tx_merciapps_tripcard_multicity"),
                listOf(trip.cityCount.toString())
            )
        } else {
            card.cityCountText.visibility = View.GONE
        }
    }

    /**
     * Upcoming trips, meaning neither expired nor past, get the full button logic along with their
     * position. All other trips get the greyed expired layout.
     */
    private fun bindCard(card: MyTripsCard, trip: Trip, position: Int) {
        when {
            !trip.isExpired && !trip.isPast -> {
                bindTripButtons(card, trip, position)
            }
            else -> {
                bindExpiredCard(card, trip)
            }
        }
    }

    /**
     * The third button row and its divider are always toggled together from the one flag.
     */
    private fun setBottomButtonsVisible(
        card: MyTripsCard,
        showBottomButton: Boolean
    ) {
        with(card) {
            tripButtonLayout3.visibility =
                if (showBottomButton) View.VISIBLE else View.GONE
            myPalButtonDivider.visibility =
                if (!showBottomButton) View.GONE else View.VISIBLE
        }
    }

    /**
     * Greys the image and reduces the card to a single details button. The primary button carries
     * RefundButtonType and the MyPal button carries ShareButtonType. The overflow menu offers only
     * delete.
     */
    private fun bindExpiredCard(card: MyTripsCard, trip: Trip) {
        desaturateImage(card.tripCardImage)
        hideViews(listOf(card.tripSecondaryBtn, card.tripMessageLayout))
        card.tripPrimaryBtn.text = label("tx_merci_breadcrumbs_details")
        card.tripPrimaryBtn.contentDescription = "breadcrumbs_details"
        card.tripPrimaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
        card.tripCardMyPalBtn.tag = TripButtonType.ShareButtonType.INSTANCE
        styleButtonLayout(card)

        // The message row comes back only for expired trips. A past trip that has not expired
        // shows no message.
        if (trip.isExpired) {
            card.tripMessageLayout.visibility = View.VISIBLE
            card.tripMessageText.text = label("tx_merciapps_booking_expired")
        } else {
            card.tripMessageLayout.visibility = View.GONE
        }

        bindOverflowMenu(
            listOf(TripItem(label("tx_merciapps_delete_trip"), R.drawable.ic_delete_trip, null)),
            card,
            trip
        )
    }

    /**
     * Guarded by isInitialized because alertDialog is only set once a confirmation has been shown.
     * Safe to call repeatedly; it only dismisses a dialog that is showing.
     */
    fun dismissDeleteDialog() {
        if (::alertDialog.isInitialized && alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }

    /**
     * Picks exactly one button set: the first rule that matches wins, in the order disruption,
     * pay-now, add-service, check-in open, check-in eligible, details. For example, an on-hold
     * trip that also has check-in open gets the pay-now buttons unless enablePayNowOnTripCard
     * reads false, in which case it falls through to the add-service or check-in rules.
     */
    private fun bindTripButtons(card: MyTripsCard, trip: Trip, position: Int) {
        val refreshFlow = getParameter("bravaRenFlow")
        // A fresh list is built on each bind, because the helpers insert items at index 0 and must
        // not pile up across rebinds.
        val overflowItems = buildOverflowItems(trip)
        val payNowEnabled = toBooleanOrDefault(getParameter("enablePayNowOnTripCard"), true)

        // The third row follows the trip's isThirdButtonVisible, and its button gets the upgrade
        // label on every upcoming card.
        setBottomButtonsVisible(card, trip.isThirdButtonVisible)
        card.tripCardMyPalBtn.text = label("tx_merciapps_upgrade")

        when {
            // The disruption layout appears only on the row at position 0, and only when
            // bravaRenFlow equals "DC" exactly, since this comparison does not uppercase the
            // value.
            trip.isDisrupted && refreshFlow == "DC" && position == 0 ->

                bindDisruptionButtons(card, trip, overflowItems)

            trip.isOnHold && payNowEnabled ->
                bindPayNowButtons(card, trip, overflowItems)

            toBooleanOrDefault(getParameter("enableAddServiceOnTripCard"), true) && trip.isAddServiceEligible ->
                bindAddServiceButtons(card, trip, overflowItems)

            trip.isCheckinOpen ->
                bindCheckinButtons(card, trip, overflowItems)

            trip.isCheckinEligible ->
                bindCheckinEligibleButtons(card, trip, overflowItems)

            else ->
                bindDetailsButtons(card, trip, overflowItems)
        }
    }

    /**
     * Shows the disruption warning. The primary and MyPal buttons carry CheckInButtonType and the
     * secondary carries RefundButtonType. The overflow list is used as built: refresh, delete and,
     * when enabled, share.
     */
    private fun bindDisruptionButtons(card: MyTripsCard, trip: Trip, items: MutableList<TripItem>) {

        card.tripPrimaryBtn.text = label("tx_merciapps_flight_disruption_Confirm")
        card.tripPrimaryBtn.contentDescription = "disruption"
        card.tripSecondaryBtn.visibility = View.VISIBLE
        card.tripSecondaryBtn.text = label("tx_merci_breadcrumbs_details")
        card.tripSecondaryBtn.contentDescription = "breadcrumbs_details"
        card.tripMessageLayout.visibility = View.VISIBLE
        card.tripMessageText.text = label("tx_merciapps_flight_disruption_warning")
        card.tripPrimaryBtn.tag = TripButtonType.CheckInButtonType.INSTANCE
        card.tripSecondaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
        card.tripCardMyPalBtn.tag = TripButtonType.CheckInButtonType.INSTANCE
        bindOverflowMenu(items, card, trip)
    }

    /**
     * When the app's package equals LocaleProvider.brandPackage(), the card shows only a details
     * button with no message. Otherwise it shows pay-now and details, together with a hold-expiry
     * message.
     */
    private fun bindPayNowButtons(card: MyTripsCard, trip: Trip, items: MutableList<TripItem>) {
        if (card.context.packageName == LocaleProvider.brandPackage()) {
            card.tripPrimaryBtn.text = label("tx_merci_breadcrumbs_details")
            card.tripPrimaryBtn.contentDescription = "breadcrumbs_details"
            card.tripPrimaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
            card.tripCardMyPalBtn.contentDescription = "myPal_Upgrade"
            card.tripCardMyPalBtn.tag = TripButtonType.ShareButtonType.INSTANCE
            card.tripSecondaryBtn.visibility = View.GONE
            card.tripMessageLayout.visibility = View.GONE
        } else {
            card.tripPrimaryBtn.text = label("tx_merciapps_paynow")
            card.tripPrimaryBtn.contentDescription = "paynow"
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.text = label("tx_merci_breadcrumbs_details")
            card.tripSecondaryBtn.contentDescription = "breadcrumbs_details"

            // Measures the time between the hold expiry and now. When timeSince returns an empty
            // string, bindGrayedDetails replaces the pay-now layout with details-only buttons and
            // a greyed image.
            val timeSince = timeSince(trip.holdExpiryTime.toDateFromMillis(), System.currentTimeMillis().toDateFromMillis())
            if (timeSince.isNotEmpty()) {
                card.tripMessageLayout.visibility = View.VISIBLE
                card.tripMessageText.text = fillPlaceholders(
                    label("tx_merciapps_onhold_expire_msg"),
                    listOf(timeSince)
                )
                card.tripPrimaryBtn.tag = TripButtonType.TicketButtonType.INSTANCE
                card.tripSecondaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
            } else {
                bindGrayedDetails(card)
            }
        }
        bindOverflowMenu(items, card, trip)
    }

    /**
     * The primary button is always add-service with ViewDetailsButtonType; the secondary button
     * and the overflow items depend on check-in state. Items are inserted at index 0, so the last
     * insert comes first. For example, with check-in open, available and eligible, the menu reads:
     * check-in, flight status if any, details, refresh, delete.
     */
    private fun bindAddServiceButtons(card: MyTripsCard, trip: Trip, items: MutableList<TripItem>) {
        card.tripMessageLayout.visibility = View.GONE
        card.tripPrimaryBtn.text = label("tx_merci_text_add_service")
        card.tripPrimaryBtn.contentDescription = "text_add_service"
        card.tripPrimaryBtn.tag = TripButtonType.ViewDetailsButtonType.INSTANCE
        card.tripPrimaryBtn.visibility = View.VISIBLE
        card.tripCardMyPalBtn.contentDescription = "myPal_Upgrade"
        card.tripCardMyPalBtn.tag = TripButtonType.ShareButtonType.INSTANCE
        if (trip.isCheckinOpen) {
            card.tripSecondaryBtn.text = label("tx_merci_checkin_bptitle")
            card.tripSecondaryBtn.contentDescription = "checkin_bptitle"
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.tag = TripButtonType.CancelButtonType.INSTANCE
            items.add(0, TripItem(label("tx_merci_breadcrumbs_details"), R.drawable.ic_trip_details, null))
            addFlightStatusItem(trip, items)
            if (isCheckinAvailable(trip) && trip.isCheckinEligible) {
                items.add(0, TripItem(label("tx_merciapps_mytrip_checkin"), R.drawable.ic_checkin, null))
            }
        } else if (trip.isCheckinEligible) {
            if (isCheckinAvailable(trip)) {
                card.tripSecondaryBtn.text = label("tx_merciapps_mytrip_checkin")
                card.tripSecondaryBtn.contentDescription = "mytrip_checkin"
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.tag = TripButtonType.RebookButtonType.INSTANCE
                card.tripCardMyPalBtn.contentDescription = "myPal_Upgrade"
                card.tripCardMyPalBtn.tag = TripButtonType.ShareButtonType.INSTANCE
                items.add(0, TripItem(label("tx_merci_breadcrumbs_details"), R.drawable.ic_trip_details, null))
                addFlightStatusItem(trip, items)
            } else {
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.text = label("tx_merci_breadcrumbs_details")
                card.tripSecondaryBtn.contentDescription = "breadcrumbs_details"
                card.tripSecondaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
                addFlightStatusItem(trip, items)
            }
        } else {
            // A trip that is neither open nor eligible for check-in shows details as the secondary
            // button and only gains the flight-status item.
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.text = label("tx_merci_breadcrumbs_details")
            card.tripSecondaryBtn.contentDescription = "breadcrumbs_details"
            card.tripSecondaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
            addFlightStatusItem(trip, items)
        }
        bindOverflowMenu(items, card, trip)
    }

    /**
     * The primary button shows the boarding-pass title with CancelButtonType. Flight status is
     * inserted before details here, so details ends up above it: [details, status, refresh,
     * delete].
     */
    private fun bindCheckinButtons(card: MyTripsCard, trip: Trip, items: MutableList<TripItem>) {
        card.tripMessageLayout.visibility = View.GONE
        card.tripPrimaryBtn.text = label("tx_merci_checkin_bptitle")
        card.tripPrimaryBtn.contentDescription = "checkin_bptitle"
        card.tripPrimaryBtn.tag = TripButtonType.CancelButtonType.INSTANCE
        card.tripPrimaryBtn.visibility = View.VISIBLE
        card.tripCardMyPalBtn.contentDescription = "myPal_Upgrade"
        card.tripCardMyPalBtn.tag = TripButtonType.ShareButtonType.INSTANCE
        addFlightStatusItem(trip, items)
        // When check-in is available and the trip is eligible, the secondary button becomes
        // check-in with RebookButtonType and details moves into the overflow menu. Otherwise the
        // secondary button is details.
        if (isCheckinAvailable(trip) && trip.isCheckinEligible) {
            card.tripSecondaryBtn.text = label("tx_merciapps_mytrip_checkin")
            card.tripSecondaryBtn.contentDescription = "mytrip_checkin"
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.tag = TripButtonType.RebookButtonType.INSTANCE
            items.add(0, TripItem(label("tx_merci_breadcrumbs_details"), R.drawable.ic_trip_details, null))
        } else {
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.text = label("tx_merci_breadcrumbs_details")
            card.tripSecondaryBtn.contentDescription = "breadcrumbs_details"
            card.tripSecondaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
        }
        bindOverflowMenu(items, card, trip)
    }

    /**
     * Fallback for upcoming trips that match no other rule: a single details button with the
     * secondary button and message hidden, plus the compact layout when enableTripCardLayout2 is
     * true.
     */
    private fun bindDetailsButtons(card: MyTripsCard, trip: Trip, items: MutableList<TripItem>) {
        card.tripPrimaryBtn.text = label("tx_merci_breadcrumbs_details")
        card.tripPrimaryBtn.contentDescription = "breadcrumbs_details"
        if (toBoolean(getParameter("enableTripCardLayout2"))) applyDetailsLayout(card)
        hideViews(listOf(card.tripSecondaryBtn, card.tripMessageLayout))
        card.tripPrimaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
        card.tripCardMyPalBtn.contentDescription = "myPal_Upgrade"
        card.tripCardMyPalBtn.tag = TripButtonType.ShareButtonType.INSTANCE
        bindOverflowMenu(items, card, trip)
    }

    /**
     * Flight status is inserted first, so any details item added later sits above it. With
     * check-in available, the primary button is check-in and the secondary is boarding-pass or
     * details, depending on tripCardCheckinEligibleShowBP. Without it, the same flag picks
     * boarding-pass or details for the primary button.
     */
    private fun bindCheckinEligibleButtons(
        card: MyTripsCard,
        trip: Trip,
        items: MutableList<TripItem>
    ) {
        addFlightStatusItem(trip, items)
        if (isCheckinAvailable(trip)) {
            card.tripPrimaryBtn.text = label("tx_merciapps_mytrip_checkin")
            card.tripPrimaryBtn.contentDescription = "mytrip_checkin"
            card.tripMessageLayout.visibility = View.GONE
            card.tripPrimaryBtn.tag = TripButtonType.RebookButtonType.INSTANCE
            card.tripCardMyPalBtn.contentDescription = "myPal_Upgrade"
            card.tripCardMyPalBtn.tag = TripButtonType.ShareButtonType.INSTANCE
            if (toBoolean(getParameter("tripCardCheckinEligibleShowBP"))) {
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.apply {
                    text = label("tx_merci_checkin_bptitle")
                    contentDescription = "checkin_bptitle"
                    tag = TripButtonType.CancelButtonType.INSTANCE
                }
                items.add(0, TripItem(label("tx_merci_breadcrumbs_details"), R.drawable.ic_trip_details, null))
            } else {
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.text = label("tx_merci_breadcrumbs_details")
                card.tripSecondaryBtn.contentDescription = "breadcrumbs_details"
                card.tripSecondaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
            }
        } else {
            card.tripPrimaryBtn.apply {
                if (toBoolean(getParameter("tripCardCheckinEligibleShowBP"))) {
                    visibility = View.VISIBLE
                    text = label("tx_merci_checkin_bptitle")
                    contentDescription = "checkin_bptitle"
                    tag = TripButtonType.CancelButtonType.INSTANCE
                    items.add(
                        0,
                        TripItem(label("tx_merci_breadcrumbs_details"), R.drawable.ic_trip_details, null)
                    )
                } else {
                    visibility = View.VISIBLE
                    text = label("tx_merci_breadcrumbs_details")
                    contentDescription = "breadcrumbs_details"
                    tag = TripButtonType.RefundButtonType.INSTANCE
                    card.tripSecondaryBtn.visibility = View.GONE
                    card.tripMessageLayout.visibility = View.GONE
                }
            }
        }
        bindOverflowMenu(items, card, trip)
    }

    /**
     * Every upcoming card starts with refresh and delete. Share is appended last only when both
     * the sharing flag and the layout2 flag are on and the trip is not past. The bind helpers then
     * prepend further items.
     */
    private fun buildOverflowItems(trip: Trip) = mutableListOf(
        TripItem(label("tx_merciapps_refresh_trip"), R.drawable.ic_refresh_trip, null),
        TripItem(label("tx_merciapps_delete_trip"), R.drawable.ic_delete_trip, null)
    ).also { items ->
        if (toBoolean(getParameter("enableSharingUpcomingTrips")) &&
            toBoolean(getParameter("enableTripCardLayout2")) &&
            !trip.isPast
        ) {
            items.add(TripItem(label("tx_merciapps_share_trip"), R.drawable.ic_share_trip, null))
        }
    }

    /**
     * Builds a new menu for the card's overflow button on every bind. Clicks are routed by
     * comparing the picked item's name with labels looked up again in the when, so each item's
     * name must equal the matching label text for its action to run.
     */
    private fun bindOverflowMenu(items: List<TripItem>, card: MyTripsCard, trip: Trip) {
        val droppyBuilder = StyledDroppyMenuBuilder(context, card.tripOverFlowBtn)
        MenuStyles.getMenuItemText("actionMenuItemsText")?.let { styleData ->
            droppyBuilder.setMenuStyle(StyledDroppyMenuBuilder.MenuStyle(styleData.title, styleData.icon, styleData.tint))
        }
        droppyBuilder.setOnDismissCallback { }
        droppyBuilder.setOnItemRendered { _, _ -> }
        // Captured at bind time by equality lookup, and -1 if the trip is not in the list. This
        // index, not the adapter position at tap time, is what the delete dialog and the listener
        // receive.
        val tripIndex = trips.indexOf(trip)
        items.forEach { droppyBuilder.addMenuItem(DroppyMenuItem(it.name, it.index)) }
        droppyBuilder.setOnClick { _, position ->
            val item = items[position]
            when (item.name) {
                label("tx_merciapps_refresh_trip") -> refreshTrip(trip)
                label("tx_merciapps_delete_trip") -> showDeleteConfirmation(trip, tripIndex)
                label("tx_merci_breadcrumbs_details") ->
                    onTripCardClicked.onTripButtonAction(trip, TripButtonType.RefundButtonType.INSTANCE, tripIndex)
                label("tx_merciapps_mytrip_checkin") ->
                    onTripCardClicked.onTripButtonAction(trip, TripButtonType.RebookButtonType.INSTANCE, tripIndex)
                // Only flight-status items carry a payload: the (status text, status code, time)
                // Triple built in addFlightStatusItem, wrapped in FlightDataButtonType.
                label("tx_merci_text_flight_status") -> {
                    val statusData =
                        item.payload as Triple<String, String, Long>
                    onTripCardClicked.onTripButtonAction(trip, TripButtonType.FlightDataButtonType(statusData), tripIndex)
                }
                label("tx_merciapps_share_trip") -> onTripCardClicked.onTripSelected(trip)
            }
        }
        // The popup itself is built on each tap, with a fade-in animation, from the builder
        // configured above.
        card.tripOverFlowBtn.setOnClickListener {
            droppyBuilder.setPopupAnimation(DroppyFadeInAnimation()).build().show()
        }
    }

    /**
     * Hides the second button row and its divider. It then gives the remaining row the
     * card1ButtonsContainer background, with cardCornerType filtered against "BL,BR", and a bottom
     * margin of 6 px.
     */
    private fun applyDetailsLayout(card: MyTripsCard) {
        with(card) {
            hideViews(listOf(tripButtonLayout2, tripButtonDivider))
            tripButtonLayout.background =
                BackgroundDrawable(
                    "card1ButtonsContainer",
                    2,
                    posIdentifier = SubComponentDimension.filterCornerTypes(
                        getParameter("cardCornerType"),
                        "BL,BR"
                    )
                )
            (tripButtonLayout.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = 6
                // Reassigning the same params object makes the view request a new layout, so the
                // margin change takes effect.
                tripButtonLayout.layoutParams = this
            }
        }
    }

    /**
     * Uses only the first segment whose isFlightStatusVisible is true. If no segment qualifies, or
     * that segment's statusText is empty, no item is added. Otherwise the item goes in at index 0,
     * carrying its status data for the menu click.
     */
    private fun addFlightStatusItem(trip: Trip, items: MutableList<TripItem>) {
        var (flightStatus, statusType, timestamp) = Triple("", "", 0L)
        for (segment in trip.segments) {
            if (segment.isFlightStatusVisible) {
                flightStatus = segment.statusText
                statusType = segment.statusCode
                timestamp = segment.statusTime
                break
            }
        }
        if (flightStatus.isNotEmpty()) {
            val statusData = Triple(flightStatus, statusType, timestamp)
            items.add(
                0,
                TripItem(label("tx_merci_text_flight_status"), R.drawable.ic_flight_status, statusData)
            )
        }
    }

    /**
     * Shows a confirmation dialog that cannot be cancelled. On confirm, TripListDeleter deletes
     * the trip by booking reference, and the callback updates the list, posts events, prunes
     * stored booking data and updates push registrations. position is the index captured when the
     * menu was bound.
     */
    private fun showDeleteConfirmation(trip: Trip, position: Int) {
        var deleteStatus = JSONArray()
        alertDialog = context
            .alert(
                label("tx_merciapps_delete_trip_msg"),
                label("tx_merciapps_are_you_sure")
            ) {
                positiveButton(label("tx_merciapps_msg_delete")) {
                    // Requires a non-null bookingReference; the !! throws otherwise.
                    TripListDeleter.INSTANCE.deleteTrip(trip.bookingReference!!) { success, updatedTripList ->
                        if (success) {
                            (trips as MutableList).removeAt(position)
                            // After the removal animation, the rows from position onward are
                            // rebound, which also recaptures tripIndex in their overflow menus.
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, itemCount)
                            // Only a list that has just become empty triggers fragment-level
                            // events, and fragmentName decides which ones.
                            if (trips.isEmpty()) {
                                when (fragmentName) {
                                    TripFragmentNames.INSTANCE.dorroVikFragment -> {
                                        EventBus.instance()
                                            .post(
                                                TripsChangedEvent(trips)
                                            )
                                    }
                                    TripFragmentNames.INSTANCE.upcomingTripFragment -> {
                                        // The trips left stored, which keep the past tab's list.
                                        EventBus.instance()
                                            .post(
                                                TripsLoadedEvent(TripDatabase.parseTrips(updatedTripList))
                                            )
                                        EventBus.instance().post(
                                            FragmentNavigationEvent(
                                                "TRIP_LIST_MODIFIED",
                                                "DISPATCH_TO_WATCH",
                                                WeakReference(context as AppCompatActivity),
                                                bundleOf("UPDATED_TRIP_LIST" to updatedTripList)
                                            )
                                        )
                                    }
                                    else -> Logger.warn("Incorrect Fragment Type Passed")
                                }
                            }
                            // Runs whether or not the list emptied. It removes the deleted
                            // reference from the stored BOOKING_REFERENCE_DATA JSON, writes the
                            // JSON back, and builds an array of the passengers still stored using
                            // TripAnalytics.appendPassenger.
                            DatabaseAccess.getValue(
                                "BOOKING_REFERENCE_DATA"
                            ) { bookingData ->
                                if (!bookingData.isNullOrEmpty()) {
                                    val bookingReference = Gson().fromJson(
                                        bookingData,
                                        BookingReference::class.java
                                    )
                                    bookingReference.bookingReferenceMap.remove(trip.bookingReference!!)
                                    DatabaseAccess.putValue(
                                        "BOOKING_REFERENCE_DATA",
                                        Gson().toJson(bookingReference)
                                    )
                                    bookingReference.bookingReferenceMap.forEach {
                                        // deleteStatus ends up listing the references that remain,
                                        // not the deleted one. It stays an empty array when no
                                        // booking data is stored.
                                        deleteStatus = TripAnalytics.appendPassenger(
                                            it.key,
                                            it.value.lastName,
                                            it.value.firstName,
                                            deleteStatus
                                        )
                                    }
                                }
                                // Sent from inside the read callback, so the DELETE request
                                // carries the deleteStatus array after it has been filled.
                                if (toBoolean(getParameter("enableAppsNotification"))) {
                                    CemProfileRegistrar.INSTANCE.sendCemRequestWithCallback(
                                        "DELETE",
                                        deleteStatus,
                                        LocaleProvider.currentLocale()
                                    ) {
                                        Logger.debug("Delete Request -> $it")
                                    }
                                }
                            }
                            // Operational push updates need both the user preference, which
                            // defaults to true, and the config flag.
                            if (AppPreferences.prefs.getBoolean("pref_operational_notification", true) &&
                                toBoolean(getParameter("enableOperationalPushNotification"))
                            ) {
                                Below15NotificationManager.INSTANCE.updateBookingReference(trip, "DELETE")
                            }
                            // Only deleting an upcoming trip rewrites the stored count. trips has
                            // already lost the row, so the new count excludes it.
                            if (!trip.isPast && !trip.isExpired) {
                                saveUpcomingTripCount()
                            }
                        } else Logger.warn("Error occurred while deleting the trip")
                    }
                }
                negativeButton(label("tx_merciapps_cancel")) { dialog -> dialog.dismiss() }
                // Back presses and outside taps do not close the dialog; only its two buttons do.
                isCancelable = false
            }
            .show()
    }

    /**
     * Check-in counts as available when any checkinType is configured, unless codeshare check-in
     * handling applies to this trip.
     */
    private fun isCheckinAvailable(trip: Trip) =
        getParameter("checkinType").isNotEmpty() && !isCodeshareCheckin(trip)

    /**
     * True only when enableCodeshareCheckin is on and the trip is a codeshare. That result then
     * blocks check-in actions through isCheckinAvailable.
     */
    private fun isCodeshareCheckin(trip: Trip) =
        toBoolean(getParameter("enableCodeshareCheckin")) &&
                trip.isCodeshare

    /**
     * Treats both an empty result and the drawableDoesNotExist marker from DrawableResolver as
     * having no image.
     */
    fun hasAirportImage(airportCode: String): Boolean {
        val img = DrawableResolver.getImageByCode(context, airportCode, true)
        return (img.isNotEmpty() && img != "drawableDoesNotExist")
    }

    /**
     * The resolver's result is handled as follows: empty or drawableDoesNotExist sets nothing and
     * returns false, leaving the view's previous image; drawableExists loads the bundled drawable
     * named by the lowercased originCode; any other value is passed to Picasso as a load path.
     */
    private fun loadTripImage(card: MyTripsCard, trip: Trip): Boolean {
        val img = card.tripCardImage
        val imagePath = DrawableResolver.getTripImage(context, trip)
        if (!TextUtils.isEmpty(imagePath)) {
            when {
                imagePath == "drawableExists" -> {
                    // Requires a non-null originCode whenever the resolver reports drawableExists.
                    val drawable = loadDrawable(trip.originCode!!.lowercase(), context)
                    if (drawable != null) {
                        img.setImageDrawable(drawable)
                        if (trip.isPast || trip.isExpired)
                            desaturateImage(img)
                        else applyOverlayTint(img)
                    }
                    return true
                }
                imagePath != "drawableDoesNotExist" -> {
                    // Picasso fits the image to the view and shows the placeholder while loading
                    // and on error. The tint or desaturation is applied only after a successful
                    // load, and which one depends on whether the trip is past or expired.
                    Picasso.get()
                        .load(imagePath)
                        .placeholder(R.drawable.trip_card_placeholder)
                        .error(R.drawable.trip_card_placeholder)
                        .fit()
                        .into(
                            img, object : Callback {
                                override fun onSuccess() {
                                    if (trip.isPast || trip.isExpired)
                                        desaturateImage(img)
                                    else applyOverlayTint(img)
                                }

                                override fun onError(e: Exception) {
                                    Logger.error(e)
                                }
                            }
                        )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Used by the pay-now path when timeSince returns an empty string: details-only buttons with
     * RefundButtonType and a greyed image, while the trip is still treated as upcoming everywhere
     * else.
     */
    private fun bindGrayedDetails(
        card: MyTripsCard
    ) {
        card.tripPrimaryBtn.text = label("tx_merci_breadcrumbs_details")
        card.tripPrimaryBtn.contentDescription = "breadcrumbs_details"
        card.tripPrimaryBtn.tag = TripButtonType.RefundButtonType.INSTANCE
        if (toBoolean(getParameter("enableTripCardLayout2"))) applyDetailsLayout(card)
        hideViews(listOf(card.tripSecondaryBtn, card.tripMessageLayout))
        desaturateImage(card.tripCardImage)
    }

    /**
     * Times are epoch millis, and 0 means not set. The close message takes precedence for eligible
     * trips. When neither applies, tripMsg is hidden.
     */
    fun bindCheckinMessage(tripListCard: MyTripsCard, current: Trip) {
        // Hidden first, so a recycled row never keeps another trip's check-in message.
        tripListCard.tripMsg.visibility = View.GONE
        if (isCheckinAvailable(current)) {
            // Example: an eligible trip whose checkinCloseTime is 0 falls through to the open-time
            // check. The result is formatted with timeSince against the current Date.
            if (current.isCheckinEligible && current.checkinCloseTime > 0) {
                tripListCard.tripMsg.visibility = View.VISIBLE
                tripListCard.tripMsg.text = fillPlaceholders(
                    label("tx_merciapps_checkin_close_msg"),
                    listOf(timeSince(current.checkinCloseTime.toDateFromMillis(), Date()))
                )
            } else if (current.checkinOpenTime > 0) {
                tripListCard.tripMsg.visibility = View.VISIBLE
                tripListCard.tripMsg.text = fillPlaceholders(
                    label("tx_merciapps_checkin_open"),
                    listOf(timeSince(current.checkinOpenTime.toDateFromMillis(), Date()))
                )
            }
        }
    }

    /**
     * Acts only when enableTripCardLayout2 is on. It hides both extra button rows and their
     * dividers and restyles the main row like applyDetailsLayout, but with a 4 px bottom margin
     * instead of 6.
     */
    private fun styleButtonLayout(card: MyTripsCard) {
        if (toBoolean(getParameter("enableTripCardLayout2"))) {
            with(card) {
                tripButtonLayout2.visibility = View.GONE
                tripButtonDivider.visibility = View.GONE
                tripButtonLayout3.visibility = View.GONE
                myPalButtonDivider.visibility = View.GONE
                tripButtonLayout.background =
                    BackgroundDrawable(
                        "card1ButtonsContainer",
                        2,
                        posIdentifier = SubComponentDimension.filterCornerTypes(
                            getParameter("cardCornerType"),
                            "BL,BR"
                        )
                    )
                (tripButtonLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = 4
                    tripButtonLayout.layoutParams = this
                }
            }
        }
    }

    /**
     * The order of steps matters. applyClicks runs first, then the text, then the buttons, which
     * set the tags the click listeners read, and finally the image. bindCard may desaturate the
     * image before loadTripImage applies its own filter after loading.
     */
    override fun onBindViewHolder(holder: TripCardViewHolder, position: Int) {
        val trip = trips[position]
        holder.applyClicks()
        val card = holder.card
        bindTripInfo(card, trip)
        bindCard(card, trip, position)
        loadTripImage(card, trip)
        // The share button is hidden for past trips even when applyClicks wired it.
        card.shareButton?.visibility =
            if (trip.isPast) View.GONE else View.VISIBLE
    }

    /**
     * Each call inflates a new card and stores its binding in the shared field. The holder keeps
     * only the root view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripCardViewHolder {
        binding = MyTripsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = requireBinding().root
        return TripCardViewHolder(view)
    }

    /**
     * Throws if no card has been inflated yet. Its only caller runs it right after the field is
     * assigned.
     */
    private fun requireBinding() = binding!!
}
