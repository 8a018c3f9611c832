/*
 * Shows the add-trip form as a styled dialog and hands its views to an AddTripPresenter. onCreate
 * sets the dialog style, onCreateView captures the context and inflates the binding,
 * onActivityCreated styles the window, and onViewCreated copies the binding's views into the
 * interface properties before building the presenter. onDestroy posts AddTripDialogClosedEvent on
 * the app event bus.
 */
package elletor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import eventbus.EventBus as AppEventBus

import app.addtrip.AddTripPresenter
import app.binding.ElleTorBinding
import resources.R
import app.style.TextStyler
import app.util.ContextUtilsKt.setStatusBarColor2

import events.AddTripDialogClosedEvent

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabselector.TabSelector

import interfaces.AddTripInterface

import prefs.AppPreferences

class ElleTorFragment : DialogFragment(), AddTripInterface {

    /**
     * Assigned only when context is non-null in onCreateView; if it is left unset, onViewCreated
     * throws on reading it.
     */
    private lateinit var safeContext: Context
    private lateinit var presenter: AddTripPresenter
    /**
     * Set in onCreateView and never cleared here, so getBinding works only after inflation.
     */
    private var binding: ElleTorBinding? = null
    override lateinit var addTripHeader: PageHeader
    override lateinit var addTripRefSelector: TabSelector
    override lateinit var addTripRefInput: TextInput
    override lateinit var addTripLastNameInput: TextInput
    override lateinit var addTripDoneButton: ActionButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        context?.let {
            safeContext = it
        }
        binding = ElleTorBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.apply {
            window?.apply {
                attributes.windowAnimations = R.style.ElleTorAnimation
                // This flag lets the window paint the system bar backgrounds, so the status bar
                // color set below can show.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
        context?.let { context ->
            setStatusBarColor2(
                context,
                dialog,
                R.color.add_trip_dialog_header
            )
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called here rather than
        // in a later callback.
        setStyle(STYLE_NORMAL, R.style.ElleTorTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including recreation after a configuration change, not only when
        // the user closes the dialog.
        AppEventBus.getInstance().post(AddTripDialogClosedEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            addTripContainer = addTripContainerView
            addTripForm = addTripFormView
            addTripHeader = addTripHeaderView
            addTripRefSelector = addTripRefSelectorView
            addTripRefInput = addTripRefInputView
            addTripLastNameInput = addTripLastNameInputView
            // Prefills the last name from preferences, or "" if nothing is stored.
            addTripLastNameInput.textInputEditText.setText(
                AppPreferences.getPreferences().getString("ADD_TRIP_LAST_NAME", "")
            )
            addTripDoneButton = addTripDoneBtn
            applyHeaderText()
        }
        // Created only after every lateinit view property is assigned; the fragment is passed as
        // both arguments.
        presenter = AddTripPresenter(safeContext, this, this)
        presenter.initialize()
    }

    /**
     * Throws NullPointerException if called before onCreateView.
     */
    private fun getBinding(): ElleTorBinding {
        return binding!! // Retrieve binding
    }

    private fun applyHeaderText() {
        addTripHeader.let {
            TextStyler.applyStyle(
                it.pageHeaderText,
                "headerText",
                context
            )
        }
    }

    override lateinit var addTripContainer: LinearLayout
    override lateinit var addTripForm: LinearLayout

    /**
     * Not assigned in this class; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestParams: (String, String, String) -> Unit
}
