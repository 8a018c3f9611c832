package app.events

import app.model2.DateObject
import app.model2.MilesActivityObject
import app.model2.MonthKey
import org.rekotlin.Action

// Events posted on eventbus.EventBus; as Actions they also reach the store (see merge/).

/** Miles activities per month; the store keeps them as AppState's results. */
class MilesActivitiesEvent(
    val activities: LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>
) : Action

/** A web page's page data (JSON with pageData.header); the store keeps its header as HeaderState. */
class PageDataEvent(val json: String) : Action

class LocationRefreshEvent
