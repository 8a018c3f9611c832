package util

import android.content.Context
import android.net.ConnectivityManager
import app.analytics3.AnalyticsData
import app.analytics4.AnalyticsKey
import app.rewards.ProfileParser
import app.store.DatabaseAccess
import app.util.AnalyticsDataFactory

/** The analytics of a trip added from a booking reference (the add-trip event). */
object AddTripHelper {

    /** The tiers of the stored loyalty members (DB_USERPROFILES_RESPONSE); empty when none is stored. */
    fun loadEliteLevels(callback: (List<String>) -> Unit) {
        DatabaseAccess.getValue("DB_USERPROFILES_RESPONSE") { profiles ->
            callback(ProfileParser.parseProfiles(profiles ?: "", "").mapNotNull { it.tier })
        }
    }

    /** The event's data: where and how the trip was added, whether by self re-accommodation, and the tiers. */
    fun buildAddTripData(
        context: Context,
        eliteLevels: List<String>,
        connectivityManager: ConnectivityManager,
        triggerPoint: String,
        triggerType: String,
        isSelfReAccModeled: Boolean,
        pageName: String
    ): AnalyticsData {
        val data = AnalyticsDataFactory.create(
            context, connectivityManager,
            mapOf(
                AnalyticsKey.FLOW_SOURCE.label to triggerPoint,
                AnalyticsKey.INPUTMODE.label to triggerType,
                AnalyticsKey.FFTIER_STATUS.label to eliteLevels.joinToString(",")
            ),
            pageName
        )
        data.setSelfReaccomodation(isSelfReAccModeled)
        return data
    }
}
