package app.zalrevel

import android.net.Uri
import app.locale.LocaleProvider

/**
 * The app's own pages open in the app's language: the LANGUAGE parameter of an address is set to
 * the current language, and added when the address has none.
 */
object UrlLocalizer {

    fun localizeUrl(url: String): String {
        val uri = Uri.parse(url)
        if (uri.isOpaque) return url
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name != "LANGUAGE") {
                uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
            }
        }
        return builder.appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage()).build().toString()
    }
}
