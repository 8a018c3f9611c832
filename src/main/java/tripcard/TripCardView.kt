package tripcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.airport.AirportView
import app.booking2.FlightSegment
import app.booking2.Trip
import com.joooonho.SelectableRoundedImageView

/**
 * A trip card of the home page's carousel: the destination's picture (or, without one, its name
 * over the picture's place), the route and dates in the middle, the actions at the bottom.
 */
class TripCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), AirportView {

    private val topLayout = LinearLayout(context)
    private val topImage = SelectableRoundedImageView(context)
    val topText = TextView(context)
    val dhpTripCardMiddleContainer = LinearLayout(context)
    val routeText = TextView(context)
    val datesText = TextView(context)
    val flightText = TextView(context)
    val messageText = TextView(context)
    val dhpTripCardBottomContainer = LinearLayout(context)
    val actionText = TextView(context)
    val statusText = TextView(context)

    init {
        orientation = VERTICAL
        topLayout.orientation = VERTICAL
        topLayout.addView(topImage)
        topLayout.addView(topText)
        addView(topLayout)
        dhpTripCardMiddleContainer.orientation = VERTICAL
        listOf(routeText, datesText, flightText, messageText).forEach { dhpTripCardMiddleContainer.addView(it) }
        addView(dhpTripCardMiddleContainer)
        dhpTripCardBottomContainer.addView(actionText)
        dhpTripCardBottomContainer.addView(statusText)
        addView(dhpTripCardBottomContainer)
        topText.visibility = View.GONE
        messageText.visibility = View.GONE
        statusText.visibility = View.GONE
    }

    override fun getTopLayoutImage(): SelectableRoundedImageView = topImage

    /** No picture for the segment's airport: its name in the picture's place. */
    fun bindSegment(segment: FlightSegment) {
        topText.text = segment.airportName
        topText.visibility = View.VISIBLE
    }

    /** No picture for the trip: its destination's name in the picture's place. */
    fun bindTrip(trip: Trip) {
        topText.text = trip.destinationName ?: trip.destinationCode
        topText.visibility = View.VISIBLE
    }

    /** The trip's last card: nothing follows it, so it shows no connection message. */
    fun bindDefault() {
        if (messageText.text.isNullOrEmpty()) messageText.visibility = View.GONE
    }
}
