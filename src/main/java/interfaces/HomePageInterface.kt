package interfaces

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.callbacks.DialogCallbacks
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import homepage.HomeCardNavigator
import statehandler.HomePageStateHandler

/** The home page (HomePageFragment) as its presenters reach it. */
interface HomePageInterface {
    var fragmentCallbacks: DialogCallbacks?
    var pageHeader: PageHeader
    var layoutForInjection: LinearLayout
    var welcomeText1: TextView
    var welcomeText2: TextView
    var pageContainer: ScrollView
    var homePageStateHandler: HomePageStateHandler

    /** Where the dynamic home's sections go, below the static cards of [layoutForInjection]. */
    var cardContainer: LinearLayout

    /** What the cards ask of the app: events, navigation, picture updates. */
    val navigator: HomeCardNavigator get() = HomeCardNavigator
}
