package app.market

import app.booking.MultiCitySegment
import app.booking.PaxData
import app.booking.PaymentMethodData

/**
 * A flight search as the booking engine is asked for it: the route, dates, travellers and cabin of
 * the search page, and the site, market and flow settings it is sent with. [marketType] is the
 * trip type ("R", "O" or "M"); dates are in milliseconds, a one-way's return is 0.
 */
data class MarketRequest(
    val marketType: String,
    val origin: String,
    val destination: String,
    val departureDate: Long,
    val returnDate: Long,
    val paxData: PaxData,
    val paymentMethodData: PaymentMethodData,
    val cabinClass: String,
    val host: String,
    val siteName: String,
    val protocol: String,
    val appVersion: String,
    val siteCode: String,
    val siteCountry: String,
    val externalId: String,
    val siteOfficeId: String,
    val currencyCode: String,
    val flexibleDateSelection: Int,
    val dateRangeValue: String,
    val showCabinClass: Boolean,
    val defaultCff: String,
    val defaultCabinClass: String,
    val companionFlowEnabled: Boolean,
    val strictFlowEnabled: Boolean,
    val flowVersion: String,
    val requestKey: String,
    val promoCode: String,
    val corporateCode: String,
    val payWithMiles: Boolean,
    val multiCityList: ArrayList<MultiCitySegment>,
    val dateRange: String,
    val preferredCurrency: String
)
