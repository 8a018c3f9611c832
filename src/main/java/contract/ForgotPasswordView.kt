package contract

import android.widget.TextView
import app.forgotpassword.ForgotPasswordPresenter
import app.loading.LoadingDialog
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge

/** The forgot-password page as ForgotPasswordScreen binds it. */
interface ForgotPasswordView {
    fun emailInput(): TextInput

    fun presenter(): ForgotPasswordPresenter

    fun titleView(): TextView

    fun messageView(): TextView

    /** Sits in a ConstraintLayout, whose margins the confirmation changes. */
    fun instructionsView(): TextView

    fun headerView(): PageHeaderLarge

    fun submitButton(): ActionButton

    fun homeButton(): ActionButton

    fun loadingDialog(): LoadingDialog
}
