package worker

import app.booking2.Trip
import app.store.DatabaseAccess
import upcoming.BoardingPassDBWorker

/** The boarding passes kept in the database (key DB_SSCI_BOARDINGPASS, as the check-in page saves them). */
class BoardingPassDBWorkerImpl : BoardingPassDBWorker {

    override fun fetchBoardingPasses(callback: (String?, Trip) -> Unit, trip: Trip) {
        DatabaseAccess.getValue("DB_SSCI_BOARDINGPASS") { passes -> callback(passes, trip) }
    }
}
