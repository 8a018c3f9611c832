package app.searchflow

import app.analytics4.AppUtils
import app.locale.LocaleProvider
import app.market.MarketRequest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The query of the booking engine's search for a [MarketRequest]: site, trip type, the bounds
 * (B_LOCATION_n, E_LOCATION_n, B_DATE_n as yyyyMMdd0000), one TRAVELLER_TYPE_n a traveller, the
 * cabin, and the options the search page set (flexible dates, codes, miles, currency).
 */
object SearchParams {

    @JvmStatic
    fun buildQuery(request: MarketRequest): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["SITE"] = request.siteCode
        params["LANGUAGE"] = LocaleProvider.getLanguage()
        params["COUNTRY_SITE"] = request.siteCountry
        params["EXTERNAL_ID"] = request.externalId
        if (request.siteOfficeId.isNotEmpty()) params["OFFICE_ID"] = request.siteOfficeId
        params["TRIP_TYPE"] = request.marketType
        if (request.marketType == "M") {
            // Each leg is a bound of its own; its date is kept as "dd MMM yyyy" (first of the leg's dates).
            request.multiCityList.forEachIndexed { index, leg ->
                val bound = index + 1
                params["B_LOCATION_$bound"] = leg.departureCodeHint
                params["E_LOCATION_$bound"] = leg.arrivalCodeHint
                legDate(leg.travelDates.split(",")[0])?.let { params["B_DATE_$bound"] = day(it) }
            }
        } else {
            params["B_LOCATION_1"] = request.origin
            params["E_LOCATION_1"] = request.destination
            params["B_DATE_1"] = day(request.departureDate)
            if (request.marketType == "R") params["B_DATE_2"] = day(request.returnDate)
        }
        var traveller = 0
        for (pax in request.paxData.paxList) {
            repeat(pax.count) {
                traveller++
                params["TRAVELLER_TYPE_$traveller"] = pax.type
            }
        }
        params["CABIN"] = request.cabinClass.ifEmpty { request.defaultCabinClass }
        if (request.defaultCff.isNotEmpty()) params["COMMERCIAL_FARE_FAMILY_1"] = request.defaultCff
        if (request.dateRange.isNotEmpty()) params["DATE_RANGE_VALUE_1"] = request.dateRange
        if (request.promoCode.isNotEmpty()) params["PROMO_CODE"] = request.promoCode
        if (request.corporateCode.isNotEmpty()) params["CORPORATE_NUMBER"] = request.corporateCode
        // An award search is paid with miles; the instant-search token names the flows the same way.
        params["FLOW"] = if (request.payWithMiles) "AWARD" else "REVENUE"
        if (request.companionFlowEnabled) params["COMPANION_FLOW"] = "TRUE"
        if (request.preferredCurrency.isNotEmpty()) params["CURRENCY"] = request.preferredCurrency
        return params
    }

    private fun day(millis: Long): String = AppUtils.formatTimestamp(millis, "yyyyMMdd", Locale.US) + "0000"

    private fun legDate(text: String): Long? =
        try {
            if (text.isEmpty()) null else SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(text)?.time
        } catch (e: ParseException) {
            null
        }
}
