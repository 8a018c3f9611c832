/*
 * Runs the login screen. It checks the email or login ID and the password while the user types,
 * when a field loses focus and again on submit. On submit it calls LoginService.login and, on
 * success, posts FragmentNavigationEvent objects on the event bus to open the home, my-trips or
 * OTP screen, and often a ClosePreviousEvent as well. The binding is valid only between
 * onCreateView and onDestroyView, and safeContext must be captured in onCreateView before
 * initializeViews builds the LoadingDialog. The presenter lives from onStart to onStop, and onStop
 * also wipes both inputs. The host hears about the fragment through DialogCallbacks once in
 * onCreate and again after the views are set up.
 */
package login2

import app.analytics4.AppUtils
import app.analytics4.PageName
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import eventbus.EventBus as NavigationBus
import app.callbacks.DialogCallbacks
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge
import app.config2.AppDataStore.Companion.getLabel
import app.config2.AppDataStore.Companion.getParameter
import contract.LoginView
import app.binding.LoginFormBinding
import app.loading.LoadingDialog
import drawable.BackgroundDrawable
import events.ClosePreviousEvent
import events.FragmentNavigationEvent
import app.locale.LocaleProvider
import helpers.RegexValidator
import java.lang.ref.WeakReference
import app.zalrevel.LinkOpener
import app.presenter.StatePresenter
import app.login.LoginService
import app.style.TextStyler
import app.text.TextStyles.colorFromName
import toast.ToastUtils
import app.session.ScreenTracker.trackScreen
import app.util.hideKeyboard
import app.util.FragmentUtilsKt.isFragmentNetworkConnected
import app.util.toBoolean
import app.util.toLanguageCode
import app.auth.InputValidator

/**
 * Implements LoginView so that StatePresenter, which is created with this fragment as its view,
 * can drive showLoading, hideLoading and showError.
 */
class LoginFragment : Fragment(), LoginView {

    /**
     * Rebuilt in every onStart and released in onStop, so it exists only while the fragment is
     * started.
     */
    private lateinit var loginPresenter: StatePresenter
    private lateinit var loginService: LoginService
    /**
     * Nullable because it is built only in initializeViews, so showLoading and hideLoading do
     * nothing before then.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Only newInstance sets this, and every use goes through ?., so a null listener just means the
     * host gets no created or ready notices.
     */
    private var navigationListener: DialogCallbacks? = null

    /**
     * These public view references are filled by initializeViews from the binding, and reading one
     * before onViewCreated throws UninitializedPropertyAccessException. Some names differ from
     * their binding fields: forgotPasswordText is binding.titleText and warningMessageText is
     * binding.subtitleText.
     */
    lateinit var loginPageLayout: ConstraintLayout
    lateinit var loginHeader: PageHeaderLarge
    lateinit var emailTextInput: TextInput
    lateinit var passwordTextInput: TextInput
    lateinit var forgotPasswordText: TextView
    lateinit var loginButton: ActionButton
    lateinit var bottomButtonLayout: LinearLayout
    lateinit var registerButton: ActionButton
    lateinit var warningMessageText: TextView
    lateinit var warningCard: CardView
    lateinit var continueAsGuestText: TextView

    /**
     * Assigned in onCreateView only when context is non-null, and used later by LoadingDialog,
     * LinkOpener and the error toast.
     */
    private lateinit var safeContext: Context

    private var _binding: LoginFormBinding? = null
    /**
     * The !! throws if the binding is read after onDestroyView has set _binding to null, so only
     * view-lifetime code may use it.
     */
    private val binding get() = _binding!!

    /**
     * Used only as the regex fallback in validateUsername when the input is not an email.
     */
    private val validator = RegexValidator()

    //display back button
    private var displayBack = false

