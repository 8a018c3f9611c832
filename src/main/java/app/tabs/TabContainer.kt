package app.tabs

import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout

/** A view that shows its tabs in a CustomTabLayout, which a pager can be linked to. */
interface TabContainer {
    val tabLayout: CustomTabLayout
}
