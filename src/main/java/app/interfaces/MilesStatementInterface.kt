/*
 * Declares what the miles statement page exposes for its presenter to fill: the member's profile,
 * a claim-summary observer, a loading dialog, the header, the balance card's label and value
 * pairs, the tier progress, the months list and the load-more and show-less buttons.
 */
package app.interfaces

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.loading.LoadingDialog
import app.model2.ProfileData
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import drarano.ClaimSummaryObserver

/** The miles statement page as MilesStatementPresenter fills it: the member, the summary card and the months list. */
interface MilesStatementInterface {
    /**
     * This is the only mutable member, so an implementer can replace the profile while every view
     * stays fixed.
     */
    var profileData: ProfileData?
    val milesStatementService: ClaimSummaryObserver
    val loadingDialog: LoadingDialog
    val milesStatementMainLayout: ConstraintLayout
    val milesStatementPageHeader: PageHeader
    val milesBalanceCard: ConstraintLayout
    val balanceLayout: ConstraintLayout
    val memberBalanceLabel: TextView
    val memberBalanceValue: TextView
    val awardMilesLabel: TextView
    val awardMilesValue: TextView
    val tierMilesLabel: TextView
    val tierMilesValue: TextView
    val tierSectorLabel: TextView
    val tierSectorValue: TextView
    val tierLabel: TextView
    val tierValue: TextView
    val currentTier: TextView
    val nextTier: TextView
    val tierProgressBar: ProgressBar
    val recyclerViewMonthList: RecyclerView
    val milesActivitiesLabel: TextView
    val expiringMilesCard: ExpiringMilesBox
    val loadMoreButton: ActionButton
    val showLessButton: ActionButton
}
