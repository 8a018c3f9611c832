/*
 * Shows the forgot-password form page and lends its views to ForgotPasswordScreen through the
 * ForgotPasswordView getters. onCreateView builds a loading dialog that cannot be cancelled and
 * inflates the form binding. onViewCreated hides the secondary button, starts the screen with the
 * SOURCE argument and tells the navigator the page is ready. onDestroyView releases the presenter,
 * dismisses the dialog and drops the binding, so the view getters only work between onCreateView
 * and onDestroyView.
 */
package app.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.FormPageBinding
import app.callbacks.DialogCallbacks
import app.loading.LoadingDialog
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge
import contract.ForgotPasswordView

/**
 * The forgot-password page that FlowNavigator opens (FORGOT_PASSWORD_FRAGMENT): a form page whose
 * views ForgotPasswordScreen binds. The argument "SOURCE" names the page it came from.
 */
class ForgotPasswordFragment : Fragment(), ForgotPasswordView {

    /**
     * Set only through newInstance; when it is null, the ready notice is skipped.
     */
    private var navigator: DialogCallbacks? = null
    private var binding: FormPageBinding? = null
    private val presenter = ForgotPasswordPresenter()
    /**
     * Assigned in onCreateView, so calling loadingDialog() before then throws.
     */
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loadingDialog = LoadingDialog(requireContext()).apply { setCancelable(false) }
        binding = FormPageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeButton().visibility = View.GONE
        // A missing SOURCE argument is passed on as an empty source.
        val source = arguments?.getString("SOURCE") ?: ""
        ForgotPasswordScreen(requireContext(), this, requireActivity() as AppCompatActivity, this, source).init()
        navigator?.onDialogReady("FORGOT_PASSWORD_FRAGMENT")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing here stops state updates from reaching the views once they are gone.
        presenter.release()
        loadingDialog.dismiss()
        binding = null
    }

    /**
     * Each getter dereferences the binding with !!, so it throws after onDestroyView has cleared
     * it.
     */
    override fun emailInput(): TextInput = binding!!.inputField

    override fun presenter(): ForgotPasswordPresenter = presenter

    override fun titleView(): TextView = binding!!.titleText

    override fun messageView(): TextView = binding!!.subtitleText

    override fun instructionsView(): TextView = binding!!.footerText

    override fun headerView(): PageHeaderLarge = binding!!.pageHeader

    override fun submitButton(): ActionButton = binding!!.primaryButton

    override fun homeButton(): ActionButton = binding!!.secondaryButton

    override fun loadingDialog(): LoadingDialog = loadingDialog

    companion object {
        @JvmStatic
        fun newInstance(navigator: DialogCallbacks?): ForgotPasswordFragment =
            ForgotPasswordFragment().apply { this.navigator = navigator }
    }
}
