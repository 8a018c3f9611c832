package app.rewards

import app.booking2.PassengerName
import app.model2.PassportDetails
import app.model2.PersonalInfo
import app.model2.PreferencesDetails
import app.model2.ProfileData
import geo.Country
import logging.Logger
import model.Address
import model.BillingAddress
import model.Phone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the loyalty profiles of a profile answer (the login or profile-refresh reply, or the
 * refxProfileData of a 1ALOY refresh): its array "profileData", one object a member, with the
 * member's fields under the names of [ProfileData] (phone, address, billingAddress, passport and
 * preferences as nested objects, companions as an array of first and last names, countries as ISO
 * codes). The countryCodeList global list ({"array": [{"code", "name"}]}) gives the countries their
 * names.
 */
object ProfileParser {

    /** The answer as the JSON object that [parseProfiles] reads, or null when it holds no profile. */
    @JvmStatic
    fun parseProfile(data: String): JSONObject? {
        return try {
            val root = JSONObject(data)
            if ((root.optJSONArray("profileData")?.length() ?: 0) > 0) root else null
        } catch (e: JSONException) {
            Logger.error(e.toString())
            null
        }
    }

    /** Every member of the answer, in its order; empty when the answer is not a profile answer. */
    @JvmStatic
    fun parseProfiles(data: String, countryCodeList: String): ArrayList<ProfileData> {
        val profiles = ArrayList<ProfileData>()
        val root = parseProfile(data) ?: return profiles
        val countries = countryNames(countryCodeList)
        val array = root.getJSONArray("profileData")
        for (i in 0 until array.length()) {
            array.optJSONObject(i)?.let { profiles.add(toProfile(it, countries)) }
        }
        return profiles
    }

    private fun toProfile(member: JSONObject, countries: Map<String, String>): ProfileData {
        fun country(code: String?) = code?.let { Country(it, countries[it.uppercase()] ?: it) }
        val phone = member.optJSONObject("phone")?.let { Phone(it.text("number"), it.text("countryCode")) }
        val address = member.optJSONObject("address")?.let {
            val country = country(it.text("country"))
            Address(it.text("city"), it.text("state"), country?.name, country)
        }
        val billing = member.optJSONObject("billingAddress")?.let {
            BillingAddress(it.text("addressLine1"), it.text("addressLine2"), it.text("city"), it.text("state"),
                it.text("postalCode"), country(it.text("country")))
        }
        val passport = member.optJSONObject("passport")?.let {
            PassportDetails(country(it.text("nationality"))?.name, it.text("number"), it.text("issueDate"),
                it.text("expiryDate"), country(it.text("issuingCountry"))?.name)
        }
        val preferences = member.optJSONObject("preferences")?.let {
            PreferencesDetails(it.text("seat"), it.text("meal"), it.text("maritalStatus"), it.text("consentEmail"),
                it.text("consentEStatement"))
        }
        val number = member.text("membershipNumber")
        val tier = member.text("tier")
        val miles = member.text("miles")
        val programme = member.text("ffProgramme")
        return ProfileData(
            number, member.text("userId") ?: number, number,
            member.text("title"), member.text("firstName"), member.text("middleName"), member.text("lastName"),
            member.text("suffix"), member.text("dateOfBirth"), member.text("gender"),
            country(member.text("nationality"))?.name, member.text("email"), phone, address, billing,
            PersonalInfo(phone?.countryCode), passport, preferences,
            member.text("airlineCode") ?: "", programme, programme, number, member.text("cardNumber") ?: number,
            number, number, member.text("imageCode"), tier, tier, tier, member.text("tierStatus"), miles, miles,
            member.text("awardMiles"), member.text("pendingMiles"), member.text("sector")
        ).apply {
            companions = member.optJSONArray("companions")?.let { list ->
                (0 until list.length()).map { PassengerName(list.getJSONObject(it).optString("firstName"),
                    list.getJSONObject(it).optString("lastName")) }
            }
        }
    }

    private fun JSONObject.text(key: String): String? = if (isNull(key)) null else optString(key)

    private fun countryNames(countryCodeList: String): Map<String, String> {
        val names = HashMap<String, String>()
        try {
            val array = if (countryCodeList.trimStart().startsWith("[")) JSONArray(countryCodeList)
            else JSONObject(countryCodeList).getJSONArray("array")
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                names[item.optString("code").uppercase()] = item.optString("name")
            }
        } catch (e: JSONException) {
            Logger.error(e.toString())
        }
        return names
    }
}
