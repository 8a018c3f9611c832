package app.ui

import android.bluetooth.BluetoothManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.bridavia.ToolbarBinding
import com.dalrotia.mdesmdp.R
import model.FlowType
import permission.PermissionHelper
import ub.ExitDialogHandler

/** A screen of a bag-tag flow: its toolbar, where the flow goes next, and the system settings it opens. */
abstract class BridaviaBaseFragment : Fragment() {

    /**
     * Shows the back arrow (back one screen) and the close cross (asks the host before the flow is
     * left) as asked, and the toolbar itself.
     */
    @JvmOverloads
    fun setupToolbar(
        toolbar: ToolbarBinding,
        canShowBack: Boolean = true,
        canShowClose: Boolean = true,
        canShowToolbar: Boolean = true
    ) {
        toolbar.toolbarLayout.visibility = if (canShowToolbar) View.VISIBLE else View.GONE
        toolbar.btnBack.visibility = if (canShowBack) View.VISIBLE else View.GONE
        toolbar.btnClose.visibility = if (canShowClose) View.VISIBLE else View.GONE
        toolbar.btnBack.setOnClickListener { requireActivity().onBackPressed() }
        toolbar.btnClose.setOnClickListener { (activity as? ExitDialogHandler)?.showExitDialog() }
    }

    /** A screen navigates only while it is started, never from a callback that arrives later. */
    fun isAllowedToNavigate(): Boolean = isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * The screen a flow goes on to from its first screens: the trips of the boarding passes, or the
     * check-in; before them, the screen that asks for what the tag's scan lacks (the Bluetooth
     * permissions, then Bluetooth itself), which goes on once it is there.
     */
    fun getNavigationAction(flow: FlowType): Int = when {
        !isReadyToScan() -> R.id.action_bluetooth_permission
        requireContext().getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == false -> R.id.action_bluetooth_disabled
        flow == FlowType.BOARDING_PASSES_FLOW -> R.id.action_boarding_passes_flow
        else -> R.id.action_check_in_flow
    }

    fun getPermissionHelper(): PermissionHelper = PermissionHelper(requireContext())

    /** The scan for bag tags runs over Bluetooth, so it may start only once the app may use it. */
    fun isReadyToScan(): Boolean =
        getPermissionHelper().let { it.hasBluetoothConnectPermission() && it.hasBluetoothScanPermission() }

    /** Shows a step of the bag-tag write and reads it out to screen-reader users. */
    fun setProgressText(view: TextView, text: String) {
        view.text = text
        view.announceForAccessibility(text)
    }

    fun openNfcSettings() {
        startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    /** Drops the views a screen keeps found; a screen that keeps none has nothing to drop. */
    open fun clearViewCache() {}
}
