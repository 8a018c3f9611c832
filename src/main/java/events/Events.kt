package events

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.booking.SearchData
import app.booking2.Trip
import app.model.CustomButton
import app.model2.ProfileData
import app.user.model.ConfigData
import kotlin.jvm.internal.DefaultConstructorMarker
import org.rekotlin.Action
import java.lang.ref.WeakReference

// The events posted on eventbus.EventBus. Those that implement Action also reach the store, where
// the mergers in merge/ fold them into the app state.

/**
 * Asks for a move from one screen to another. The store keeps the last one as
 * SecondaryNavigationState; FlowNavigator routes it.
 */
class FragmentNavigationEvent(
    val from: String,
    val to: String,
    val activityRef: WeakReference<AppCompatActivity>?,
    val bundle: Bundle?
) : Action {
    constructor(from: String, to: String) : this(from, to, null, null)

    constructor(from: String, to: String, activityRef: WeakReference<AppCompatActivity>?) : this(from, to, activityRef, null)

    /** The Java form with a default mask: bit 4 leaves out activityRef, bit 8 the bundle. */
    constructor(
        from: String,
        to: String,
        activityRef: WeakReference<AppCompatActivity>?,
        bundle: Bundle?,
        mask: Int,
        marker: DefaultConstructorMarker?
    ) : this(from, to, if (mask and 4 != 0) null else activityRef, if (mask and 8 != 0) null else bundle)
}

/** An analytics event: the store keeps it as AnalyticsState, which AnalyticsWrapper tracks. */
class CardActionEvent(val eventName: String, val json: Any?) : Action

/** Trips loaded or refreshed; the store keeps them in AccountHelper. */
class TripsLoadedEvent(val trips: List<Trip>) : Action

/** The upcoming trips changed; the store keeps them in AccountHelper. */
class TripsChangedEvent(val trips: List<Trip>) : Action

/** Search data fetched at launch; the store keeps it in SearchState. */
class SearchDataEvent(val searchData: SearchData) : Action

/** The custom buttons beyond the tab bar; the store keeps them in CustomButtonState. */
class CustomButtonsUpdated(val customButtons: List<CustomButton>) : Action

/** The enrolment config loaded; the store keeps it in EnrollState. */
class ConfigLoadedEvent(val configData: ConfigData) : Action

/** A password change was sent; ConfirmPasswordState shows it loading. */
class ChangePasswordStartEvent : Action

class ShowToastEvent(val card: ProfileData?, val title: String? = null, val message: String?)

class AddTripEvent(val eventName: String? = null, val type: String? = null)

class MilesExpiryEvent(val message: String) : Action

class ClosePreviousEvent

class LoginRequestEvent

class TripRetrieveEvent

class TripsEmptyEvent

class TripsRefreshedEvent

class MyTripsRequestEvent

/** Location access granted; HomeState records it. */
class LocationEnabled : Action

/** Location access refused; HomeState records it. */
class LocationDisabled : Action

class CustomCardUpdated

class AddTripDialogClosedEvent
