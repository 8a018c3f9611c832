/*
 * Turns a card tap into a JSON analytics object. The five tap values go into a map keyed by
 * AnalyticsKey labels, AnalyticsDataFactory combines that map with the context, the connectivity
 * manager and the page name, and AnalyticsJsonKt serialises the result. Nothing is posted here;
 * the caller decides where the returned object goes.
 */
package analytics

import android.content.Context
import android.net.ConnectivityManager
import app.analytics3.AnalyticsJsonKt
import app.analytics4.AnalyticsKey
import app.util.AnalyticsDataFactory
import org.json.JSONObject

/** The analytics event of a card's tap: the page's data with the card's id, title, category and action. */
object CardActionEventBuilder {

    fun build(
        context: Context,
        connectivityManager: ConnectivityManager,
        page: String,
        cardId: String,
        title: String,
        category: String,
        action: String,
        loginRequired: Boolean
    ): JSONObject {
        // Every map value is a String, so loginRequired goes under the logged-user key as the text
        // "true" or "false".
        val data = AnalyticsDataFactory.create(
            context, connectivityManager,
            mapOf(
                AnalyticsKey.INSTANCE_ID.label to cardId,
                AnalyticsKey.CARD_DATA.label to title,
                AnalyticsKey.EVENT_CATEGORY.label to category,
                AnalyticsKey.EVENT_LABEL.label to action,
                AnalyticsKey.LOGGED_USER.label to loginRequired.toString()
            ),
            page
        )
        return AnalyticsJsonKt.toJson(data)
    }
}
