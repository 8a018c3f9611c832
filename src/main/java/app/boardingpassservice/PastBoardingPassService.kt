/*
 * Tab list for past passes. fetchPastBoardingPasses only stores the callback; the passes come from
 * pastBoardingPassData on later state updates.
 */
package app.boardingpassservice

import app.boardingpass2.PastBoardingPassFragment
import app.flight.FlightId
import app.state.BoardingPassState
import java.lang.ref.WeakReference

/** The past passes tab's list. */
class PastBoardingPassService(private val fragmentRef: WeakReference<PastBoardingPassFragment>) : PassListService() {

    fun fetchPastBoardingPasses(callback: (List<FlightId>) -> Unit) = fetch(callback)

    override fun passesOf(state: BoardingPassState): List<FlightId>? = state.pastBoardingPassData

    override fun showList(hasPasses: Boolean) {
        // Skips the switch when the fragment is gone or its view is not there.
        val fragment = fragmentRef.get()?.takeIf { it.view != null } ?: return
        if (hasPasses) fragment.showRecyclerView() else fragment.showEmptyState()
    }
}
