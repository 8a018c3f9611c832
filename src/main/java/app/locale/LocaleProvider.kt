package app.locale

/**
 * The locale and session values the app reads while it runs.
 */
object LocaleProvider {

    /** The locale id the SDK is configured with; null until AppController sets it. */
    @JvmStatic
    var localeId: String? = null

    @JvmStatic
    fun isConfigured(): Boolean = localeId != null
}
