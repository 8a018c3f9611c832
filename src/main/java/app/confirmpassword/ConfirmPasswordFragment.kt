/*
 * Builds the new-password screen in code and runs one submit round trip. onCreateView creates the
 * dialog, the input and the button. onViewCreated labels and styles the button, wires it to submit
 * and reports the page ready to the navigator. submit validates the trimmed fields, shows the
 * loading dialog and calls ChangePasswordManager. Its callback closes the dialog and, on success
 * while the fragment is still added, shows a toast and posts the login navigation event.
 */
package app.confirmpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.callbacks.DialogCallbacks
import app.config2.AppDataStore
import app.loading.LoadingDialog
import app.password.ChangePasswordManager
import app.picker.PasswordInputView
import app.style.TextStyler
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import drawable.BackgroundDrawable
import eventbus.EventBus
import events.FragmentNavigationEvent
import java.lang.ref.WeakReference
import toast.ToastUtils

/**
 * The page that sets a new password from a valid password link (FlowNavigator's
 * CONFIRM_PASSWORD_FRAGMENT): the password and its confirmation (PasswordInputView, checked against
 * the password rule of the enrolment configuration), sent by ChangePasswordManager. A changed
 * password leads to the login page.
 */
class ConfirmPasswordFragment : Fragment() {

    /**
     * Only newInstance sets this field, and it is not restored when the system recreates the
     * fragment, so it can be null and is only used null-safely.
     */
    private var navigator: DialogCallbacks? = null
    private lateinit var passwordInput: PasswordInputView
    private lateinit var submitButton: ActionButton
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The dialog cannot be cancelled, so the user cannot dismiss it while the request runs;
        // only the change callback closes it.
        loadingDialog = LoadingDialog(context).apply { setCancelable(false) }
        passwordInput = PasswordInputView(context)
        submitButton = ActionButton(context, null)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(passwordInput)
            addView(submitButton)
            TextStyler.applyStyle(this, "pageBg")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitButton.text = AppDataStore.getLabel("tx_merciapps_loyalty_request_password")
        submitButton.background = BackgroundDrawable("btnSecondaryBorder", 4, "btnSecondaryBg", null, null, 0f)
        TextStyler.applyStyle(submitButton, "btnSecondaryText", requireContext())
        submitButton.setOnClickListener { submit() }
        navigator?.onDialogReady("CONFIRM_PASSWORD_FRAGMENT")
    }

    /** Sends the new password when both fields pass the rule and match. */
    private fun submit() {
        val password = passwordInput.passwordInput.textInputEditText.text.toString().trim()
        val confirmation = passwordInput.confirmPasswordInput.textInputEditText.text.toString().trim()
        // A failing check returns before the dialog or the request, so nothing is sent.
        if (!passwordInput.validatePasswords(password, confirmation)) return
        val context = requireContext()
        loadingDialog.show(AppDataStore.getLabel("tx_merciapps_confirming_password"))
        // The callback can arrive after the fragment is detached, which is why isAdded is checked
        // before requireActivity, as requireActivity would throw then.
        ChangePasswordManager(context).changePassword(password, WeakReference(context)) { changed ->
            loadingDialog.dismiss()
            // On failure the dialog closes and the page stays as it is; no message is shown here.
            if (changed && isAdded) {
                ToastUtils.makeToast(context, AppDataStore.getLabel("tx_merciapps_loyalty_password_changed")).show()
                EventBus.getInstance().post(FragmentNavigationEvent("CONFIRM_PASSWORD_FRAGMENT", "LOGIN",
                    WeakReference(requireActivity() as AppCompatActivity)))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(navigator: DialogCallbacks?): ConfirmPasswordFragment =
            ConfirmPasswordFragment().apply { this.navigator = navigator }
    }
}
