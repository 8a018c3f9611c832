/*
 * Tab list for upcoming passes. fetchUpcomingBoardingPasses only stores the callback; the passes
 * come from upcomingBoardingPassData on later state updates.
 */
package app.boardingpassservice

import app.boardingpass2.UpcomingBoardingPassFragment
import app.flight.FlightId
import app.state.BoardingPassState
import java.lang.ref.WeakReference

/** The upcoming passes tab's list. */
class UpcomingBoardingPassService(private val fragmentRef: WeakReference<UpcomingBoardingPassFragment>) : PassListService() {

    fun fetchUpcomingBoardingPasses(callback: (List<FlightId>) -> Unit) = fetch(callback)

    override fun passesOf(state: BoardingPassState): List<FlightId>? = state.upcomingBoardingPassData

    override fun showList(hasPasses: Boolean) {
        // Skips the switch when the fragment is gone or its view does not exist.
        val fragment = fragmentRef.get()?.takeIf { it.view != null } ?: return
        if (hasPasses) fragment.showRecyclerView() else fragment.showEmptyState()
    }
}
