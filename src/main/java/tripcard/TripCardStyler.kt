/*
 * Styles the views of one trip card, reached through TripCardInterface, using config flags from
 * AppDataStore and named styles from TextStyler, StyleKit and BackgroundDrawable. applyStyling
 * runs three steps in order: button and text styling, the main layout (which builds the corner
 * list and then the button containers), and the custom message. The corner list in buttonBgCorners
 * is state shared between applyCornerBackgrounds, which rebuilds it, and styleButtonLayouts, which
 * reads it, so the second must run after the first. The context is held weakly, and the steps that
 * need it skip their context-based styling once it is gone.
 */
package tripcard

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import drawable.BackgroundDrawable
import app.text.TextStyles
import app.config2.AppDataStore
import app.ids.LayoutIds
import app.style.StyleKit
import app.style.TextStyler
import com.dalrotia.mdp.triplistpage.tripcard.interfaces.TripCardInterface
import app.util.StringUtils
import app.util.ContextUtilsKt.getDrawable
import java.lang.ref.WeakReference

/**
 * Helper class to centralize all styling logic for Trip Card
 */
open class TripCardStyler(
    context: Context,
    customView: Any,
    private val tripCardInterface: TripCardInterface
) {
    /**
     * Read once at construction, so a later change to the config takes effect only in a new
     * styler.
     */
    private val sharingEnabled =
        StringUtils.toBoolean(AppDataStore.getConfigString("enableSharingUpcomingTrips"))
    private val customViewRef = WeakReference(customView)
    /**
     * Held weakly so the styler does not keep the context alive.
     */
    private val contextRef = WeakReference(context)

    /**
     * Comma-separated corner ids built from the cardCornerType config; it is reused by
     * styleButtonLayouts.
     */
    private val buttonBgCorners = StringBuilder()

    private fun styleTripButtons() {
        // With no context, the whole step is skipped, including showing the two buttons.
        val context = contextRef.get() ?: return
        tripCardInterface.tripPrimaryBtn.setVisibility(View.VISIBLE)
        tripCardInterface.tripSecondaryBtn.setVisibility(View.VISIBLE)

        contextRef.get()?.let { localContext ->
            if (StringUtils.toBoolean(AppDataStore.getConfigString("enableTripCardLayout2"))) {
                tripCardInterface.tripButtonLayout2.setVisibility(View.VISIBLE)
                TextStyler.applyTextStyle(
                    tripCardInterface.tripPrimaryBtn,
                    "hyperLinkText3",
                    localContext
                )
                TextStyler.applyTextStyle(
                    tripCardInterface.tripSecondaryBtn,
                    "hyperLinkText3", localContext
                )
            }
        }

        // The share button is touched only when sharing is enabled and the card has one; otherwise
        // its visibility is left as it was.
        if (sharingEnabled) {
            val shareButton = tripCardInterface.shareButton
            if (shareButton != null) {
                shareButton.visibility =
                    if (sharingEnabled) View.VISIBLE
                    else View.GONE
                shareButton.background = getDrawable(context, LayoutIds.ShareTripIcon)
            }
        }

        TextStyler.applyTextStyle(
            tripCardInterface.tripDepartureCity,
            "card1Title",
            context
        )
        TextStyler.applyTextStyle(tripCardInterface.tripArrivalCity, "card1Title", context)
        TextStyler.applyTextStyle(
            tripCardInterface.tripTravelDates,
            "card1Content",
            context
        )
        TextStyler.applyTextStyle(
            tripCardInterface.tripBookingRefText,
            "card1HeaderText",
            context
        )

        // Style buttons
        TextStyler.applyBackground(
            tripCardInterface.tripSecondaryBtn,
            "btnSecondaryBg"
        )

        // Tints the card image with the overlay color using the OVERLAY blend mode.
        tripCardInterface.tripCardImage.setColorFilter(
            TextStyles.colorFromName("card1InformationOverlay"),
            PorterDuff.Mode.OVERLAY
        )
        // Style message layout
        TextStyler.applyTextStyle(
            tripCardInterface.tripMessageText,
            "warningLevelHighText",
            context
        )

        // Style city count text
        val cityCountText = tripCardInterface.cityCountText
        TextStyler.applyTextStyle(cityCountText, "cityCountText", context)
        cityCountText.background =
            BackgroundDrawable("btnTertiaryHPBg", cornerRadius = 5)

        val overflowDrawable = getDrawable(context, LayoutIds.Overflow)
        // The overflow button is shown and tinted only when the drawable exists and
        // card1ButtonMore resolves to at least one color, and only the first color is used.
        // Color.parseColor throws on a malformed string.
        overflowDrawable?.let { drawable ->
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            val colorHexList = StyleKit.resolveColorList("card1ButtonMore")
            if (colorHexList.isNotEmpty()) {
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(colorHexList[0]))
                tripCardInterface.tripOverFlowBtn.visibility = View.VISIBLE
                tripCardInterface.tripOverFlowBtn.setBackgroundColor(Color.TRANSPARENT)
                tripCardInterface.tripOverFlowBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    wrappedDrawable,
                    null,
                    null,
                    null
                )
            }
        }
    }

    private fun styleMainLayout() {
        // The header background is set first, and then applyCornerBackgrounds styles the overlay
        // and button containers.
        tripCardInterface.tripMainLayout.background =
            BackgroundDrawable("card1HeaderBg", cornerRadius = 2)
        // Apply corner backgrounds based on configuration
        applyCornerBackgrounds()
        tripCardInterface.tripMessageLayout.visibility = View.VISIBLE
        TextStyler.applyBackground(tripCardInterface.tripMessageLayout, "warningLevelHighBg")
    }

    private fun applyCornerBackgrounds() {
        // Cleared on every call so that repeated styling through refresh does not keep appending
        // ids.
        buttonBgCorners.setLength(0)
        val cardCornerType = AppDataStore.getConfigString("cardCornerType")
        if (cardCornerType.isNotEmpty()) {
            val list = cardCornerType.split(",")
            for (type in list) {
                val trimmed = type.trim()
                // Only BL and BR are kept; other tokens are ignored. For example, "BL, BR" trims
                // to BL and BR, the first appends "BL," because the builder is empty and the
                // second appends "BR", giving "BL,BR".
                if (trimmed == "BL") buttonBgCorners.append(if (buttonBgCorners.isEmpty()) "BL," else "BL")
                else if (trimmed == "BR") buttonBgCorners.append(if (buttonBgCorners.isEmpty()) "BR," else "BR")
            }
        }

        // Style overlay
        tripCardInterface.tripOverlay.background =
            BackgroundDrawable(
                "card1InformationOverlay",
                cornerRadius = 2,
                posIdentifier = ""
            )

        // A lone id leaves a trailing comma: for example, "BR" builds "BR,", which becomes "BR".
        if (buttonBgCorners.endsWith(",")) {
            buttonBgCorners.deleteCharAt(buttonBgCorners.lastIndex)
        }
        // Only the bottom corners listed in the config are passed to the button container.
        tripCardInterface.tripButtonLayout.background = BackgroundDrawable(
            "card1ButtonsContainer",
            cornerRadius = 2,
            posIdentifier = buttonBgCorners.toString()
        )
        // Called after the corner list is final, because the layouts styled there read it.
        styleButtonLayouts()
    }


    private fun styleButtonLayouts() {
        contextRef.get() ?: return
        // In the second layout, tripButtonLayout's background from applyCornerBackgrounds is
        // replaced by one without the corner ids. Those ids go to tripButtonLayout2 and to each
        // button instead.
        if (StringUtils.toBoolean(AppDataStore.getConfigString("enableTripCardLayout2"))) {
            tripCardInterface.tripButtonLayout3.background =
                BackgroundDrawable(
                    "card1ButtonsContainer",
                    cornerRadius = 2,
                    posIdentifier = ""
                )
            tripCardInterface.tripButtonLayout2.background =
                BackgroundDrawable(
                    "card1ButtonsContainer",
                    cornerRadius = 2,
                    posIdentifier = buttonBgCorners.toString()
                )
            tripCardInterface.tripButtonLayout.background =
                BackgroundDrawable(
                    "card1ButtonsContainer",
                    cornerRadius = 2,
                    posIdentifier = ""
                )

            tripCardInterface.tripPrimaryBtn.background =
                BackgroundDrawable(
                    "card1ButtonsContainer",
                    cornerRadius = 2,
                    posIdentifier = buttonBgCorners.toString()
                )
            tripCardInterface.tripSecondaryBtn.background =
                BackgroundDrawable(
                    "card1ButtonsContainer",
                    cornerRadius = 2,
                    posIdentifier = buttonBgCorners.toString()
                )
            tripCardInterface.tripCardMyPalBtn.background =
                BackgroundDrawable(
                    "card1ButtonsContainer",
                    cornerRadius = 2,
                    posIdentifier = buttonBgCorners.toString()
                )
            // The divider is made visible only in this mode; outside it, its visibility is left
            // unchanged.
            tripCardInterface.tripButtonDivider.visibility = View.VISIBLE
            tripCardInterface.tripButtonDivider.background =
                BackgroundDrawable(
                    "divider2", cornerRadius = 2
                )
            tripCardInterface.myPalButtonDivider.background =
                BackgroundDrawable(
                    "divider2", cornerRadius = 2
                )

            // The cast requires tripButtonLayout's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            val buttonLayoutParams =
                tripCardInterface.tripButtonLayout.layoutParams as LinearLayout.LayoutParams
            buttonLayoutParams.bottomMargin = 0
            // The params are assigned back because changing the margin on the object alone does
            // not request a new layout.
            tripCardInterface.tripButtonLayout.layoutParams = buttonLayoutParams
        }
    }

    private fun styleCustomMessage() {
        // Style custom message
        tripCardInterface.tripMsg.background = BackgroundDrawable(
            "card1CustomMsgBg",
            strokeColor = "card1CustomMsgBg",
            posIdentifier = "TR,TL,BL,BR",
            cornerRadius = 2
        )
        // The background above is set even without a context; only the text style needs one.
        contextRef.get()?.let { localContext ->
            TextStyler.applyTextStyle(
                tripCardInterface.tripMsg,
                "card1CustomMsgText",
                localContext
            )
        }
    }

    /**
     * Apply all styling in one method call
     */
    open fun applyStyling() {
        // The order matters: styleMainLayout runs after styleTripButtons so that, in the second
        // layout, its button backgrounds replace the one set earlier on the secondary button.
        styleTripButtons()
        styleMainLayout()
        styleCustomMessage()
    }

    /**
     * Refresh all styling
     */
    open fun refresh() {
        // Re-runs every step. The corner list is rebuilt rather than appended to, so repeated
        // calls give the same result.
        applyStyling()
    }
}