    companion object {
        /**
         * Builds the fragment and stores the listener on the instance directly, not in the
         * arguments bundle.
         */
        fun newInstance(navigationListener: DialogCallbacks?): LoginFragment {
            val fragment = LoginFragment()
            // Store the listener
            fragment.navigationListener = navigationListener

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Notify host that fragment is created
        navigationListener?.onDialogCreated("LOGIN_PAGE_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Captured here because initializeViews and the click handlers need a non-null Context,
        // and this runs before onViewCreated.
        context?.let {
            safeContext = it
        }
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LoginFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the old view hierarchy after its
        // view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView reads the lateinit view fields that initializeViews assigns.
        initializeViews()
        initView()

        // Notify host that fragment view is created and configured
        navigationListener?.onDialogReady("LOGIN_PAGE_FRAGMENT")
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so each return to this screen is recorded again, not just the first
        // display.
        trackScreen(PageName.LOGIN_PAGE.label, this.javaClass.simpleName)
    }

    override fun onStart() {
        super.onStart()
        loginPresenter = StatePresenter(this)
    }

    private fun initializeViews() {
        loginPageLayout = binding.contentLayout
        loginHeader = binding.header
        emailTextInput = binding.emailInput
        passwordTextInput = binding.passwordInput
        forgotPasswordText = binding.titleText
        loginButton = binding.primaryButton
        bottomButtonLayout = binding.bottomButtonLayout
        registerButton = binding.secondaryButton
        warningMessageText = binding.subtitleText
        warningCard = binding.warningCardView
        continueAsGuestText = binding.continueAsGuest
        // LoginService receives the fragment's nullable context, while the dialog below uses the
        // captured safeContext.
        loginService = LoginService(context)
        loadingDialog = LoadingDialog(safeContext)
    }

    private fun initView() {
        //get data passed to show back
        val bundle: Bundle? = this.arguments
        if (bundle != null) {
            // A missing key or a value that is not a Boolean both give false, so the back arrow
            // stays hidden unless the caller passes DISPLAY_BACK = true.
            displayBack = bundle["DISPLAY_BACK"] as? Boolean ?: false
        }
        //show page back button
        if (displayBack) {
            loginHeader.pageBack.visibility = View.VISIBLE
            val drawable = loginHeader.pageBack.drawable
            // onStop later resets this tint with setTintList(null).
            drawable.setTint(colorFromName("tintLoginBackArrow"))

            loginHeader.pageBack.setOnClickListener {
                handleBackPressed(it)
            }
        }
        // Apply the page background style
        TextStyler.applyStyle(loginPageLayout, "pageBg")

        // The lang value joins the language code from toLanguageCode with the full current locale
        // string, separated by "-". Only setupRegister uses the resulting query string, for the
        // DP-profile registration link.
        val params = mapOf(
            "embedded" to "true",
            "postMessagesAPIVersion" to "2.0",
            "lang" to toLanguageCode(LocaleProvider.currentLocale()) + "-" + LocaleProvider.currentLocale()
        )
        val paramsString = AppUtils.mapToQueryString(params)

        // Setup components
        loginButton.text = getLabel("tx_merci_dl_login")
        setupEmailInput()
        setupPasswordInput()
        setupForgotPassword(paramsString)
        setupRegister(paramsString)
        setupContinueAsGuest()
        setupLoginButton()

        // Initialize UI visibility and content
        showPasswordResetWarning()

        // Set content descriptions for accessibility
        setContentDescriptions()

        // Setup touch listener for keyboard
        loginPageLayout.setOnTouchListener { view, event ->
            hideKeyboardOnTouch(view, event)
        }
    }

    private fun handleBackPressed(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Moving focus to the touched layout takes it off whichever input had it. That focus loss
     * fires FocusChangeListener, so tapping outside a field both hides the keyboard and validates
     * that field.
     */
    private fun hideKeyboardOnTouch(view: View, event: MotionEvent): Boolean {
        hideKeyboard(view)

        view.requestFocus()
        view.requestFocusFromTouch()

        return true
    }

    /**
     * The username result is stored first because the && below stops early. For example, an empty
     * ID with an invalid password gives two errors and false; with the order reversed, a failed
     * password check would skip the username check.
     */
    private fun validateCredentials(userId: String, password: String): Boolean {
        // Both fields are validated so that each shows its own error
        val isUsernameValid = validateUsername(userId)
        return validatePassword(password) && isUsernameValid
    }

    private fun validateUsername(userId: String): Boolean {
        // Blank input gets the "required" error. Any other input passes if it is a valid email or
        // matches the loginIDRegex parameter, and fails with "incorrect" only when both checks
        // fail. For example, a member number that matches the regex passes even though it is not
        // an email.
        if (InputValidator.isEmptyUserId(userId)) {
            showUsernameError(getLabel("tx_merciapps_username_required"))
            return false
        } else {
            val loginRegex = getParameter("loginIDRegex")
            if (!InputValidator.isValidEmail(userId) && !validator.matchesRegex(userId,loginRegex)) {
                showUsernameError(getLabel("tx_merciapps_incorrect_username"))
                return false
            } else {
                emailTextInput.clearError()
                return true
            }
        }
    }

    private fun validatePassword(password: String): Boolean {
        // Whatever InputValidator.isValidPassword rejects shows the "required" label, including
        // non-empty text that fails its rules.
        if (!InputValidator.isValidPassword(password)) {
            showPasswordError(getLabel("tx_merciapps_password_required"))
            return false
        } else {
            passwordTextInput.clearError()
            return true
        }
    }

    private fun setContentDescriptions() {
        // These are fixed key strings, not localized labels, so they stay the same whatever the
        // language.
        loginButton.contentDescription = "dl_login"
        forgotPasswordText.contentDescription = "forgot_pwd"
        registerButton.contentDescription = "new_register"
        continueAsGuestText.contentDescription = "continue_as_guest"
        emailTextInput.textInputEditText.contentDescription = "lbl_email"
        passwordTextInput.textInputEditText.contentDescription = "dl_password"
    }

    private fun setupLoginButton() {
        loginButton.setOnClickListener {
            performLogin(it)
        }
    }

    private fun performLogin(view: View) {
        // String?.equals handles null, so a missing "source" argument compares false and the login
        // type becomes "LOGIN_REQ".
        val source = arguments?.getString("source")
        val str = when {
            source.equals("MYTRIPS") -> "LOGIN_FOR_MY_TRIPS"
            else -> "LOGIN_REQ"
        }
        val username = emailTextInput.textInputEditText.text?.toString()?.trim() ?: ""
        val password = passwordTextInput.textInputEditText.text?.toString()?.trim() ?: ""

        // The network check runs only after both fields validate, because && stops early on
        // invalid input.
        if (validateCredentials(
                username, password
            ) && isFragmentNetworkConnected(this)
        ) {
            // Without OTP, a successful login goes straight to the home or my-trips screen. With
            // OTP, it goes to the OTP page and passes the session data along.
            if (!loginService.isOtpEnabled()) {
                loginService.login(username, password, str) { isLoggedIn ->
                    if (isLoggedIn) {
                        val bundle = bundleOf(
                            "isLoggedIn" to true
                        )

                        // A null context means the fragment is detached by the time the callback
                        // runs, so navigation is skipped.
                        if (context != null) {
                            val currentActivity = activity as AppCompatActivity
                            // The event carries only a WeakReference, so a queued event does not
                            // keep the activity alive.
                            val weakActivityRef = WeakReference(currentActivity)

                            val destination = when(source){
                                "MYTRIPS" -> {
                                    "MYTRIPS"
                                }
                                else -> {
                                    "HOME"
                                }
                            }
                            // Navigate to the next screen
                            NavigationBus.getDefault().post(
                                FragmentNavigationEvent(
                                    from = "LOGIN_PAGE_FRAGMENT",
                                    to = destination,
                                    activityRef = weakActivityRef,
                                    bundle = bundle
                                )
                            )
                            // Coming from my trips, the previous screen stays on the stack; from
                            // anywhere else, ClosePreviousEvent asks for it to be closed.
                            if(!source.equals("MYTRIPS"))
                                NavigationBus.getDefault().post(ClosePreviousEvent())
                        }
                    }
                    // Runs whether isLoggedIn is true or false. When bookingType is "REFX" in any
                    // letter case and enableLoginRefxResponse is true, refxLogin is called with
                    // the same credentials.
                    val bookingType = getParameter("bookingType").uppercase()
                    if (bookingType == "REFX" && getParameter("enableLoginRefxResponse").toBoolean()) {
                        loginService.refxLogin(username, password)
                    }
                }
            } else {
                // In the OTP path, a REFX setup is routed through the block further down, so the
                // first block handles only non-REFX successes.
                loginService.login(username, password, str) { isLoggedIn ->
                    val refxResponse = getParameter("bookingType").uppercase() == "REFX" &&
                            getParameter("enableLoginRefxResponse").toBoolean()
                    // For example, with bookingType "refx" (uppercased to "REFX"), the flag true
                    // and isLoggedIn true, this block is skipped. The later block then calls
                    // refxLogin and navigates to OTP_PAGE_FRAGMENT.
                    if (isLoggedIn && !refxResponse) {
                        val personID = loginService.getPersonId()
                        val accessToken = loginService.getAccessToken()
                        val bundle = bundleOf(
                            "email" to loginService.getContactEmail(),
                            "access_token" to accessToken,
                            "personId" to personID,
                            "source" to source
                        )

                        if (context != null) {
                            val currentActivity = activity as AppCompatActivity
                            val weakActivityRef = WeakReference(currentActivity)

                            // Navigate to the next screen
                            NavigationBus.getDefault().post(
                                FragmentNavigationEvent(
                                    from = "LOGIN_PAGE_FRAGMENT",
                                    to = "OTP_PAGE_FRAGMENT",
                                    activityRef = weakActivityRef,
                                    bundle = bundle
                                )
                            )
                            if(!source.equals("MYTRIPS"))
                                NavigationBus.getDefault().post(ClosePreviousEvent())
                        }
                    }

                    // Runs on every callback, whatever the value of isLoggedIn.
                    val bookingType = getParameter("bookingType").uppercase()
                    if (bookingType == "REFX" && getParameter("enableLoginRefxResponse").toBoolean()) {
                        loginService.refxLogin(username, password)
                        // A refused login has no answer to read and no OTP page.
                        if (!isLoggedIn) return@login

                        // Session values are read after refxLogin, so the bundle holds whatever
                        // LoginService reports once that call returns.
                        val personID = loginService.getPersonId()
                        val accessToken = loginService.getAccessToken()
                        val bundle = bundleOf(
                            "email" to loginService.getContactEmail(),
                            "access_token" to accessToken,
                            "personId" to personID,
                            "source" to source
                        )

                        if (context != null) {
                            val currentActivity = activity as AppCompatActivity
                            val weakActivityRef = WeakReference(currentActivity)

                            // Navigate to the next screen
                            NavigationBus.getDefault().post(
                                FragmentNavigationEvent(
                                    from = "LOGIN_PAGE_FRAGMENT",
                                    to = "OTP_PAGE_FRAGMENT",
                                    activityRef = weakActivityRef,
                                    bundle = bundle
                                )
                            )
                            // Unlike the other two navigation blocks, this one posts
                            // ClosePreviousEvent whatever the source, including "MYTRIPS".
                            NavigationBus.getDefault().post(ClosePreviousEvent())
                        }
                    }
                }
            }
        }
    }

    private fun setupContinueAsGuest() {
        // The guest link just goes back through the activity; no session is created here.
        continueAsGuestText.apply {
            text = getLabel("tx_merciapps_force_logout_standard_action") // Set the text from getLabel

            // Apply the link button style
            TextStyler.applyStyle(this, "linkButton")
            TextStyler.applyStyle(this, "linkButton",context)
            // Set the click listener
            setOnClickListener {
                handleGuestClick(it)
            }

        }
    }

    private fun handleGuestClick(view: View){
        activity?.onBackPressed()
    }

    private fun setupForgotPassword(params: String) {
        forgotPasswordText.apply {
            text = getLabel("tx_merci_forgot_pwd") // Set the text from getLabel

            // A blank label hides both the link and its divider, so the row takes no space.
            if(forgotPasswordText.text.isNotBlank()) {
                TextStyler.applyStyle(forgotPasswordText, "linkButton",this@LoginFragment.context)
                val labelForgotPassword = getLabel("tx_merci_forgot_pwd")
                TextStyler.applyStyle(forgotPasswordText, "linkButton")
                // Set the click listener
                setOnClickListener {
                    handleForgotPasswordClick(labelForgotPassword, it)
                }
                // This is an assignment, not an OR, so the text paint keeps only the underline
                // flag.
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
            }else{
                binding.forgotPwdDivider.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
        }
    }

    private fun handleForgotPasswordClick(labelForgotPassword: String,view: View){
        // A non-empty langBasedForgotPwdUrl parameter takes priority and opens that link.
        // Otherwise enableALMS opens the in-app forgot-password screen. If neither applies, the
        // tap does nothing.
        val urlType = getParameter("langBasedForgotPwdUrl")

        when{
            urlType.isNotEmpty() -> {
                LinkOpener.openLink(safeContext, "langBasedForgotPwdUrl", title = labelForgotPassword, type = "")
            }
            toBoolean(getParameter("enableALMS")) -> {
                // These flags make the target screen go onto the back stack and show its back
                // arrow, the same DISPLAY_BACK flag that initView reads here.
                val bundle = bundleOf("ADD_TO_BACKSTACK" to true,
                    "DISPLAY_BACK" to true)
                val currentActivity = activity as AppCompatActivity
                val weakActivityRef = WeakReference(currentActivity)

                // Navigate to the next screen
                NavigationBus.getDefault().post(
                    FragmentNavigationEvent(
                        from = "LOGIN_PAGE_FRAGMENT",
                        to = "FORGOT_PASSWORD_FRAGMENT",
                        activityRef = weakActivityRef,
                        bundle = bundle
                    )
                )

            }
            else -> {
                // do nothing
            }
        }
    }

    private fun setupRegister(params: String) {
        registerButton.apply {
            text = getLabel("tx_merci_new_register") // Set the text from getLabel
            // A blank label hides the register button, so it cannot be tapped.
            if(registerButton.text.isNotBlank()) {
                TextStyler.applyStyle(registerButton, "btnSecondaryText",this@LoginFragment.context)
                // Set the click listener
                val labelEnrollTitle = getLabel("tx_merci_loyalty_enroll_title")
                setOnClickListener {
                    handleRegisterClick(params, labelEnrollTitle, it)
                }
            }else{
                binding.secondaryButton.visibility = View.GONE
            }
        }
    }

    private fun handleRegisterClick(params: String, labelEnrollTitle: String, view: View){
        // Priority order: enableALMS opens the in-app enrollment screen. Failing that, profileType
        // "DP" (any case) opens langBasedRegisterUrl with the query string and type "REFEX". Any
        // other profile opens the same link without parameters.
        when {
            toBoolean(getParameter("enableALMS")) -> {
                val bundle = bundleOf("ADD_TO_BACKSTACK" to true,
                    "DISPLAY_BACK" to true)
                val currentActivity = activity as AppCompatActivity
                val weakActivityRef = WeakReference(currentActivity)

                // Navigate to the next screen
                NavigationBus.getDefault().post(
                    FragmentNavigationEvent(
                        from = "LOGIN_PAGE_FRAGMENT",
                        to = "ENROLL_FRAGMENT",
                        activityRef = weakActivityRef,
                        bundle = bundle
                    )
                )
            }
            getParameter("profileType").equals("DP", ignoreCase = true) -> {
                LinkOpener.openLink(
                    safeContext,
                    "langBasedRegisterUrl",
                    params,
                    labelEnrollTitle,
                    "REFEX"
                )

            }
            else -> {
                LinkOpener.openLink(
                    safeContext,
                    "langBasedRegisterUrl",
                    title = labelEnrollTitle,
                    type = "")
            }
        }
    }

    /**
     * The warning card is shown and styled only when this label is non-empty; otherwise it keeps
     * the visibility set in the layout.
     */
    private fun showPasswordResetWarning() {
        val message = getLabel("tx_merciapps_password_reset_warning_message")

        if (message.isNotEmpty()) {
            // The drawable takes its border and background colours from the customMessage1 style
            // names.
            val newBackgroundDrawable = BackgroundDrawable(
                "customMessage1Border",
                1,
                "customMessage1Bg",
                "",
                ""
            )

            warningCard.visibility = View.VISIBLE
            warningCard.background = newBackgroundDrawable
            warningMessageText.text = message

            TextStyler.applyStyle(warningMessageText, "customMessage1Text",context)
        }
    }

    private fun setupEmailInput() {
        emailTextInput.apply {
            textInputLabel.text = getLabel("tx_merciapps_lbl_email")
            textInputEditText.apply {
                hint = getLabel("tx_merciapps_hint_email")
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                // Each field gets its own listener and watcher, which tell the fields apart by
                // comparing the view they receive.
                onFocusChangeListener = FocusChangeListener()
                addTextChangedListener(InputTextWatcher(this))
            }
            underline.setBackgroundColor(colorFromName("inputTextLine"))
        }
    }

    private fun setupPasswordInput() {
        passwordTextInput.apply {
            textInputLabel.text = getLabel("tx_merci_dl_password")
            textInputEditText.apply {
                hint = getLabel("tx_merciapps_hint_password")
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                onFocusChangeListener = FocusChangeListener()
                addTextChangedListener(InputTextWatcher(this))
            }
            underline.setBackgroundColor(colorFromName("inputTextLine"))
            // Setup password visibility toggle using TextInput's built-in method
            setupPasswordToggle()
        }
    }

    /**
     * When a field loses focus, it is validated and its label and underline go back to the normal
     * style. When it gains focus, only the focused styles are applied, without validation. Views
     * other than the two edit texts fall through both when blocks and are ignored.
     */
    inner class FocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            view?.let {
                when {
                    !hasFocus -> {
                        when (it) {
                            emailTextInput.textInputEditText -> {
                                val username =
                                    emailTextInput.textInputEditText.text?.toString()?.trim() ?: ""
                                validateUsername(username)
                                TextStyler.applyStyle(emailTextInput.textInputLabel, "inputTextTitle")
                                emailTextInput.underline.setBackgroundColor(colorFromName("inputTextLine"))
                            }

                            passwordTextInput.textInputEditText -> {
                                val password =
                                    passwordTextInput.textInputEditText.text?.toString()?.trim()
                                        ?: ""
                                validatePassword(password)
                                TextStyler.applyStyle(passwordTextInput.textInputLabel, "inputTextTitle")
                                passwordTextInput.underline.setBackgroundColor(colorFromName("inputTextLine"))
                            }
                        }
                    }

                    else -> {
                        when (it) {

                            emailTextInput.textInputEditText -> {
                                TextStyler.applyStyle(emailTextInput.textInputLabel, "inputTextTitleFocussed")
                                emailTextInput.underline.setBackgroundColor(colorFromName("inputTextLineFocussed"))
                            }
                            passwordTextInput.textInputEditText -> {
                                TextStyler.applyStyle(passwordTextInput.textInputLabel, "inputTextTitleFocussed")
                                passwordTextInput.underline.setBackgroundColor(colorFromName("inputTextLineFocussed"))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates the field on every edit so that errors appear and clear while the user types.
     */
    inner class InputTextWatcher(
        private val view: View
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No action needed
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No action needed
        }

        override fun afterTextChanged(s: Editable) {
            // Blank text returns early, so clearing a field shows no "required" error until focus
            // leaves it or the user submits. This also keeps the clear() calls in onStop from
            // producing errors.
            if (s.isBlank()) return
            when (view) {
                emailTextInput.textInputEditText -> {
                    val username =
                        emailTextInput.textInputEditText.text?.toString()?.trim() ?: ""
                    validateUsername(username)
                }
                passwordTextInput.textInputEditText -> {
                    val password =
                        passwordTextInput.textInputEditText.text?.toString()?.trim()
                            ?: ""
                    validatePassword(password)
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // The presenter is released here and rebuilt in onStart, and the typed credentials and
        // errors are wiped, so the form starts empty when the fragment is shown again.
        loginPresenter.release()

        emailTextInput.clearError()
        emailTextInput.textInputEditText.text?.clear()
        passwordTextInput.clearError()
        passwordTextInput.textInputEditText.text?.clear()
        loginHeader.pageBack.drawable.setTintList(null)
    }

    /**
     * Shows the "logging in" label in the dialog, which exists only after initializeViews.
     */
    override fun showLoading() {
        val message = getLabel("tx_merciapps_logging_in")
        loadingDialog?.show(message)
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showError(error: String) {
        // Uses safeContext, so it depends on onCreateView having captured a context.
        ToastUtils.makeToast(safeContext, error, 1, false).show()
    }

    /**
     * Also called by validatePassword; the message stays on the field until clearError runs.
     */
    fun showPasswordError(error: String) {
        passwordTextInput.setError(error)
    }

    /**
     * Also called by validateUsername for both the "required" and "incorrect" messages.
     */
    fun showUsernameError(error: String) {
        emailTextInput.setError(error)
    }
}
