package com.dalrotia.mdp.triplistpage.tripcard.interfaces

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton

/**
 * The trip card's views, as the card (MyTripsCard) assigns them and TripCardStyler styles them.
 * The share button is null when sharing is off or the alternate card layout is on.
 */
interface TripCardInterface {
    var tripButtonDivider: View
    var tripCardMyPalBtn: ActionButton
    var tripButtonLayout3: ConstraintLayout
    var myPalButtonDivider: View
    var shareButton: ActionButton?
    var tripMainLayout: LinearLayout
    var tripBookingRefText: TextView
    var tripCardContainer: FrameLayout
    var tripCardImageLayout: RelativeLayout
    var tripCardImage: ImageView
    var tripOverlay: View
    var tripDepartureCity: TextView
    var tripArrivalCity: TextView
    var tripPrimaryBtn: ActionButton
    var tripSecondaryBtn: ActionButton
    var tripTravelDates: TextView
    var tripArrowImage: ImageView
    var tripFlightAnimationView: LottieAnimationView
    var tripFlightAnimationHolder: LinearLayout
    var tripMessageText: TextView
    var tripMessageLayout: LinearLayout
    var tripOverFlowBtn: ActionButton
    var tripMsg: TextView
    var tripMessageIcon: ImageView
    var tripButtonLayout: ConstraintLayout
    var cityCountText: TextView
    var tripButtonLayout2: ConstraintLayout
}
