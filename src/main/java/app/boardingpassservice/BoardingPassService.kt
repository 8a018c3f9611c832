package app.boardingpassservice

import androidx.fragment.app.Fragment
import app.actions.BoardingPassListType
import app.analytics4.AppUtils
import app.flight.FlightId
import app.store.DatabaseAccess
import app.webview.UpdatedBoardingPassListType
import com.google.gson.reflect.TypeToken
import eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Loads the boarding passes that the pass page's tabs show into the app state: the passes the
 * check-in page stored (DB_SSCI_BOARDINGPASS, a JSON array of flights), or the passes of one trip
 * handed to the page. Between stop and start a stored list that arrives late is dropped.
 */
class BoardingPassService(private val fragmentRef: WeakReference<Fragment>) {

    private var started = false

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    fun loadPasses(handedPasses: ArrayList<FlightId>, isHandedOn: Boolean) {
        if (isHandedOn) {
            EventBus.getInstance().post(UpdatedBoardingPassListType(handedPasses))
            return
        }
        DatabaseAccess.getValue("DB_SSCI_BOARDINGPASS") { stored ->
            if (started && fragmentRef.get() != null) {
                EventBus.getInstance().post(BoardingPassListType(parse(stored)))
            }
        }
    }

    private fun parse(stored: String?): List<FlightId> {
        if (stored.isNullOrEmpty()) return emptyList()
        return try {
            AppUtils.getGson().fromJson(stored, object : TypeToken<ArrayList<FlightId>>() {}.type) ?: emptyList()
        } catch (e: com.google.gson.JsonParseException) {
            emptyList()
        }
    }
}
