package addtripview

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabselector.TabSelector

/** The add-trip dialog as its presenter, AddTripPresenter, reaches it. */
interface AddTripView {
    val lastNameInput: TextInput
    val bookingRefInput: TextInput
    val headerView: PageHeader
    val doneButton: ActionButton

    /** The selector of the search type (booking reference or e-ticket). */
    val searchTypeDialog: TabSelector
}
