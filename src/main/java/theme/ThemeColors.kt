package theme

import app.text.TextStyles

/** A colour of the theme by its key (colors.json). */
object ThemeColors {

    fun getColor(key: String): Int = TextStyles.colorFromName(key)
}
