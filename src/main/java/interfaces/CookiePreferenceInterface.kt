package interfaces

import android.view.View
import android.widget.TextView
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/** The cookie consent page (PriteVikFragment) as its presenter reaches it. */
interface CookiePreferenceInterface {
    var cookieHeader: PageHeader
    var cookieOne: ToggleInfoView
    var cookieTwo: ToggleInfoView
    var cookieThree: ToggleInfoView
    var cookieFour: ToggleInfoView
    var cookieFive: ToggleInfoView
    var cookieTitle: TextView
    var cookieContent: TextView
    var acceptCookies: ActionButton
    var pageFooter: TextView
    var dividerFive: View
    var dividerFour: View
    var dividerThree: View

    /** Run once the choice is stored (the launch goes on to the main screen). */
    var callback: (() -> Unit)?
}
