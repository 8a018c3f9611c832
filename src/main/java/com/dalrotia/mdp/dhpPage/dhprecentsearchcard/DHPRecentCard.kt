/*
 * A recent-search card that inflates its layout into itself and exposes the child views as
 * properties for the caller to fill. Construction binds every view, then applyStyles sets
 * backgrounds, text styles and icon tints. Last of all, applyCornerRadii rounds the two background
 * images from a remote parameter. setTripType and setRecentFareStyles are called later for each
 * search. The first picks the trip icon; the second works only when instant search is enabled and
 * shows or hides the fare area depending on whether the trip type is M.
 */
package com.dalrotia.mdp.dhpPage.dhprecentsearchcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import drawable.BackgroundDrawable
import app.binding.ItemCardBinding
import app.config2.AppDataStore
import app.flight.request.AppConfig
import app.ids.DimenIds
import app.ids.LayoutIds
import app.style.TextStyler
import app.text.TextStyles
import app.util.BarcodeBinder
import app.util.StringUtils
import app.util.dpToPx
import app.util.ContextUtilsKt.getDrawable
import com.airbnb.lottie.LottieAnimationView
import com.joooonho.SelectableRoundedImageView

class DHPRecentCard(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this card as the attached parent, so the layout's views become children of
     * this ConstraintLayout.
     */
    var binding: ItemCardBinding
    var dhpRecentCardContainer: View
    var dhpPriceContainer: View
    var dhpSourceCityText: TextView
    var tripType: ImageView
    var dhpDestinationCityText: TextView
    var journeyDateDetailsText: TextView
    var fareFamilyText: TextView
    var paxImageIcon: ImageView
    var paxCount: TextView
    var verticalSeparator2: View
    var cardBackground: SelectableRoundedImageView
    var recentCardBg: SelectableRoundedImageView
    var cityCountView: TextView
    var verticalSeparator3: View
    var currencyView: TextView
    var newPrice: TextView
    var oldPrice: TextView
    var lottieAnimationView: LottieAnimationView?
    var priceIndicator: ImageView

    /**
     * Radii stay 0 unless named in the cardCornerType parameter; they are only ever raised, so a
     * later call never squares a corner again.
     */
    private var topLeftRadius = 0.0f
    private var bottomRightRadius = 0.0f
    private var bottomLeftRadius = 0.0f
    private var topRightRadius = 0.0f

    init {
        binding = ItemCardBinding.inflate(LayoutInflater.from(context), this, true)

        dhpRecentCardContainer = binding.container
        dhpPriceContainer = binding.footer
        dhpSourceCityText = binding.title
        tripType = binding.icon
        dhpDestinationCityText = binding.subtitle
        journeyDateDetailsText = binding.detail
        fareFamilyText = binding.label
        paxImageIcon = binding.badge
        paxCount = binding.status
        verticalSeparator2 = binding.divider
        cardBackground = binding.image
        recentCardBg = binding.avatar
        cityCountView = binding.note
        verticalSeparator3 = binding.separator
        currencyView = binding.amount
        newPrice = binding.price
        oldPrice = binding.caption
        lottieAnimationView = binding.animation
        priceIndicator = binding.thumbnail

        applyStyles()
    }

    /**
     * cardCornerType is a comma list of TL, TR, BL and BR; entries are trimmed and unknown ones
     * ignored. For "TL, BR", topLeft and bottomRight become 10 and the others stay 0, so
     * cardBackground gets (10, 0, 0, 0) and recentCardBg gets (10, 0, 0, 10). An empty parameter
     * leaves every corner square.
     */
    private fun applyCornerRadii() {
        val cornerTypes = AppDataStore.shared.getParameter("cardCornerType")
        if (cornerTypes.isNotEmpty()) {
            val radiusValue = 10.0f
            for (type in cornerTypes.split(",")) {
                when (type.trim()) {
                    "TL" -> topLeftRadius = radiusValue
                    "TR" -> topRightRadius = radiusValue
                    "BL" -> bottomLeftRadius = radiusValue
                    "BR" -> bottomRightRadius = radiusValue
                }
            }
        }

        // cardBackground takes only the left-side radii; its top-right and bottom-right slots are
        // always zero.
        cardBackground.setCornerRadiiDP(
            topLeftRadius, 0.0f, bottomLeftRadius, 0.0f
        )
        recentCardBg.setCornerRadiiDP(
            topLeftRadius, topRightRadius,
            bottomLeftRadius, bottomRightRadius
        )

    }

    /**
     * Does nothing unless enableRecentInstantSearch parses as true (only a case-insensitive "true"
     * does; anything else, including null, is false). Trip type M hides the prices, while any
     * other type shows the price area with the animation; both paths hide cardBackground.
     */
    fun setRecentFareStyles(tripTypeDetail: String) {
        if (java.lang.Boolean.parseBoolean(AppDataStore.shared.getParameter("enableRecentInstantSearch"))) {
            if (tripTypeDetail != "M") {
                dhpPriceContainer?.visibility = View.VISIBLE
                lottieAnimationView?.visibility = View.VISIBLE
                lottieAnimationView?.setImageAssetsFolder("images")
                lottieAnimationView?.setAnimation(DimenIds.priceAnimation)
                // Replays 20 times after the first run, then stops.
                lottieAnimationView?.setRepeatCount(20)
                lottieAnimationView?.playAnimation()
                verticalSeparator3.visibility = View.VISIBLE
                TextStyler.applyStyle(
                    verticalSeparator3,
                    "card3ContainerBorder"
                )
                TextStyler.applyTextStyle(
                    currencyView,
                    "card3Content", context
                )
                TextStyler.applyTextStyle(
                    oldPrice,
                    "card3Content", context
                )
                TextStyler.applyTextStyle(
                    newPrice,
                    "card3ContentBig", context
                )
            } else {
                currencyView.visibility = View.GONE
                oldPrice.visibility = View.GONE
                newPrice.visibility = View.GONE
                verticalSeparator3.visibility = View.GONE
                TextStyler.applyTextStyle(
                    journeyDateDetailsText,
                    "card3Content", context
                )
                // INVISIBLE keeps the animation's space in the layout, unlike the GONE views
                // around it.
                lottieAnimationView?.visibility = View.INVISIBLE
                dhpPriceContainer?.visibility = View.GONE
            }
            cardBackground.visibility = View.GONE
        }
    }

    /**
     * Only R gets the round-trip icon; every other value, including M, gets the one-way icon.
     */
    fun setTripType(tripTypeDetail: String) {
        if (tripTypeDetail == "R") {
            tripType.setImageDrawable(getDrawable(context, LayoutIds.roundTripIcon))
        } else {
            tripType.setImageDrawable(getDrawable(context, LayoutIds.oneWayIcon))
        }
    }


    /**
     * Called from init; it is public, so a later call reapplies the styles and corner radii.
     */
    fun applyStyles() {
        dhpRecentCardContainer.setBackground(
            BackgroundDrawable(
                "card3ContainerBorder",
                1, "card3ContainerBg", "card3ContainerShadow"
            )
        )

        TextStyler.applyTextStyle(dhpSourceCityText, "card3Title", context)
        TextStyler.applyTextStyle(dhpDestinationCityText, "card3Title", context)
        TextStyler.applyTextStyle(paxCount, "card3ContentPriority", context)
        TextStyler.applyTextStyle(journeyDateDetailsText, "card3Content", context)
        TextStyler.applyTextStyle(fareFamilyText, "card3Content", context)
        TextStyler.applyStyle(
            verticalSeparator2,
            "card3Title"
        )
        paxImageIcon.setColorFilter(TextStyles.colorFromName("card3ContentPriority"))
        tripType.setColorFilter(TextStyles.colorFromName("card3Title"))
        BarcodeBinder.bindBarcode(
            tripType, context
        )
        TextStyler.applyTextStyle(
            cityCountView,
            "cityCountText", context
        )
        cityCountView.setBackground(
            BackgroundDrawable(
                "btnTertiaryHPBg",
                5

            )
        )
        // When the MC_DESIGNER_BORDER config value is true, recentCardBg is shown and
        // cardBackground gets a 5 dp bottom margin, converted to pixels.
        if (StringUtils.toBoolean(
                AppConfig.getValue(
                    context,
                    "MC_DESIGNER_BORDER"
                )
            )
        ) {
            recentCardBg.setVisibility(VISIBLE)
            val params = cardBackground.getLayoutParams() as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, (5).dpToPx().toInt())
            cardBackground.setLayoutParams(params)
        }

        applyCornerRadii()

    }

}
