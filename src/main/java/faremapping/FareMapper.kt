package faremapping

import api.model.AirBestPricesReply
import app.booking.PriceModel
import farekeys.FareKeyBuilder

/** The best prices of a calendar answer, as the home's fares keyed by their days (FareKeyBuilder). */
object FareMapper {

    class FareResult(val fares: Map<String, PriceModel>)

    fun mapAirBestPrices(currency: String, reply: AirBestPricesReply): FareResult {
        val fares = LinkedHashMap<String, PriceModel>()
        reply.data.orEmpty().forEach { price ->
            val total = price.prices?.totalPrice ?: return@forEach
            // Amounts are used as given, as the calendar's fares are (CalendarDialogUtils).
            val value = total.value ?: return@forEach
            val key = FareKeyBuilder.key(price.departureDate?.toDate(), price.returnDate?.toDate(), currency)
            fares[key] = PriceModel(value.toString(), price.prices?.milesPrice?.toString() ?: "", false, value.toDouble(), total.currencyCode ?: currency)
        }
        return FareResult(fares)
    }
}
