package cardrenderer

import android.view.View
import app.analytics4.AnalyticsKey
import app.booking.AirportData
import app.booking.MultiCitySegment
import app.booking.PriceModel
import app.booking.SearchData
import app.config2.AppDataStore
import app.util.StringUtils
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard
import eventbus.EventBus
import events.CardActionEvent
import events.SearchDataEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A recent search on the home page: its card (route, dates, travellers, cabin, the search's low
 * fare) and, on a tap, the search made current for the search page.
 */
object CardRenderer {

    /** The tapped search's event. */
    fun trackSearchClick(data: SearchData) {
        EventBus.getInstance().post(CardActionEvent(AnalyticsKey.EVENT_CATEGORY_SEARCH.label, data))
    }

    /** The search becomes the app's current search. */
    fun saveSearchData(data: SearchData) {
        EventBus.getInstance().post(SearchDataEvent(data.copy()))
    }

    /** The current search takes these airports. */
    fun saveAirportData(airportData: AirportData) {
        current()?.let { EventBus.getInstance().post(SearchDataEvent(it.copy(airportData = airportData))) }
    }

    /** The current search takes these multi-city flights. */
    fun saveMultiCity(segments: ArrayList<MultiCitySegment>) {
        current()?.let { EventBus.getInstance().post(SearchDataEvent(it.copy(multiCityList = ArrayList(segments)))) }
    }

    fun isOneWay(item: SearchData): Boolean = item.calendarData.tripType == "O"

    /** Route, travellers and cabin. */
    fun bindCard(card: DHPRecentCard, item: SearchData) {
        card.dhpSourceCityText.text = item.airportData.origin ?: ""
        card.dhpDestinationCityText.text = item.airportData.destination ?: ""
        card.paxCount.text = item.paxData.totalCount.toString()
        card.fareFamilyText.text = item.cabinData.selectedCabin?.name ?: ""
    }

    fun bindOneWay(card: DHPRecentCard, item: SearchData) {
        card.journeyDateDetailsText.text = day(item.calendarData.departureDate)
        card.dhpPriceContainer.visibility = View.GONE
    }

    fun bindRoundTripDates(card: DHPRecentCard, item: SearchData) {
        card.journeyDateDetailsText.text = day(item.calendarData.departureDate) + " - " + day(item.calendarData.returnDate)
    }

    /** The fare shows only when the home's instant search is on (parameter enableRecentInstantSearch). */
    fun bindRoundTripPrices(card: DHPRecentCard, item: SearchData) {
        val shown = StringUtils.toBoolean(AppDataStore.getParameter("enableRecentInstantSearch"))
        card.dhpPriceContainer.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** The low fare found for the search (keyed by its search time), when one was found. */
    fun bindFares(card: DHPRecentCard, item: SearchData, fares: ArrayList<LinkedHashMap<String, PriceModel>>?) {
        val fare = fares?.firstNotNullOfOrNull { it[item.searchTimeInMillis.toString()] }
        if (fare?.price.isNullOrEmpty()) {
            card.dhpPriceContainer.visibility = View.GONE
            return
        }
        card.currencyView.text = fare!!.currency
        card.newPrice.text = fare.price
    }

    /** A multi-city search shows how many cities it visits. */
    fun bindFooter(card: DHPRecentCard, item: SearchData) {
        if (item.calendarData.tripType == "M") {
            card.cityCountView.visibility = View.VISIBLE
            card.cityCountView.text = StringUtils.fillPlaceholders(
                AppDataStore.getLabel("tx_merciapps_tripcard_multicity"), listOf(item.multiCityList.size.toString())
            )
        } else {
            card.cityCountView.visibility = View.GONE
        }
    }

    private fun current(): SearchData? = EventBus.getInstance().getValue().searchState?.searchData

    private fun day(time: Long): String =
        if (time == 0L) "" else SimpleDateFormat("dd MMM", Locale.getDefault()).format(Date(time))
}
