package app.util

import app.locale.LocaleProvider
import java.util.Locale

/** The values every analytics bundle carries about where in the app and for which market it was made. */
object AnalyticsHelper {

    /** The market (country site) and language the app runs in, for example "in-gb". */
    @JvmStatic
    fun getMarketLanguage(): String =
        "${LocaleProvider.getCountrySite()}-${LocaleProvider.getLanguage()}".lowercase(Locale.ROOT)

    /** The page's place in the app: the native app, then the page, for example "app:native:home". */
    @JvmStatic
    fun buildPageStructure(pageName: String): String = "app:native:${pageName.lowercase(Locale.ROOT)}"
}
