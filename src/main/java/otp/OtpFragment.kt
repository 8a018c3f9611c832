/*
 * Drives a six-box one-time-code screen. On view creation it reads personId, access_token, email
 * and source from the arguments, requests a code, and stores the send time in shared preferences.
 * It then starts a five-minute resend countdown worked out from that stored time. Digit watchers
 * move focus between the boxes and enable submit only when every box is non-blank. Submit joins
 * the digits, checks that they are letters or digits, and validates them; on success it stores
 * isOtpVerified and posts navigation events. The countdown is cancelled on pause, stop and view
 * destruction, and rebuilt on resume from the stored timestamp.
 */
package otp

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.OtpBinding
import app.callbacks.DialogCallbacks
import app.config2.AppDataStore
import events.ClosePreviousEvent
import eventbus.EventBus
import events.FragmentNavigationEvent
import app.ids.LayoutIds
import app.ids.StringIds
import app.locale.LocaleProvider
import app.login.LoginService
import app.otp.OtpRequestHandler
import prefs.AppPreferences
import app.style.TextStyler
import toast.ToastUtils
import java.lang.ref.WeakReference

class OtpFragment : Fragment() {

    private lateinit var binding: OtpBinding
    private lateinit var otpService: OtpRequestHandler
    private var callbacks: DialogCallbacks? = null

    private lateinit var countDownTimer: CountDownTimer
    /**
     * Starts true so resend clicks are ignored until startResendTimer has decided whether the
     * five-minute window is over.
     */
    private var resendTimerRunning = true

