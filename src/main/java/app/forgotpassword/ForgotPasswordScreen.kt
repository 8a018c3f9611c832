/*
 * Runs a forgot-password screen by styling and filling the views that a ForgotPasswordView
 * supplies, checking the typed user ID and sending a reset request through ResetServiceImpl. init
 * must run first. It registers presenter callbacks and then sets up the header, views and buttons.
 * A submit tap checks the trimmed input, saves it under USER_ID, calls presenter init and then
 * requestReset, and passes the result to the presenter. The presenter reports back through the
 * callbacks registered in init: email sent, error toast, and show or hide loading.
 */
package app.forgotpassword

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.config2.AppDataStore
import contract.ForgotPasswordView
import contract.ResetService
import eventbus.EventBus as AppEventBus
import java.lang.ref.WeakReference
import app.loading.LoadingDialog
import events.FragmentNavigationEvent
import prefs.AppPreferences
import service.ResetServiceImpl
import app.style.applyStyle
import app.style.applyTextStyle
import app.text.TextStyles
import toast.ToastUtils
import app.util.dpToPx
import app.config.InputValidator as ValidationUtils

/**
 * Keeps no view references of its own and fetches every view from forgotPasswordInterface on each
 * use, so the listener checks compare against whatever emailInput returns at that moment.
 */
