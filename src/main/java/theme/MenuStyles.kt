package theme

import android.graphics.Color
import app.style.StyleKit

/** The colours of a popup menu's items, from a text style of fonts.json. */
object MenuStyles {

    /** Title and icon take the style's colour; the item background stays the menu's own (null). */
    class MenuItemStyle(val title: Int?, val icon: Int?, val tint: Int?)

    /** The menu style of the text style key, or null when the style or its colour is unknown. */
    fun getMenuItemText(key: String): MenuItemStyle? {
        val colorKey = StyleKit.getFont(key)?.color ?: return null
        val color = StyleKit.resolveColorList(colorKey).firstOrNull() ?: return null
        val value = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return MenuItemStyle(value, value, null)
    }
}
