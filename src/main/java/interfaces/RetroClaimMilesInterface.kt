/*
 * Exposes what code driving the claim page needs (its views, a loading dialog and a presenter),
 * all read-only except the navigator.
 */
package interfaces

import android.widget.LinearLayout
import app.callbacks.DialogCallbacks
import app.loading.LoadingDialog
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import drarano.ClaimMilesPresenter

/** The missing-miles claim page as RetroClaimMilesAssistant builds it. */
interface RetroClaimMilesInterface {
    val retroClaimMilesViewToInject: LinearLayout
    val loadingDialog: LoadingDialog
    val claimMiles: ActionButton
    val stateHandler: ClaimMilesPresenter
    val retroClaimMilesHeader: PageHeader
    /**
     * The only settable member, and nullable, so callers must check it before using the dialog
     * callbacks.
     */
    var navigator: DialogCallbacks?
}