class ForgotPasswordScreen(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val forgotPasswordInterface: ForgotPasswordView,
    private val source: String
) {
    /**
     * One reset service per screen, built from the screen's context.
     */
    private val resetService: ResetService = ResetServiceImpl(context)

    private fun goBack(sender: View) {
        activity.onBackPressed()
    }

    private fun submitEmail(sender: View) {
        val email = forgotPasswordInterface.emailInput().textInputEditText.text.toString().trim()
        // Invalid input stops here, after validateUserId has already put the error on the field,
        // so nothing is saved or sent.
        if (!validateUserId(email)) return

        // The trimmed ID is stored before the request is made, so it stays saved even if the reset
        // fails.
        AppPreferences.preferences().edit { putString("USER_ID", email) }

        forgotPasswordInterface.presenter().init()

        // The context is wrapped in a WeakReference, so the pending request does not keep it from
        // being garbage collected. In the callback, enrollment is turned on only on success, while
        // onLoginResult runs for both outcomes.
        resetService.requestReset(email, WeakReference(context)) { success ->
            if (success) {
                forgotPasswordInterface.presenter().setEnrollmentEnabled(true)
            }
            forgotPasswordInterface.presenter().onLoginResult()
        }
    }

    private fun openHome(sender: View) {
        // Leaves navigation to the event bus; the event names this screen as origin and HOME as
        // target and carries a weak activity reference.
        AppEventBus.getInstance()
            .post(FragmentNavigationEvent("FORGOT_PASSWORD_FRAGMENT", "HOME", WeakReference(activity)))
    }

    /**
     * Only sets styles, texts, input type and listeners; click handlers are attached separately by
     * setupButtons.
     */
    fun setupViews() {
        // Title
        forgotPasswordInterface.titleView().applyStyle(
            "credentialsInfoHeading", context
        )

        // Message
        forgotPasswordInterface.messageView().applyStyle(
            "credentialsInfoContent", context
        )

        forgotPasswordInterface.instructionsView().applyStyle(
            "credentialsInfoContent", context
        )

        // Title text
        forgotPasswordInterface.titleView().text =
            AppDataStore.getLabel("tx_merci_loyalty_login_forgotpassword")

        // Message text
        forgotPasswordInterface.messageView().text =
            AppDataStore.getLabel("tx_merciapps_loyalty_email_ff_hint")

        forgotPasswordInterface.instructionsView().text =
            AppDataStore.getLabel("tx_merciapps_loyalty_send_email_message")

        // Email Input
        val emailInput = forgotPasswordInterface.emailInput()

        emailInput.textInputLabel.text =
            AppDataStore.getLabel("tx_merciapps_loyalty_email_ff")

        // The hint uses the same label key as the message view text set above.
        emailInput.textInputEditText.hint =
            AppDataStore.getLabel("tx_merciapps_loyalty_email_ff_hint")

        // InputType email
        emailInput.textInputEditText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // The focus listener and the text watcher both call validateUserId, so errors appear when
        // the field loses focus and also while typing.
        emailInput.textInputEditText.onFocusChangeListener = EmailFocusListener()
        emailInput.textInputEditText.addTextChangedListener(EmailTextWatcher(emailInput.textInputEditText))

        // Starts with the unfocused line colour; EmailFocusListener switches it to the focused
        // colour and back.
        emailInput.underline.setBackgroundColor(
            TextStyles.colorFromName("inputTextLine")
        )

        // Submit Button
        forgotPasswordInterface.submitButton().text =
            AppDataStore.getLabel("tx_merciapps_loyalty_request_password")
    }

    /**
     * Callbacks are registered before any view setup, so presenter events fired from this point on
     * reach this screen.
     */
    fun init() {
        registerCallbacks()
        setupHeader()
        setupViews()
        setupButtons()

        // Enrollment is switched on here only when the profileType parameter is ATALMS and the
        // screen was opened from ENROLL_FRAGMENT; in every other case the presenter's enrollment
        // state is left unchanged.
        if (AppDataStore.getParameter("profileType") == "ATALMS" && source == "ENROLL_FRAGMENT") {
            forgotPasswordInterface.presenter().setEnrollmentEnabled(true)
        }
    }

    fun setupHeader() {
        val header = forgotPasswordInterface.headerView()
        header.pageBack.visibility = View.VISIBLE

        // Tints the back arrow's current drawable in place with the named colour.
        header.pageBack.drawable.setTint(
            TextStyles.colorFromName("tintLoginBackArrow")
        )

        header.pageBack.setOnClickListener { sender -> goBack(sender) }
    }

    fun registerCallbacks() {
        val p = forgotPasswordInterface.presenter()
        p.setOnEmailSent { showEmailSentConfirmationScreen() }
        p.setOnErrorToast { msg -> showErrorToast(msg) }
        p.setOnHideLoading { hideLoadingDialog() }
        p.setOnShowLoading { showLoadingDialog() }
    }

    /**
     * Returns true only when the input passes both checks, which run in order, so an empty value
     * gets the required label and never reaches isDigitsOnly. Callers trim first, so input made
     * only of spaces arrives as an empty string. On success any earlier error on the field is
     * cleared.
     */
    fun validateUserId(userId: String): Boolean {

        return when {
            ValidationUtils.isEmpty(userId) -> {
                ValidationUtils.setEmailError(
                    forgotPasswordInterface.emailInput(),
                    AppDataStore.getLabel("tx_merciapps_loyalty_username_required")
                )
                false
            }

            !ValidationUtils.isDigitsOnly(userId) -> {
                ValidationUtils.setEmailError(
                    forgotPasswordInterface.emailInput(),
                    AppDataStore.getLabel("tx_merciapps_loyalty_incorrect_username")
                )
                false
            }

            else -> {
                forgotPasswordInterface.emailInput().clearError()
                true
            }
        }
    }

    /**
     * Restyles the label and underline when focus changes and validates only when focus is lost;
     * the view comparison ignores any other view this listener might be attached to.
     */
    inner class EmailFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (view == null) return

            if (hasFocus) {
                if (view == forgotPasswordInterface.emailInput().textInputEditText) {
                    forgotPasswordInterface.emailInput().textInputLabel.applyTextStyle(
                        "inputTextTitleFocussed"
                    )
                    forgotPasswordInterface.emailInput().underline.setBackgroundColor(
                        TextStyles.colorFromName("inputTextLineFocussed")
                    )
                }
            } else {
                if (view == forgotPasswordInterface.emailInput().textInputEditText) {
                    val email = forgotPasswordInterface.emailInput().textInputEditText.text.toString().trim()
                    validateUserId(email)

                    forgotPasswordInterface.emailInput().textInputLabel.applyTextStyle(
                        "inputTextTitle"
                    )
                    forgotPasswordInterface.emailInput().underline.setBackgroundColor(
                        TextStyles.colorFromName("inputTextLine")
                    )
                }
            }
        }
    }

    /**
     * Submit runs the validate-and-request path; the home button, shown only on the confirmation
     * layout, posts the navigation event.
     */
    fun setupButtons() {
        forgotPasswordInterface.submitButton().setOnClickListener { sender -> submitEmail(sender) }
        forgotPasswordInterface.homeButton().setOnClickListener { sender -> openHome(sender) }
    }

    /**
     * Turns the same form into the success state instead of navigating: it changes the title,
     * swaps the message texts, hides the input and submit button and shows the home button.
     */
    fun showEmailSentConfirmationScreen() {
        forgotPasswordInterface.titleView().text =
            AppDataStore.getLabel("tx_merciapps_loyalty_email_sent_label")

        // Same condition as in init; the enrollment variant shows a success message and clears the
        // instructions.
        if (AppDataStore.getParameter("profileType") == "ATALMS" && source == "ENROLL_FRAGMENT") {
            forgotPasswordInterface.messageView().text =
                AppDataStore.getLabel("tx_merciapps_loyalty_user_enroll_success")

            forgotPasswordInterface.instructionsView().text = ""
        } else {
            forgotPasswordInterface.messageView().text =
                AppDataStore.getLabel("tx_merciapps_loyalty_link_sent_message")

            forgotPasswordInterface.instructionsView().text =
                AppDataStore.getLabel("tx_merciapps_loyalty_check_spam_message")
        }

        // The cast requires instructionsView to sit inside a ConstraintLayout; any other parent's
        // params throw ClassCastException.
        val params = forgotPasswordInterface.instructionsView().layoutParams
                as ConstraintLayout.LayoutParams

        params.topMargin = 40.dpToPx().toInt()

        // Assigning the params back makes the view lay out again with the new top margin.
        forgotPasswordInterface.instructionsView().layoutParams = params

        forgotPasswordInterface.emailInput().visibility = View.GONE
        forgotPasswordInterface.submitButton().visibility = View.GONE

        forgotPasswordInterface.homeButton().visibility = View.VISIBLE
        forgotPasswordInterface.homeButton().text =
            AppDataStore.getLabel("tx_merciapps_loyalty_go_to_home")
    }

    inner class EmailTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // Blank edits are skipped, so clearing the field shows no required error while typing;
            // that case is caught on focus loss or on submit.
            if (editable.isNotBlank()) {
                if (view == forgotPasswordInterface.emailInput().textInputEditText) {
                    val email = forgotPasswordInterface.emailInput().textInputEditText.text.toString().trim()
                    validateUserId(email)
                }
            }
        }
    }

    /**
     * This method and the two after it pass straight through to the presenter, for callers that
     * hold this screen rather than the presenter.
     */
    fun disableEnrollment() {
        forgotPasswordInterface.presenter().setEnrollmentEnabled(false)
    }

    fun cancelRequest() {
        forgotPasswordInterface.presenter().cancelRequest()
    }

    fun retryRequest() {
        forgotPasswordInterface.presenter().retryRequest()
    }

    /**
     * Reached through the hide-loading callback registered in registerCallbacks.
     */
    fun hideLoadingDialog() {
        forgotPasswordInterface.loadingDialog().dismiss()
    }

    private fun showErrorToast(msg: String) {
        ToastUtils.makeText(context, msg, 1, false).show()
    }

    /**
     * Shows the loading dialog with the confirming-password label as its text.
     */
    fun showLoadingDialog() {
        forgotPasswordInterface.loadingDialog().show(AppDataStore.getLabel("tx_merciapps_confirming_password"))
    }

}
