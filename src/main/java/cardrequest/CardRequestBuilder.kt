package cardrequest

import android.content.Context
import android.net.ConnectivityManager
import analytics.CardActionEventBuilder

/** The analytics event of a home card's tap by its section and flow. */
object CardRequestBuilder {

    fun build(
        context: Context,
        connectivity: ConnectivityManager,
        pageName: String,
        section: String,
        flowName: String,
        cardCategory: String,
        cardPosition: String,
        pageModuleId: Int
    ) = CardActionEventBuilder.build(context, connectivity, pageName, section, flowName, cardCategory, cardPosition, false)
        .put("page_module_id", pageModuleId)
}
