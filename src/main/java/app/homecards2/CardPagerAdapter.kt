/*
 * Shows a list of views that were built beforehand as the pages of a ViewPager. Each list item
 * must be a View. It is added to the container when its page is created, returned as that page's
 * own key, and removed when the page is destroyed.
 */
package app.homecards2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class CardPagerAdapter(cardsToBeInjected: List<Any>) : PagerAdapter() {
    private var cards: List<Any> = cardsToBeInjected

    fun setCards(cardsToBeInjected: List<Any>) {
        cards = cardsToBeInjected
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) = container.removeView(cards[position] as View)

    override fun getCount(): Int = cards.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(cards[position] as View)
        return cards[position]
    }

    /**
     * The identity check works because instantiateItem returns the view itself as the page key.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean  = view === any
}
