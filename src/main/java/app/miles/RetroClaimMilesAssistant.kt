/*
 * Wires the missing-miles claim page to its presenter and the event bus. initialize must run
 * first: it sets the header, adds one TextInput per entry of fields to the page's container, ties
 * the date input to a DatePickerDialog and binds the claim button to submit. submit checks the
 * required inputs and builds a ClaimMilesObject for the presenter; onEvent then receives the
 * posted SubmitRetroClaimAction while the page is between onStart and onStop, shows the loader and
 * sends the claim. The presenter's accountId, fromDate and claimMiles carry the state across these
 * steps.
 */
package app.miles

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import actions.SubmitRetroClaimAction
import app.config2.AppDataStore
import app.login.LoginService
import app.loyalty3.RetroClaimMilesHandler
import app.model2.ClaimMilesObject
import app.style.TextStyler
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import eventbus.EventBus
import interfaces.RetroClaimMilesInterface
import toast.ToastUtils

/**
 * Builds the missing-miles claim page: one input a flight detail, the flight date from a date
 * picker, and the claim button, which hands the claim to the page's ClaimMilesPresenter. The claim
 * it submits (SubmitRetroClaimAction) goes, with the member's stored credentials, to
 * RetroClaimMilesHandler; a credited claim closes the page.
 */
class RetroClaimMilesAssistant(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val page: RetroClaimMilesInterface
) {

    /** The claim's inputs: the claim field each fills, its label, and whether the claim needs it. */
    private class Field(val key: String, val label: String, val required: Boolean) {
        /**
         * Set only in initialize; reading it earlier, through input or text, throws
         * UninitializedPropertyAccessException.
         */
        lateinit var input: TextInput
    }

    /**
     * The list order is the order of the inputs on the page and of the required check, so submit
     * reports the top-most empty required input.
     */
    private val fields = listOf(
        Field("airlineCode", "tx_merciapps_loyalty_claim_airline", true),
        Field("flightNumber", "tx_merciapps_loyalty_claim_flight_number", true),
        Field("departureDate", "tx_merciapps_loyalty_claim_flight_date", true),
        Field("origin", "tx_merciapps_loyalty_claim_origin", true),
        Field("destination", "tx_merciapps_loyalty_claim_destination", true),
        Field("ticketNumber", "tx_merciapps_loyalty_claim_ticket_number", false),
        Field("bookingReference", "tx_merciapps_loyalty_claim_booking_reference", false),
        Field("bookingClass", "tx_merciapps_loyalty_claim_booking_class", false),
        Field("seatNumber", "tx_merciapps_loyalty_claim_seat", false)
    )

    /**
     * A getter, not a stored value: each use reads page.stateHandler again.
     */
    private val presenter get() = page.stateHandler

    fun initialize(displayBack: Boolean) {
        page.retroClaimMilesHeader.pageHeaderText.text = AppDataStore.getLabel("tx_merciapps_loyalty_claim_missing_miles")
        TextStyler.applyTextStyle(page.retroClaimMilesHeader.pageHeaderText, "headerText", context)
        if (displayBack) {
            page.retroClaimMilesHeader.pageHeaderIcon.visibility = View.VISIBLE
            page.retroClaimMilesHeader.pageHeaderIcon.setOnClickListener { activity.onBackPressed() }
        }
        presenter.setInitializeUI { accountId -> presenter.accountId = accountId ?: "" }
        val today = presenter.helper.calendarOf("")
        // The listener stores the claim date on the presenter and the shown date in the
        // departureDate input; submit's required check reads the input's text, so setting that
        // text is what lets a picked date pass.
        presenter.datePicker = DatePickerDialog(context, { _, year, month, day ->
            presenter.fromDate = presenter.helper.claimDate(year, month, day)
            input("departureDate").textInputEditText.setText(presenter.helper.displayDate(year, month, day))
        }, today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH))
        for (field in fields) {
            field.input = TextInput(context, null).apply {
                textInputLabel.text = AppDataStore.getLabel(field.label)
                TextStyler.applyTextStyle(textInputLabel, "inputTextTitle", context)
            }
            page.retroClaimMilesViewToInject.addView(field.input)
        }
        // Not focusable, so the keyboard cannot type a date; a click opens the picker, whose
        // listener can only run after the loop above has set every input.
        input("departureDate").textInputEditText.apply {
            isFocusable = false
            setOnClickListener { presenter.datePicker.show() }
        }
        page.claimMiles.text = AppDataStore.getLabel("tx_merciapps_loyalty_claim_missing_miles")
        page.claimMiles.setOnClickListener { submit() }
    }

    /**
     * first throws NoSuchElementException when no field has the key.
     */
    private fun input(key: String) = fields.first { it.key == key }.input

    /**
     * Trimmed, so an input of only spaces counts as empty.
     */
    private fun text(key: String) = input(key).textInputEditText.text.toString().trim()

    /** Reports the first required input left empty; otherwise hands the claim to the presenter. */
    private fun submit() {
        val missing = fields.firstOrNull { it.required && text(it.key).isEmpty() }
        if (missing != null) {
            missing.input.setError(AppDataStore.getLabel("tx_merciapps_loyalty_fill_mandatory_fields"))
            ToastUtils.makeToast(context, AppDataStore.getLabel("tx_merciapps_loyalty_fill_mandatory_fields"), Toast.LENGTH_LONG, false).show()
            return
        }
        // With no stored profile the member is null and the claim carries null first and last
        // names.
        val member = EventBus.getInstance().getValue().appState?.profiles?.firstOrNull()
        // Codes are upper-cased, while flight, ticket and seat numbers go as typed, only trimmed;
        // the date comes from fromDate, not from the input text.
        presenter.claimMiles = ClaimMilesObject(
            presenter.accountId, member?.firstName, member?.lastName, text("airlineCode").uppercase(),
            text("flightNumber"), presenter.fromDate, text("origin").uppercase(), text("destination").uppercase(),
            text("ticketNumber"), text("bookingReference").uppercase(), text("bookingClass").uppercase(), text("seatNumber")
        )
        presenter.submitRetroClaim(presenter.claimMiles)
    }

    /** The claim the presenter posted: sent with the member's stored credentials. */
    fun onEvent(action: SubmitRetroClaimAction) {
        page.loadingDialog.show(AppDataStore.getLabel("tx_merciapps_loading"))
        LoginService(context).decryptStoredCredentials { userName, password, _ ->
            RetroClaimMilesHandler(context).claimRetroMiles(userName, password, action.claim) { credited ->
                page.loadingDialog.dismiss()
                // isAdded stops the back press when the answer arrives after the fragment has left
                // its activity.
                if (credited && fragment.isAdded) activity.onBackPressed()
            }
        }
    }

    /**
     * Registered here and unregistered in onStop, so onEvent is called only while the page is
     * started.
     */
    fun onStart() {
        presenter.register()
        EventBus.getInstance().register(this)
    }

    fun onStop() {
        presenter.unregister()
        EventBus.getInstance().unregister(this)
    }

    fun onDestroy() {
        page.loadingDialog.dismiss()
    }

    /** The page opens no other screen for a result, so a result changes nothing here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
