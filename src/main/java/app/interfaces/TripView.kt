package app.interfaces

import android.widget.LinearLayout
import app.bravaren.TripsPresenter
import app.loading.LoadingDialog
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager

/** The my-trips page (TripFragment) as its presenter, dorrovik.TripPresenter, reaches it. */
interface TripView {
    var headerListener: LoadingDialog?
    var container: LinearLayout
    var tripPageHeader: PageHeader
    var tripPageViewPager: TabViewPager
    var tripListStateHandler: TripsPresenter
}
