package app.forgotpassword

import actions.ForgotPasswordResultEvent
import actions.ForgotPasswordStartEvent
import api.ApiResponse
import app.config2.AppDataStore
import app.state.ForgotPasswordState
import eventbus.EventBus
import org.rekotlin.StoreSubscriber
import org.rekotlin.Subscription
import requests.PendingRequests

/**
 * The forgot-password request's state (ForgotPasswordState) for the page: a request shows the
 * loading, its result either the mail's confirmation or an error toast. Enrollment enabled means
 * the member is to get the mail (the request succeeded, or the page follows an ATALMS enrolment).
 */
class ForgotPasswordPresenter : StoreSubscriber<ForgotPasswordState?> {

    private var enrollmentEnabled = false
    private var onEmailSent: () -> Unit = {}
    private var onErrorToast: (String) -> Unit = {}
    private var onHideLoading: () -> Unit = {}
    private var onShowLoading: () -> Unit = {}
    private var subscribed = false

    /** Starts a request: listens to its state, which now shows it loading. */
    fun init() {
        EventBus.getInstance().post(ForgotPasswordStartEvent())
        if (!subscribed) {
            subscribed = true
            EventBus.getInstance().subscribe(this) { it: Subscription<ApiResponse> ->
                it.select { state -> state.forgotPasswordState }.skipRepeats { a, b -> a == b }
            }
        }
    }

    fun setEnrollmentEnabled(enabled: Boolean) {
        enrollmentEnabled = enabled
    }

    /** The request ended: the confirmation when the mail goes out, otherwise the failure. */
    fun onLoginResult() {
        val failure = if (enrollmentEnabled) "" else AppDataStore.getLabel("tx_merciapps_loyalty_request_failed")
        EventBus.getInstance().post(ForgotPasswordResultEvent(enrollmentEnabled, failure))
    }

    /** Drops the request under way; the page stops loading. */
    fun cancelRequest() {
        PendingRequests.requests.remove("FORGOT_PASSWORD_REQ")?.cancel()
        EventBus.getInstance().post(ForgotPasswordResultEvent(false, ""))
    }

    /** Shows the request loading again, for the page to send it anew. */
    fun retryRequest() {
        EventBus.getInstance().post(ForgotPasswordStartEvent())
    }

    fun setOnEmailSent(callback: () -> Unit) {
        onEmailSent = callback
    }

    fun setOnErrorToast(callback: (String) -> Unit) {
        onErrorToast = callback
    }

    fun setOnHideLoading(callback: () -> Unit) {
        onHideLoading = callback
    }

    fun setOnShowLoading(callback: () -> Unit) {
        onShowLoading = callback
    }

    fun release() {
        subscribed = false
        EventBus.getInstance().unsubscribe(this)
    }

    override fun newState(state: ForgotPasswordState?) {
        if (state == null) return
        if (state.isLoading) {
            onShowLoading()
            return
        }
        onHideLoading()
        if (state.isEmailSent) onEmailSent()
        state.errorMessage?.takeIf { it.isNotBlank() }?.let { onErrorToast(it) }
    }
}
