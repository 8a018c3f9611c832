/*
 * Exposes the views and helpers a driver fills and shows, all read-only so the page keeps
 * ownership of them, plus a state handler as data source; navigator alone can be replaced.
 */
package app.ui.screen

import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.DialogCallbacks
import app.enrollstate.EnrollPageStateHandler
import app.loading.LoadingDialog
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.pagination.PaginationSelector

/** The paged enrolment page as EnrollPagePresenter drives it. */
interface EnrollPageInterface {
    /**
     * Nullable and settable, so callbacks can be attached after the page exists and set back to
     * null; callers must allow for its absence.
     */
    var navigator: DialogCallbacks?
    val dataSource: EnrollPageStateHandler
    val loadingDialog: LoadingDialog
    val registerHeader: PageHeader
    val registerLabelView: TextView
    val registerViewToInject: LinearLayout
    val registerPrimaryButton: ActionButton
    val registerSecondaryButton: ActionButton
    val datePickerView: LinearLayout
    val paginationSelector: PaginationSelector
}
