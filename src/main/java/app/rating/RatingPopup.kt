/*
 * Builds the rating prompt as an AlertDialog whose title and button texts are AppDataStore labels;
 * the negative button has no listener, so it only dismisses the dialog.
 */
package app.rating

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.config2.AppDataStore
import tripsync.NavigationUtils

/** Asks the user to rate the app; OK opens the app's store page. */
class RatingPopup : DialogFragment() {

    companion object {
        /**
         * The activity argument is not used; each call returns a new popup.
         */
        fun create(activity: FragmentActivity): RatingPopup = RatingPopup()
    }

    /**
     * Shows under the fixed tag "rating_popup", the tag the fragment manager can find it by.
     */
    fun show(manager: FragmentManager) = show(manager, "rating_popup")

    /**
     * requireContext is also called when OK is tapped, while the dialog is still attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(AppDataStore.getLabel("tx_merciapps_company"))
            .setPositiveButton(AppDataStore.getLabel("tx_merci_awd_ok")) { _, _ -> NavigationUtils.openPlayStore(requireContext()) }
            .setNegativeButton(AppDataStore.getLabel("tx_merciapps_cancel"), null)
            .create()
}
