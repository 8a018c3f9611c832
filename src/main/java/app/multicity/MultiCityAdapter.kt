/*
 * Drives a RecyclerView of multi-city flight segment cards, each showing departure and arrival
 * airports, a travel date summary and an optional delete button. The adapter owns the segment list
 * and a canDelete flag: addFlight and removeFlight change the list and flip the flag when the
 * count crosses minFlights, then re-bind the first rows so their delete buttons appear or vanish.
 * Each view holder styles its views once, fills them per position in bindFlight, and forwards taps
 * to the constructor callbacks. A flight-card tap records pendingPosition, which the next
 * updateList call turns into a move animation instead of a full refresh.
 */
package app.multicity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.DateFormatter
import app.binding.ItemMultiCityBinding
import app.booking.MultiCitySegment
import app.config2.AppDataStore
import drawable.BackgroundDrawable
import app.ids.StyleIds
import app.ids.ViewIds
import app.locale.LocaleProvider
import app.search.PaxLabelFormatter
import app.style.TextStyler
import app.util.StringUtils
import app.util.dpToPx
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import java.util.Locale

/**
 * The list passed in becomes multiCityList itself, with no copy, so addFlight and removeFlight
 * also change the caller's list. Any callback left null makes its tap do nothing.
 */
class MultiCityAdapter(multiCityData: ArrayList<MultiCitySegment>,
                       private val onArrivalClick: ((AirportSelector, Int) -> Unit)?,
                       private val onDepartureClick: ((AirportSelector, Int) -> Unit)?,
                       private val onDeleteClick: ((Int) -> Unit)?,
                       private val onFlightClick: ((MultiCitySegment, Int) -> Unit)?)
    : RecyclerView.Adapter<MultiCityAdapter.MultiCityViewHolder>() {

    companion object {
        /**
         * Deletion is offered only while the list holds more than this many segments: with 3
         * segments every card shows a delete button, with 2 none does.
         */
        private const val minFlights = 2
    }

    /**
     * Readable from outside but replaced only through updateList; addFlight and removeFlight
     * change it in place.
     */
    var multiCityList = multiCityData
        private set

    /**
     * Puts the selector into multi-city mode and rewires constraints so each city label sits
     * beside its airport code, aligned top and bottom to it, rather than below it. The codes wrap
     * their content instead of stretching, and both airport icons become 21dp squares. It is
     * called once per holder from init, so these changes last across rebinds.
     */
    private fun configureSelector(selector: AirportSelector) {
        selector.setMultiCityType(true)

        val departureCodeParams = selector.departureAirportCode.layoutParams as ConstraintLayout.LayoutParams
        departureCodeParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        departureCodeParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT

        val arrivalCodeParams = selector.arrivalAirportCode.layoutParams as ConstraintLayout.LayoutParams
        arrivalCodeParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        arrivalCodeParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT

        val departureCityParams = selector.departureAirportCity.layoutParams as ConstraintLayout.LayoutParams
        departureCityParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        departureCityParams.startToEnd = selector.departureAirportCode.id
        departureCityParams.topToTop = selector.departureAirportCode.id
        departureCityParams.bottomToBottom = selector.departureAirportCode.id
        departureCityParams.topToBottom = ConstraintLayout.LayoutParams.UNSET

        val arrivalCityParams = selector.arrivalAirportCity.layoutParams as ConstraintLayout.LayoutParams
        arrivalCityParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        arrivalCityParams.startToEnd = selector.arrivalAirportCode.id
        arrivalCityParams.topToTop = selector.arrivalAirportCode.id
        arrivalCityParams.bottomToBottom = selector.arrivalAirportCode.id
        arrivalCityParams.topToBottom = ConstraintLayout.LayoutParams.UNSET

        val airportIconWidth = dpToPx(21).toInt()
        selector.arrivalAirportIcon.layoutParams.width = airportIconWidth
        selector.arrivalAirportIcon.layoutParams.height = airportIconWidth
        selector.departureAirportIcon.layoutParams.width = airportIconWidth
        selector.departureAirportIcon.layoutParams.height = airportIconWidth
    }

    fun addFlight(multiCityData: MultiCitySegment) {
        multiCityList.add(multiCityData)
        // The new row is the last index, e.g. index 2 after growing to three segments.
        notifyItemInserted(multiCityList.size - 1)

        // Only the step from 2 to 3 segments needs this: rows 0 and 1 were bound with canDelete
        // false and must be re-bound to show delete. From 3 to 4, every row already shows it.
        if (multiCityList.size == minFlights + 1) {
            canDelete = true
            notifyItemRangeChanged(0, minFlights)
        }
    }

    fun removeFlight(flightIndex: Int) {
        // Negative or too-large indexes are ignored without any notification.
        if (flightIndex > -1 && flightIndex < multiCityList.size) {
            multiCityList.removeAt(flightIndex)
            notifyItemRemoved(flightIndex)

            // On dropping back to minFlights, delete is hidden again and the two remaining rows
            // are re-bound.
            if (multiCityList.size == minFlights) {
                canDelete = false
                notifyItemRangeChanged(0, minFlights)
            }
        }
    }

    override fun onBindViewHolder(holder: MultiCityViewHolder, position: Int) {
        holder.bindViewHolder(holder.binding, position)
    }

    /**
     * Index of the last tapped flight card, or -1 when none; updateList reads it and resets it.
     */
    private var pendingPosition = -1
    private var canDelete = false

    /**
     * Runs after the property declarations above, so this assignment is not overwritten by their
     * initial false. An initial list of 3 or more segments starts with delete enabled.
     */
    init {
        if (multiCityData.size > minFlights) {
            canDelete = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiCityViewHolder {
        // Inflated with attachToRoot false, as RecyclerView attaches item views itself; there is
        // only one view type.
        val binding = ItemMultiCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MultiCityViewHolder(binding)
    }

    /**
     * Swaps in the new list. When a card tap left pendingPosition set and the caller passes a
     * non-negative target index, only a move is notified (e.g. pending 2, target 0 gives
     * notifyItemMoved(2, 0)), pendingPosition is cleared and afterAnimation runs right after the
     * move is scheduled. Otherwise every row of the new list is re-bound, afterAnimation is not
     * called and pendingPosition is kept.
     */
    fun updateList(newMultiCityList: ArrayList<MultiCitySegment>, hasFlightDataInserted: Int, afterAnimation: (() -> Unit)? = null) {
        multiCityList = newMultiCityList
        if (pendingPosition > -1 && hasFlightDataInserted > -1) {
            notifyItemMoved(pendingPosition, hasFlightDataInserted)
            pendingPosition = -1
            afterAnimation?.invoke()
        } else {
            notifyItemRangeChanged(0, newMultiCityList.size)
        }
    }

    override fun getItemCount() = multiCityList.size

    /**
     * Inner, so it reads the adapter's list, canDelete, pendingPosition and callbacks directly.
     * One click listener serves all tappable views and dispatches on view id.
     */
    inner class MultiCityViewHolder(val binding: ItemMultiCityBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Styling and static text are applied once per holder, not on every bind.
         */
        init {
            with(binding.cardNumberHeading) {
                TextStyler.applyStyle(this, "multiCitySearchHeading1", context)
                background = BackgroundDrawable("multiCitySearchHeading1Bg", 2,
                        posIdentifier = MultiCityUtilsKt.filterTopCorners(AppDataStore.getParameter("cardCornerType")))
            }

            // The selector's layout is rewired here, and both airport containers route their taps
            // to onClick.
            with(binding.multiCityAirportSelector) {
                configureSelector(this)
                departureContainer.setOnClickListener(this@MultiCityViewHolder)
                arrivalContainer.setOnClickListener(this@MultiCityViewHolder)
                TextStyler.applyStyle(this.departureAirportCity, "multiCitySearchContent3", context)
                TextStyler.applyStyle(this.arrivalAirportCity, "multiCitySearchContent3", context)
            }

            binding.flightCard.setOnClickListener(this@MultiCityViewHolder)

            with(binding.departureDateHeading) {
                TextStyler.applyStyle(this, "multiCitySearchHeading2", context)
            }

            with(binding.returnDateText) {
                TextStyler.applyStyle(this, "multiCitySearchContent2", context)
            }

            with(binding.emptyDateText) {
                text = AppDataStore.getLabel("tx_merci_text_booking_selectdate")
                TextStyler.applyStyle(this, "searchContent1", context)
            }

            // widget border + shadow
            binding.cardBorder.background = BackgroundDrawable("widgetBorder", 1,
                    strokeColor = "widgetBg", shadowColor = "widgetBorderShadow")
        }

        /**
         * Descriptions use the zero-based position, e.g. row 0 gets "from 0", while the visible
         * heading counts from 1.
         */
        private fun bindContentDescriptions(binding: ItemMultiCityBinding, position: Int) {
            with(binding.multiCityAirportSelector) {
                departureAirportCode.contentDescription = "from $position"
                arrivalAirportCode.contentDescription = "text_tt_to_dest $position"
            }
            binding.dateSelectedContainer.contentDescription = "date $position"
            binding.multiCityDelete.contentDescription = "delete $position"
        }

        @SuppressLint("SetTextI18n")
        private fun bindFlight(binding: ItemMultiCityBinding, multiCityData: MultiCitySegment, position: Int) {

            bindContentDescriptions(binding, position)

            // Row 0 is shown as flight "1", filled into the label's placeholder.
            val flightNumber = (position + 1).toString()
            binding.cardNumberHeading.text = StringUtils.fillPlaceholders(AppDataStore.getLabel("tx_merciapps_flight_card_number"),
                    listOf(flightNumber))

            with(binding.multiCityAirportSelector) {
                switchIcon.visibility = View.GONE
                departureAirportCode.text = multiCityData.departureCode
                departureAirportCity.text = multiCityData.departureCity
                arrivalAirportCode.text = multiCityData.arrivalCode
                arrivalAirportCity.text = multiCityData.arrivalCity

                // placeholder style while no airport is chosen, heading style otherwise
                if (multiCityData.departureCodeHint.isEmpty()) {
                    TextStyler.applyStyle(departureAirportCode, "multiCitySearchPlaceholder", context)
                } else {
                    TextStyler.applyStyle(departureAirportCode, "multiCitySearchHeading3", context)
                }
                if (multiCityData.arrivalCodeHint.isEmpty()) {
                    TextStyler.applyStyle(arrivalAirportCode, "multiCitySearchPlaceholder", context)
                } else {
                    TextStyler.applyStyle(arrivalAirportCode, "multiCitySearchHeading3", context)
                }
            }

            // travelDates is comma-separated: the first part is the departure date and the second
            // is appended to the return label. Splitting an empty string still gives one empty
            // part, so dateArray[0] always exists.
            val dateArray = multiCityData.travelDates.split(",")
            val dateFormatter = DateFormatter("dd MMM yyyy", Locale.getDefault())

            // The "select date" prompt replaces the date block when there is no first date or when
            // PaxLabelFormatter reports passenger data missing.
            if (TextUtils.isEmpty(dateArray[0]) || PaxLabelFormatter.isPassengerDataMissing(multiCityData)) {
                binding.dateSelectedContainer.visibility = View.GONE
                binding.emptyDateText.visibility = View.VISIBLE
            } else {
                // Heading and return text are set only when at least two parts exist; with one
                // part the block is shown without these assignments.
                if (dateArray.size > 1) {
                    val date = StringUtils.parseDate(dateArray[0], "dd MMM yyyy", Locale.getDefault(), false)
                    // If parseDate returns null, the raw first part is passed to the formatter
                    // instead.
                    binding.departureDateHeading.text = dateFormatter.formatForLanguage(date ?: dateArray[0], LocaleProvider.getCurrentLanguage())
                    // The resource string and the second part are joined with no separator added.
                    binding.returnDateText.text = binding.returnDateText.resources.getString(StyleIds.STYLE_MULTI_CITY_SEARCH_LABEL_10) +
                            dateArray[1]
                }
                binding.emptyDateText.visibility = View.GONE
                binding.dateSelectedContainer.visibility = View.VISIBLE
            }

            // apply delete icon visibility
            if (canDelete) {
                binding.multiCityDelete.visibility = View.VISIBLE
                // The listener is attached on every bind that shows the button.
                binding.multiCityDelete.setOnClickListener(this@MultiCityViewHolder)
            } else {
                binding.multiCityDelete.visibility = View.GONE
            }
        }

        /**
         * Uses adapterPosition at tap time rather than the position from bind, so rows that have
         * shifted report their current index.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                ViewIds.DEPARTURE_AIRPORT_CODE -> {
                    onDepartureClick?.invoke(binding.multiCityAirportSelector, adapterPosition)
                }
                ViewIds.ARRIVAL_AIRPORT_CODE -> {
                    onArrivalClick?.invoke(binding.multiCityAirportSelector, adapterPosition)
                }
                ViewIds.DELETE_BUTTON -> {
                    // The live list size is checked again, so no delete is requested at minFlights
                    // or fewer segments. Removal itself is left to onDeleteClick.
                    if (multiCityList.size > minFlights) onDeleteClick?.invoke(adapterPosition)
                }
                ViewIds.FLIGHT_CARD -> {
                    // Recorded before the callback, so a callback that calls updateList at once
                    // already sees it.
                    pendingPosition = adapterPosition
                    onFlightClick?.invoke(multiCityList[adapterPosition], adapterPosition)
                }
            }
        }

        fun bindViewHolder(binding: ItemMultiCityBinding, position: Int) {
            // The segment is read from the current list at bind time, so this follows any
            // replacement made by updateList.
            val multiCityData = multiCityList[position]
            bindFlight(binding, multiCityData, position)
        }
    }
}
