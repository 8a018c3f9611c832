package app.locale

import android.graphics.Bitmap
import app.search.SearchManagement
import app.util.StringUtils
import java.lang.ref.WeakReference

/**
 * The locale and session values the app reads while it runs.
 */
object LocaleProvider {

    /** The locale id the SDK is configured with; null until AppController sets it. */
    @JvmStatic
    var localeId: String? = null

    @JvmStatic
    fun isConfigured(): Boolean = localeId != null

    @JvmStatic
    fun isAvailable(): Boolean = isConfigured()

    /** The app's two-letter language code, as stored under the preference LANGUAGE (e.g. "GB"). */
    @JvmStatic
    @get:JvmName("language")
    @set:JvmName("language")
    var language: String = "GB"

    /** The country site, as stored under the preference COUNTRY_SITE (e.g. "IN"). */
    @JvmStatic
    @get:JvmName("country")
    @set:JvmName("country")
    var country: String = "IN"

    /** The running app's package name; the app's start sets it. */
    @JvmStatic
    var runningPackage: String = ""

    /** The app's version code; the app's start sets it. */
    @JvmStatic
    var versionCode: String = ""

    @JvmStatic
    @get:JvmName("loggedIn")
    @set:JvmName("loggedIn")
    var loggedIn: Boolean = false

    private var profileSynced = false

    // True until the first unverified user has been told once.
    private var otpRequired = true

    /** The home page's background image, kept while the process lives. */
    @JvmStatic
    var cachedBitmap: WeakReference<Bitmap>? = null

    @JvmStatic fun getLanguage(): String = language
    @JvmStatic fun setLanguage(value: String) { language = value }
    @JvmStatic fun getLanguageCode(): String = language
    @JvmStatic fun getCurrentLanguage(): String = language
    @JvmStatic fun languageCode(): String = language
    @JvmStatic fun getLocale(): String = language
    @JvmStatic fun currentLocale(): String = language
    @JvmStatic fun getCurrentLocale(): String = language
    @JvmStatic fun current(): String = language

    /** The language as a locale tag, e.g. "GB" gives "en-GB". */
    @JvmStatic fun getLocaleTag(): String = StringUtils.toLocaleTag(language)

    @JvmStatic fun getCountry(): String = country
    @JvmStatic fun getCountryCode(): String = country
    @JvmStatic fun countryCode(): String = country
    @JvmStatic fun getCountrySite(): String = country
    @JvmStatic fun setCountrySite(value: String) { country = value }
    @JvmStatic fun siteCountry(): String = country
    @JvmStatic fun marketCode(): String = country

    /** The key of the current country in the country code map. */
    @JvmStatic fun localeKey(): String = country

    /** The currency of the current country in the country code map, or "". */
    @JvmStatic
    fun currencyCode(): String =
        SearchManagement.INSTANCE.countryCodeMap.optJSONObject(country)?.optString("currency").orEmpty()

    @JvmStatic fun appVersion(): String = versionCode
    @JvmStatic fun getAppVersion(): String = versionCode
    @JvmStatic fun getAppVersionCode(): String = versionCode

    @JvmStatic fun getAppPackage(): String = runningPackage
    @JvmStatic fun getAppPackageName(): String = runningPackage
    @JvmStatic fun getPackageName(): String = runningPackage
    @JvmStatic fun getHostPackageName(): String = runningPackage
    @JvmStatic fun brandPackage(): String = runningPackage

    @JvmStatic fun isLoggedIn(): Boolean = loggedIn
    @JvmStatic fun isUserLoggedIn(): Boolean = loggedIn
    @JvmStatic fun setLoggedIn(value: Boolean) { loggedIn = value }

    /** Passenger data (date of birth, miles, tier) exists only for a logged-in user. */
    @JvmStatic fun isPassengerDataEnabled(): Boolean = loggedIn

    @JvmStatic fun isProfileSynced(): Boolean = profileSynced
    @JvmStatic fun setProfileSynced(value: Boolean) { profileSynced = value }

    @JvmStatic fun isOtpRequired(): Boolean = otpRequired
    @JvmStatic fun setOtpRequired(value: Boolean) { otpRequired = value }
}
