package app.parser

import app.analytics4.AppUtils
import app.flight.BoardingPass
import app.flight.FlightId
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * The boarding passes a check-in page hands over (NativeBridge.sendMBPData, boardingPassesTabList),
 * one entry per passenger and flight with BoardingPass's field names, turned into the stored form:
 * one FlightId per flight (flightId) holding its passengers' passes.
 *
 * A check-in (SSCI) page sends {"boardingPasses": [pass, …]} or the bare array; a REFX page wraps
 * its payload in "data", as the DX replies do: {"data": {"boardingPasses": [pass, …]}}.
 */
object BoardingPassParser {

    fun getBoardingPasses(mbpData: String): ArrayList<FlightId> {
        val trimmed = mbpData.trim()
        if (trimmed.isEmpty()) return ArrayList()
        val passes = if (trimmed.startsWith("[")) JSONArray(trimmed) else JSONObject(trimmed).optJSONArray("boardingPasses")
        return groupByFlight(passes)
    }

    fun getRefxBoardingPasses(mbpData: String): ArrayList<FlightId> {
        if (mbpData.isBlank()) return ArrayList()
        return groupByFlight(JSONObject(mbpData).optJSONObject("data")?.optJSONArray("boardingPasses"))
    }

    private fun groupByFlight(passes: JSONArray?): ArrayList<FlightId> {
        if (passes == null) return ArrayList()
        val list: List<BoardingPass> = AppUtils.getGson().fromJson(passes.toString(), object : TypeToken<List<BoardingPass>>() {}.type)
        val flights = ArrayList<FlightId>()
        list.groupBy { it.flightId }.forEach { (flightId, flightPasses) ->
            val first = flightPasses[0]
            flights.add(
                FlightId(
                    ArrayList(flightPasses), first.originCity, first.origin, first.destinationCity, first.destination,
                    flightPasses.size, first.departureDate, first.destination, null, false, null, flightId,
                    false, 0L, first.pnr
                )
            )
        }
        return flights
    }
}
