package app.features

import android.text.TextUtils
import android.view.View
import app.config2.AppDataStore
import app.util.StringUtils
import customcard.CustomCardView
import model.CustomCard
import java.util.Locale

/** Switches of the app's look read at run time. */
object FeatureFlags {

    /** Whether the app's language is written right to left. */
    @JvmStatic
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * The stacked card layout of the home page (parameter enableStackedCardLayout): its card
     * carousels start on the last card and scroll backwards.
     */
    @JvmStatic
    fun isStackedLayoutEnabled(): Boolean = StringUtils.toBoolean(AppDataStore.getParameter("enableStackedCardLayout"))

    @JvmStatic
    fun isNewUi(): Boolean = isStackedLayoutEnabled()

    /** A deal card's texts: its title, and its description (or action label) below. */
    @JvmStatic
    fun bindCustomCard(view: CustomCardView, card: CustomCard) {
        view.customCardTextContent1.text = card.title
        view.customCardTextContent2.text = card.description ?: card.actionLabel
    }
}
