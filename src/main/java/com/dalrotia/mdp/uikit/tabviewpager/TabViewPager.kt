/*
 * Pairs a ViewPager with a TabView. setupTabs fills the pager with the given fragments and, when
 * tabs are shown, links the tab layout to the pager and rebuilds the tabs from the given titles.
 * onFinishInflate assigns both lateinit views from the binding, so setupTabs must be called after
 * inflation.
 */
package com.dalrotia.mdp.uikit.tabviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.TabViewPagerBinding
import app.booking.TabViewObject
import app.tabs.TabContainer
import com.dalrotia.mdp.uikit.tabview.TabView

class TabViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(context, attrs) {

    lateinit var viewPager: ViewPager
    lateinit var tabView: TabContainer
    var binding: TabViewPagerBinding = TabViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
    private fun setupFragmentAdapter(manager: FragmentManager, fragmentList: List<Fragment>) {
        val adapter = FragmentAdapter(manager)
        for (fragment in fragmentList) {
            adapter.addFragment(fragment)
        }

        viewPager.adapter = adapter
    }

    fun setupTabs(childFragmentManager: FragmentManager, fragmentList: List<Fragment>, titles: List<String>, showTabs: Boolean = true) {
        setupFragmentAdapter(childFragmentManager, fragmentList)

        (tabView as TabView).visibility = if (showTabs)
            View.VISIBLE
        else View.GONE

        if (showTabs) {
            // Linking happens first, and setup then removes all tabs and adds custom views built
            // from titles, so the labels come from titles; their count is not checked against the
            // fragment count.
            tabView.tabLayout.setupWithViewPager(viewPager)
            val tabList = ArrayList<TabViewObject>()
            for (tabTitle in titles) {
                tabList.add(TabViewObject("", tabTitle))
            }
            (tabView as TabView).setup(tabList)
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tabView = binding.tabview
        viewPager = binding.viewpager
    }


    /**
     * Pages appear in the order fragments were added. getItem throws IndexOutOfBoundsException for a
     * position past the list.
     */
    inner class FragmentAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        /**
         * Holds the exact fragment instances passed in, and getItem hands these same instances to
         * the pager.
         */
        private val fragments = ArrayList<Fragment>()

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

}
