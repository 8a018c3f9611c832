/*
 * Binds recent searches to DHPRecentCard rows of a RecyclerView. onBindViewHolder fills each card
 * through CardRenderer and CardImageHelper, picking a one-way or a round-trip set of bindings. A
 * click on a card resets a SearchManagement flag and posts a card-action event. It then stores the
 * search through CardRenderer and posts a navigation event to SEARCH_PAGE on EventBus. The
 * activity is held through a WeakReference, and steps that need it are skipped once it has been
 * cleared.
 */
package app.homecards2

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.AnalyticsKey
import app.booking.PriceModel
import app.booking.SearchData
import cardimage.CardImageHelper
import cardrenderer.CardRenderer
import cardrequest.CardRequestBuilder
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard
import eventbus.EventBus
import events.CardActionEvent
import events.FragmentNavigationEvent
import app.ids.ColorIds
import app.ids.ViewIds
import java.lang.ref.WeakReference
import recentsearch.RecentSearchImagesKt.collectMissingNames
import app.search.SearchManagement

class RecentCardAdapter(
    private val items: ArrayList<SearchData>,
    private val cardDetailsList: ArrayList<LinkedHashMap<String, PriceModel>>?,
    private val activityRef: WeakReference<AppCompatActivity>
) : RecyclerView.Adapter<RecentCardAdapter.RecentCardViewHolder>() {

    /**
     * Declared inner so the click handler can reach the adapter's postCardAction.
     */
    inner class RecentCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: DHPRecentCard = itemView.findViewById(ViewIds.dhpRecentCard)

        /**
         * Wraps the item under "searchData" as the navigation argument. The listener is replaced
         * on every rebind, so a recycled holder always acts on its current item.
         */
        fun bind(data: SearchData, weakReference: WeakReference<AppCompatActivity>) {
            val bundle = bundleOf(
                Pair("searchData", data)
            )

            card.dhpRecentCardContainer.setOnClickListener {
                onCardClick(data, weakReference, this@RecentCardAdapter, bundle, it)
            }
        }

        private fun onCardClick(
            data: SearchData,
            weakReference: WeakReference<AppCompatActivity>,
            adapter: RecentCardAdapter,
            bundle: Bundle,
            view: View
        ) {
            // A tripType of "M" clears the error flag. Any other value, including an empty one,
            // clears the new-data flag instead.
            if (data.calendarData.tripType == "M") {
                SearchManagement.setHasError(false)
            } else {
                SearchManagement.setHasNewData(false)
            }

            // The card action is posted only while the activity is alive, and it uses the
            // application context.
            weakReference.get()?.applicationContext?.let { context ->
                adapter.postCardAction(context)
            }

            // These saves happen before the navigation event is posted.
            CardRenderer.trackSearchClick(data)
            CardRenderer.saveSearchData(data)
            CardRenderer.saveAirportData(data.airportData)
            CardRenderer.saveMultiCity(data.multiCityList)

            // The event carries the activity's class name, the weak reference and the bundle, and
            // nothing is posted if the activity is gone.
            weakReference.get()?.let {
                EventBus.getInstance().post(
                    FragmentNavigationEvent(
                        it.javaClass.simpleName,
                        "SEARCH_PAGE",
                        weakReference,
                        bundle
                    )
                )
            }
        }
    }

    /**
     * Preloads images for the names collectMissingNames returns for the current items, and does
     * nothing once the activity is cleared.
     */
    fun refreshCards() {
        activityRef.get()?.let {
            CardImageHelper.preloadImages(collectMissingNames(items, it), it)
        }
    }

    override fun onBindViewHolder(holder: RecentCardViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, activityRef)

        with(holder.card) {
            setTripType(item.calendarData.tripType)
            setRecentFareStyles(item.calendarData.tripType)
            CardImageHelper.loadCardImage(cardBackground, item, context)
            CardRenderer.bindCard(this, item)

            // cardDetailsList may be null and is only passed on in the round-trip branch.
            if (CardRenderer.isOneWay(item)) {
                CardRenderer.bindOneWay(this, item)
            } else {
                CardRenderer.bindRoundTripDates(this, item)
                CardRenderer.bindRoundTripPrices(this, item)
                CardRenderer.bindFares(this, item, cardDetailsList)
            }

            CardRenderer.bindFooter(this, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ColorIds.recentCardItem, parent, false)
        return RecentCardViewHolder(view)
    }

    override fun getItemCount(): Int = items.size
    /**
     * Only the keys are used, as adapter positions, and the values are ignored here. For example,
     * keys {0, 3} rebind rows 0 and 3, which calls loadCardImage again for them.
     */
    fun updateImagesMap(imagesMap: Map<Int, String>) {
        for (position in imagesMap.keys) {
            notifyItemChanged(position)
        }
    }

    /**
     * Builds the request JSON with fixed home-page section, flow, category and position values and
     * pageModuleId 0. It then posts it as a CARD_ACTION event.
     */
    fun postCardAction(context: Context) {
        val connectivity =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val  json = CardRequestBuilder.build(
            context = context,
            connectivity = connectivity,
            pageName = AnalyticsKey.HOME_PAGE.label,
            section = "DHP_RECENT_CARD",
            flowName = "DHP_RECENT_CARD",
            cardCategory = "CARD_CATEGORY_STANDARD",
            cardPosition = "ACTION_CARD",
            pageModuleId = 0
        )

        EventBus.getInstance().post(
            CardActionEvent(
                eventName = "CARD_ACTION",
                json = json
            )
        )
    }
}
