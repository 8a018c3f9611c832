package app.country

import java.util.Locale

/** Country codes as the retrieve pages take them. */
object CountryCodes {

    /** The country site of a country code: the code in upper case ("fr" gives "FR"). */
    @JvmStatic
    fun toCountrySite(country: String): String = country.uppercase(Locale.ROOT)
}