    companion object {
        /**
         * callbacks is kept only as a field, not in the arguments bundle, so a fragment the system
         * re-creates through the no-argument constructor starts with it null.
         */
        fun newInstance(callbacks: DialogCallbacks): OtpFragment {
            val fragment = OtpFragment()
            fragment.callbacks = callbacks
            return fragment
        }
    }
    private lateinit var helper: LoginService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun openDestination(source: String) {
        // Any source other than "MYTRIPS", including an unknown value, routes to "HOME".
        val fragment = if (source == "MYTRIPS") "MYTRIPS" else "HOME"

        val bundle = bundleOf(
            "isLoggedIn" to true
        )

        // A null context means the fragment is detached, so no navigation event is posted at all.
        if (context != null) {
            EventBus.getInstance().post(
                FragmentNavigationEvent(
                    from = "OTP_PAGE_FRAGMENT",
                    to = fragment,
                    activityRef = WeakReference(activity as AppCompatActivity),
                    bundle = bundle
                )
            )

            // ClosePreviousEvent is posted only on the HOME route; the MYTRIPS route leaves the
            // previous screen in place.
            if (source != "MYTRIPS") {
                EventBus.getInstance().post(ClosePreviousEvent())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
    }

    override fun onStop() {
        super.onStop()
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TextStyler.applyStyle(binding.verificationCodeMessage, "list2Heading1")
        binding.verificationCodeMessage.text = AppDataStore.shared.getLabel("tx_merciapps_otp_verification_label")
        TextStyler.applyStyle(binding.emailSentToText, "list2Content2")
        binding.emailSentToText.text = AppDataStore.shared.getLabel("tx_merciapps_otp_email_label")
        TextStyler.applyStyle(binding.emailId, "list2Content2")
        TextStyler.applyStyle(binding.resendTimer, "list2Heading1")
        binding.resendTimer.text = AppDataStore.shared.getLabel("tx_merciapps_otp_time_label")
        TextStyler.applyStyle(binding.resendOTPText, "list2Content2")
        binding.resendOTPText.text = AppDataStore.shared.getLabel("tx_merciapps_otp_resend_label")
        TextStyler.applyStyle(binding.resendClickable, "list2Content2")
        binding.resendClickable.text = AppDataStore.shared.getLabel("tx_merciapps_otp_verification_resend_button")
        binding.submitButton.text = AppDataStore.shared.getLabel("tx_merciapps_otp_submit_button")
        otpService = OtpRequestHandler(context)

        // With null arguments all four values are null and the !! at generateOtp throws; a missing
        // personId key with non-null arguments gives 0.
        val personId = arguments?.getInt("personId")
        val accessToken = arguments?.getString("access_token")
        val email = arguments?.getString("email")

        val source = arguments?.getString("source")
        helper = LoginService(context)
        // Resend stays off until the timer finishes, and submit stays off and dimmed until
        // updateSubmitState sees all six boxes filled.
        binding.resendClickable.isEnabled = false
        binding.submitButton.isEnabled = false
        binding.submitButton.background = ContextCompat.getDrawable(requireContext(), LayoutIds.submitButtonBackground)
        updateButtonColor(false)

        val masked = email?.let { maskEmail(it) }

        binding.emailId.text = masked

        // A code is requested every time the view is created, and the send time is overwritten
        // next, so the countdown restarts from a full five minutes.
        otpService.generateOtp(personId!!, accessToken!!)

        val prefs = AppPreferences.instance.prefs
        // Written before startResendTimer because the timer derives its remaining time from this
        // stored value, not from a field.
        prefs.edit {
            putLong(
                "otpSentTime",
                System.currentTimeMillis()
            )
        }
        startResendTimer()

        binding.resendClickable.setOnClickListener {
            // Clicks during the countdown do nothing, even if the view was somehow enabled.
            if (!resendTimerRunning) {
                otpService.generateOtp(personId, accessToken)
                // Resetting the stored time makes the following startResendTimer compute a full
                // 300000 ms window.
                AppPreferences.instance.prefs.edit { putLong("otpSentTime", System.currentTimeMillis()) }

                binding.resendClickable.isEnabled = false
                startResendTimer()
            }
        }

        // Each watcher knows its previous and next box; the first has no previous and the last has
        // no next, so focus stops at both ends.
        binding.otpDigit1.addTextChangedListener(OtpDigitWatcher(null, binding.otpDigit1, binding.otpDigit2))
        binding.otpDigit2.addTextChangedListener(OtpDigitWatcher(binding.otpDigit1, binding.otpDigit2, binding.otpDigit3))
        binding.otpDigit3.addTextChangedListener(OtpDigitWatcher(binding.otpDigit2, binding.otpDigit3, binding.otpDigit4))
        binding.otpDigit4.addTextChangedListener(OtpDigitWatcher(binding.otpDigit3, binding.otpDigit4, binding.otpDigit5))
        binding.otpDigit5.addTextChangedListener(OtpDigitWatcher(binding.otpDigit4, binding.otpDigit5, binding.otpDigit6))
        binding.otpDigit6.addTextChangedListener(OtpDigitWatcher(binding.otpDigit5, binding.otpDigit6, null))

        binding.submitButton.setOnClickListener {
            // The leading "" makes the + chain build a String from the Editables, e.g. boxes
            // 1,2,3,4,5,6 give "123456".
            val otp =
                "" + binding.otpDigit1.text + binding.otpDigit2.text + binding.otpDigit3.text + binding.otpDigit4.text + binding.otpDigit5.text + binding.otpDigit6.text
            // Rejects any character outside a–z, A–Z and 0–9, e.g. "12a45!" shows the invalid-code
            // toast and no request is sent.
            if (!isAlphanumeric(otp)) {
                context?.let {
                    showToast(it, AppDataStore.shared.getLabel("tx_merciapps_enter_valid_otp_toast"),
                        false
                    )
                }
                return@setOnClickListener
            }
            // The callback receives only a success flag; the screen stays open on failure so the
            // user can retype.
            otpService.validateOtp(otp, personId, accessToken) { success ->
                if (success) {
                    context?.let { it1 ->
                        showToast(
                            it1,
                            AppDataStore.shared.getLabel("tx_merciapps_otp_verfied_toast"),
                            true
                        )
                    }
                    // The verified flag is saved before navigating, so it is set even when source
                    // is null and no navigation happens.
                    AppPreferences.instance.prefs.edit { putBoolean("isOtpVerified", true) }
                    source?.let { it1 -> openDestination(it1) }
                } else {
                    context?.let { it1 ->
                        showToast(
                            it1,
                            AppDataStore.shared.getLabel("tx_merciapps_incorrect_otp_toast"),
                            false
                        )
                    }
                }
            }
        }
        binding.backBtn.setOnClickListener {
            // Going back without verifying marks the user logged out and stops the countdown
            // before leaving.
            LocaleProvider.setLoggedIn(false)
            countDownTimer.cancel()
            context?.let {
                showToast(
                    it,
                    AppDataStore.shared.getLabel("tx_merciapps_otp_not_verifed_logged_out_toast"),
                    false
                )
            }
            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the countdown from the stored send time, so time spent in the background still
        // counts toward the five minutes.
        startResendTimer()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer.cancel()
    }

    inner class OtpDigitWatcher(
        private val prevView: View?,
        private val currentView: View,
        private val nextView: View?
    ) : TextWatcher {
        /**
         * Set in beforeTextChanged and read in onTextChanged for the same edit.
         */
        private var isBackspace = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // count > after means characters were removed, e.g. a single backspace has count 1 and
            // after 0.
            isBackspace = count > after
        }

        // Moves focus between the digit boxes while typing or deleting
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val editText = currentView as? EditText
            val isEmpty = editText?.text.isNullOrEmpty()
            when {
                // A deletion that still leaves text in the box removes one more character at the
                // change position and moves the caret to the end.
                isBackspace && !isEmpty -> {
                    editText?.text?.delete(start, start + 1)
                    editText?.setSelection(editText.text.length)
                    isBackspace = false
                }

                // A deletion that empties the box moves focus back and places the caret after the
                // previous box's text.
                isBackspace && isEmpty -> {
                    prevView?.requestFocus()
                    (prevView as? EditText)?.setSelection((prevView as EditText).text.length)
                }

                // Any insertion moves focus forward; in the last box nextView is null, so focus
                // stays.
                !isBackspace && count > 0 -> {
                    nextView?.requestFocus()
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Every change in any box re-checks whether submit can be enabled.
            updateSubmitState()
        }
    }

    private fun areAllDigitsFilled(): Boolean {
        // isBlank counts a box holding only whitespace as empty.
        return listOf(
            binding.otpDigit1.text,
            binding.otpDigit2.text,
            binding.otpDigit3.text,
            binding.otpDigit4.text,
            binding.otpDigit5.text,
            binding.otpDigit6.text
        ).none { it.isBlank() }
    }

    private fun updateSubmitState(){
        val allFilled = areAllDigitsFilled()
        binding.submitButton.isEnabled = allFilled
        updateButtonColor(allFilled)
    }

    private fun updateButtonColor(enabled: Boolean) {
        val baseColor = ContextCompat.getColor(requireContext(), StringIds.primaryColor)
        // Alpha 128 of 255 shows the disabled button at about half opacity.
        val color = if (enabled) baseColor else ColorUtils.setAlphaComponent(baseColor, 128)
        // The colour changes only if the background is a GradientDrawable; otherwise this does
        // nothing.
        val drawable = binding.submitButton.background as? GradientDrawable
        drawable?.setColor(color)
    }

    // Resending is allowed once five minutes have passed since the last OTP was sent
    private fun startResendTimer() {
        val prefs = AppPreferences.instance.prefs
        val sentTime = prefs.getLong("otpSentTime", 0L)
        // Example: sent 90 s ago gives 300000 − 90000 = 210000 ms left. With no stored time,
        // sentTime is 0, timeLeft is negative and resend is enabled at once.
        var timeLeft = 5 * 60 * 1000L - (System.currentTimeMillis() - sentTime)

        if (timeLeft > 0) {
            countDownTimer = object : CountDownTimer(timeLeft, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks can arrive after the fragment is detached, where requireContext would
                    // throw.
                    if(!isAdded)return;
                    val minutes = millisUntilFinished / 60000
                    val seconds = (millisUntilFinished % 60000) / 1000
                    // Example: 125000 ms gives 2 minutes and 5 seconds, shown as "02:05".
                    val formattedTime = String.format("%02d:%02d", minutes, seconds)
                    binding.resendTimer.text = formattedTime
                    resendTimerRunning = true
                    binding.resendClickable.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            StringIds.disabledColor
                        )
                    )
                    binding.resendClickable.isEnabled = false
                }

                override fun onFinish() {
                    // The same detachment guard as onTick; otherwise this re-enables resend and
                    // switches it to the primary colour.
                    if(!isAdded)return
                    binding.resendClickable.isEnabled = true
                    countDownTimer.cancel()
                    binding.resendClickable.setTextColor(ContextCompat.getColor(requireContext(), StringIds.primaryColor))
                    resendTimerRunning = false
                }
            }.start()
        } else {
            // The window has already passed, so resend is enabled straight away without a
            // countdown.
            if(!isAdded)return
            binding.resendTimer.text = "0:00"
            binding.resendClickable.isEnabled = true
            countDownTimer.cancel()
            binding.resendClickable.setTextColor(ContextCompat.getColor(requireContext(), StringIds.primaryColor))
            resendTimerRunning = false
        }
    }

    /**
     * isSuccess picks between the success and error toast styles.
     */
    fun showToast(context: Context, message: String, isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtils.success(context, message, 0, false).show()
        } else {
            ToastUtils.error(context, message, 1, false).show()
        }
    }

    /**
     * The * quantifier also accepts an empty string, so this check alone does not enforce a
     * length.
     */
    fun isAlphanumeric(input: String): Boolean = input.matches("^[a-zA-Z0-9]*$".toRegex())

    // Keeps the first two and last two characters of the local part visible
    fun maskEmail(email: String): String {
        val atIndex = email.indexOf('@')
        // A local part shorter than four characters is returned unmasked, since two leading and
        // two trailing characters stay visible.
        if (atIndex == -1 || atIndex < 4) return email
        val localPart = email.substring(0, atIndex)
        val maskedPart = "*".repeat(atIndex - 4)
        val visiblePart = localPart.take(2) + maskedPart + email.substring(atIndex - 2)
        return visiblePart
    }
}
