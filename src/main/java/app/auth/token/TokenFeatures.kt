package app.auth.token

import app.config2.AppDataStore

/**
 * Behaviour kept for one airline of the platform: a feature keyed by an airline code is on when the
 * app is configured for that airline (parameter fifoAirline), as the other per-airline checks read it.
 */
object TokenFeatures {
    @JvmStatic
    fun isEnabled(airlineCode: String): Boolean =
        AppDataStore.getParameter("fifoAirline").equals(airlineCode, ignoreCase = true)
}
