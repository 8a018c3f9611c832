/*
 * Hosts a CustomTabLayout and rebuilds its tabs from TabViewObject entries, each drawn with a
 * custom view that holds a title and an optional badge. onFinishInflate assigns the lateinit
 * tabLayout, so it must run before setup, resetTabs or clearTabs. Selection is reported through
 * onTabSelected by matching the selected tab's title text back to an entry of tabList, skipping
 * disabled entries. The listener is registered once, so repeated setup calls replace tabList
 * without stacking listeners.
 */
package com.dalrotia.mdp.uikit.tabview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.TabViewBinding
import app.booking.TabViewObject
import app.ids.ColorIds
import app.ids.ViewIds
import app.style.StyleKit
import app.style.TextStyler
import app.tabs.TabContainer
import app.util.ResourceUtilsKt.dpToPx
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout

class TabView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(context, attrs), TabContainer {
    /**
     * The selection listener reads this at selection time, so it always reflects the list passed
     * to the latest setup call, even an empty one.
     */
    var tabList = ArrayList<TabViewObject>()
    private val binding: TabViewBinding = TabViewBinding.inflate(LayoutInflater.from(context), this, true)
    override lateinit var tabLayout: CustomTabLayout
    var onTabSelected: ((TabViewObject) -> Unit)? = null
    private var tabSelectedListenerAdded = false

    private fun createTabView(layout: CustomTabLayout, tabViewObject: TabViewObject) : View {
        val tab = LayoutInflater.from(context).inflate(
                ColorIds.tabItem, layout, false)

        val simpleTextView = tab.findViewById<TextView>(ViewIds.tabTitle)
        TextStyler.applyStyle(simpleTextView, "tabNormalText", context)
        val badge = tab.findViewById<TextView>(ViewIds.tabBadge)
        TextStyler.applyStyle(badge, "tabNormalText", context)
        simpleTextView.text = tabViewObject.title
        simpleTextView.contentDescription = tabViewObject.title
        // The badge is only ever shown here; when additionalInfo is empty, its visibility stays as
        // the inflated layout defines it.
        if (tabViewObject.additionalInfo.isNotEmpty()) {
            badge.visibility = View.VISIBLE
            badge.text = tabViewObject.additionalInfo
        }
        return tab
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = binding.tabViewLayout
        // The indicator height is converted from 2 dp to whole pixels, so it keeps the same
        // physical size on every density.
        tabLayout.setSelectedTabIndicatorHeight(dpToPx(2).toInt())
    }


    fun setup(tabList: ArrayList<TabViewObject>) {
        this.tabList = tabList
        // An empty list leaves the tabs, listener and styling from any earlier setup untouched,
        // though tabList has already been replaced.
        if (tabList.isEmpty())
            return
        tabLayout.removeAllTabs()
        for (tabViewObject in tabList) {
            val tab = binding.tabViewLayout.newTab().setCustomView(createTabView(binding.tabViewLayout, tabViewObject))
            // The net effect is setDisabled(tabViewObject.isDisabled).
            tab.setDisabled(false)
            if (tabViewObject.isDisabled) {
                tab.setDisabled(true)
            }
            tabLayout.addTab(tab)
        }
        if (!tabSelectedListenerAdded) {
        tabSelectedListenerAdded = true
        tabLayout.addOnTabSelectedListener(object : CustomTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: CustomTabLayout.Tab) {
                // The selected tab is matched to its object by the title shown in its view
                val title = tab.customView?.findViewById<TextView>(ViewIds.tabTitle)?.text
                for (tabViewObject in this@TabView.tabList) {
                    // With duplicate titles, the first enabled entry wins: given a disabled entry
                    // "A" followed by an enabled entry "A", the second is reported. A disabled
                    // entry never fires the callback.
                    if (title.toString() == tabViewObject.title && !tabViewObject.isDisabled) {
                        onTabSelected?.invoke(tabViewObject)
                        break
                    }
                }
            }

            override fun onTabUnselected(tab: CustomTabLayout.Tab) {}

            override fun onTabReselected(tab: CustomTabLayout.Tab) {}
        })
        }
        TextStyler.applyBackground(tabLayout, "tabBg")
        val itemColor = StyleKit.resolveColorList("tabActiveBorder")
        // Only the first colour of the resolved list is used; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (itemColor.isNotEmpty()){
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(itemColor[0]))
        }

    }


    fun resetTabs() {
        tabLayout.reset()
    }


    fun clearTabs() {
        tabLayout.clear()
    }


}
