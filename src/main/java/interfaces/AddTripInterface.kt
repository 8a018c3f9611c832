package interfaces

import addtripview.AddTripView
import android.widget.LinearLayout
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabselector.TabSelector

/**
 * The add-trip dialog (ElleTorFragment) under the names the dialog keeps its views by; the
 * presenter's names (addtripview.AddTripView) read the same views.
 */
interface AddTripInterface : AddTripView {
    var addTripContainer: LinearLayout
    var addTripForm: LinearLayout
    var addTripHeader: PageHeader
    var addTripRefSelector: TabSelector
    var addTripRefInput: TextInput
    var addTripLastNameInput: TextInput
    var addTripDoneButton: ActionButton

    override val lastNameInput: TextInput get() = addTripLastNameInput
    override val bookingRefInput: TextInput get() = addTripRefInput
    override val headerView: PageHeader get() = addTripHeader
    override val doneButton: ActionButton get() = addTripDoneButton
    override val searchTypeDialog: TabSelector get() = addTripRefSelector
}
