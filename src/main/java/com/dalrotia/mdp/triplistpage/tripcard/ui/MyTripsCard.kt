/*
 * Builds one trip card view by inflating its layout into itself, then exposing each child view
 * through the properties that TripCardInterface requires. Two config parameters decide which
 * inflated buttons fill the overflow, share, primary and secondary roles. Once every property is
 * assigned, a TripCardStyler is created with the context and this card, and refresh is called at
 * once, so the card is styled as soon as it is built.
 */
package com.dalrotia.mdp.triplistpage.tripcard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.TripCardBinding
import app.config2.AppDataStore
import com.dalrotia.mdp.triplistpage.tripcard.interfaces.TripCardInterface
import app.util.BarcodeBinder
import app.util.StringUtils
import com.airbnb.lottie.LottieAnimationView
import tripcard.TripCardStyler
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton

class MyTripsCard : LinearLayout, TripCardInterface {
	override lateinit var tripButtonDivider: View
    override lateinit var tripCardMyPalBtn: ActionButton
    override lateinit var tripButtonLayout3: ConstraintLayout
    override lateinit var myPalButtonDivider: View
    /**
     * Stays null unless sharing is enabled and the alternate layout is off; it is the only
     * interface view property that may be absent.
     */
    override var shareButton: ActionButton? = null
    var binding: TripCardBinding
    override lateinit var tripMainLayout: LinearLayout
    override lateinit var tripBookingRefText: TextView
    override lateinit var tripCardContainer: FrameLayout
    override lateinit var tripCardImageLayout: RelativeLayout
    override lateinit var tripCardImage: ImageView
    override lateinit var tripOverlay: View
    override lateinit var tripDepartureCity: TextView
    override lateinit var tripArrivalCity: TextView
    override lateinit var tripPrimaryBtn: ActionButton
    override lateinit var tripSecondaryBtn: ActionButton
    override lateinit var tripTravelDates: TextView
    override lateinit var tripArrowImage: ImageView
    override lateinit var tripFlightAnimationView: LottieAnimationView
    override lateinit var tripFlightAnimationHolder: LinearLayout
    override lateinit var tripMessageText: TextView
    override lateinit var tripMessageLayout: LinearLayout
    override lateinit var tripOverFlowBtn: ActionButton
    override lateinit var tripMsg: TextView
    override lateinit var tripMessageIcon: ImageView
    override lateinit var tripButtonLayout: ConstraintLayout
    override lateinit var cityCountText: TextView
    override lateinit var tripButtonLayout2: ConstraintLayout
    /**
     * Assigned last in the constructor, after every interface property, because reading an
     * unassigned lateinit property throws.
     */
    private lateinit var presenter: TripCardStyler

	/**
	 * Kotlin runs this initializer after the super call and before the constructor body, so its
	 * value is ready when the body checks it.
	 */
	private val sharingEnabled: Boolean = StringUtils.toBoolean(AppDataStore.getParameter("enableSharingUpcomingTrips"))

    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs) {

        // Attaching to this makes the inflated views children of the card. It must come first,
        // because every assignment below reads from binding.
        binding = TripCardBinding.inflate(LayoutInflater.from(context), this, true)
		
        tripMainLayout = binding.tripMainLayoutView
        tripBookingRefText = binding.tripBookingRefTextView
        tripCardContainer = binding.tripCardContainerView
        tripCardImageLayout = binding.tripCardImageLayoutView
        tripCardImage = binding.tripCardImageView
        tripOverlay = binding.tripOverlayView
        tripMsg = binding.tripMsg
        tripTravelDates = binding.tripTravelDatesView
        tripDepartureCity = binding.tripDepartureCityView
        tripArrowImage = binding.tripFlightImageView
        tripArrivalCity = binding.tripArrivalCityView
        tripFlightAnimationHolder = binding.lottieLayer
        tripFlightAnimationView = binding.tripFlightAnimation
        tripMessageLayout = binding.tripMessageView
        tripMessageIcon = binding.tripMessageIconView
        tripMessageText = binding.tripMessageTextView
        tripButtonLayout = binding.tripButtonLayoutView
        myPalButtonDivider = binding.dividerTwo
        tripCardMyPalBtn = binding.tripCardMyPalBtn
        tripOverFlowBtn = binding.tripOverflow
		// With sharing on and the alternate layout off, shareButton is tripOverflow2 and
		// tripOverFlowBtn stays tripOverflow.
		if(sharingEnabled) {
			shareButton = binding.tripOverflow2
		}
        tripSecondaryBtn = binding.tripSecondaryBtnView
        tripButtonLayout2 = binding.tripButtonLayoutView2
        tripButtonLayout3 = binding.tripButtonLayoutView3
        tripPrimaryBtn = binding.tripPrimaryBtnView
        cityCountText = binding.cityCountView
        tripButtonDivider = binding.divider

		// Alternate card layout: its own overflow and action buttons, no separate share button
		if(StringUtils.toBoolean(AppDataStore.getParameter("enableTripCardLayout2"))){
			// Here tripOverflow2 takes the overflow role. Clearing shareButton keeps it from also
			// holding the share role when sharing was enabled above.
			tripOverFlowBtn = binding.tripOverflow2
			shareButton = null
			tripSecondaryBtn = binding.tripSecondaryBtnView2
			tripPrimaryBtn = binding.tripPrimaryBtnView2
		}

        // tripArrowImage holds tripFlightImageView, so the barcode is bound to that view.
        BarcodeBinder.bindBarcode(tripArrowImage, context)

        // This card is passed as both the second and third arguments, and it is created only after
        // every lateinit interface property is set.
        presenter = TripCardStyler(context, this, this)

        presenter.refresh()
    }
}
