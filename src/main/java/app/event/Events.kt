package app.event

import org.rekotlin.Action

// Events posted on eventbus.EventBus; as Actions they also reach the store (see merge/).

/** A market flow to open; the store keeps its URL as AppState's MarketResult for SearchFlowHandler. */
class BookingEvent(val title: String, val flowType: String, val url: String, val params: String) : Action

/** LoginState shows the login loading. */
class LoginStartedEvent : Action

/** LoginState ends the loading without an error. */
class LoginSucceededEvent : Action

/** LoginState ends the loading with this error. */
class LoginErrorEvent(val message: String) : Action

/** The logged-in member has no trips; AccountHelper records it. */
class NoTripFoundEvent : Action
