package webrequest

import app.config2.AppDataStore
import app.flight.request.RequestHelper

/**
 * The self re-accommodation web page of a disrupted booking (a REFX page, parameter
 * selfReaccomodationUrl): its address before the "?", and the booking reference, last name,
 * embedded flag, device information and the address's own parameters.
 */
object SelfReaccomodationRequest {

    fun build(pnr: String, lastName: String): Pair<String, Map<String, String>> {
        val url = AppDataStore.getParameter("selfReaccomodationUrl")
        val params = HashMap<String, String>()
        params["recLoc"] = pnr
        params["lastName"] = lastName
        params["embedded"] = "true"
        params["deviceAppInfo"] = RequestHelper.getDeviceAppInfo()
        params.putAll(RequestHelper.parseUrlParams(url))
        return Pair(url.substringBefore("?"), params)
    }
}
