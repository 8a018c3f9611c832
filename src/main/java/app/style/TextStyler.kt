package app.style

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.text.FontCache
import app.text.TextStyles
import textstyle.MenuItemText

/**
 * Applies the style kit's text styles and colours to views. A key the theme does not know leaves
 * the view as it is.
 */
object TextStyler {

    /**
     * Colour and size of the text style key, and its font when a context is given (the size is
     * scaled by TextStyles.getScale()). A key with no text style but a colour sets the text colour.
     */
    @JvmStatic
    fun applyTextStyle(view: TextView, key: String, context: Context?) {
        val style = StyleKit.getFont(key)
        if (style == null) {
            applyTextColor(view, key)
            return
        }
        style.color?.let { colorOf(it) }?.let { view.setTextColor(it) }
        if (style.fontSize > 0f) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize * TextStyles.getScale())
        }
        if (context != null) {
            applyFont(view, context, style)
        }
    }

    /**
     * A TextView gets the text style (font only with a context); any other view, such as a
     * separator, is filled with the style's colour.
     */
    @JvmStatic
    @JvmOverloads
    fun applyStyle(view: View, key: String, context: Context? = null) {
        if (view is TextView) {
            applyTextStyle(view, key, context)
            return
        }
        val color = StyleKit.getFont(key)?.color ?: key
        colorOf(color)?.let { view.setBackgroundColor(it) }
    }

    /** The text colour of the style key, or else the first colour of the colour key. */
    @JvmStatic
    fun applyTextColor(view: TextView, key: String) {
        val color = StyleKit.getFont(key)?.color ?: key
        colorOf(color)?.let { view.setTextColor(it) }
    }

    /** The hint of an input field in the style's colour at half opacity. */
    @JvmStatic
    fun applyInputStyle(view: EditText, style: MenuItemText?) {
        val color = style?.color?.let { colorOf(it) } ?: return
        view.setHintTextColor(Color.argb(128, Color.red(color), Color.green(color), Color.blue(color)))
    }

    /** One colour fills the view's background; several make a left-to-right gradient. */
    @JvmStatic
    fun applyBackground(view: View, key: String) {
        val colors = StyleKit.resolveColorList(key)
        when {
            colors.size >= 2 -> view.background = StyleKit.getGradient(colors)
            colors.size == 1 -> colorOf(colors[0])?.let { view.setBackgroundColor(it) }
        }
    }

    /** The style's typeface from assets/fonts, when it loads. */
    @JvmStatic
    fun applyFont(view: TextView, context: Context, style: MenuItemText) {
        val fontName = style.fontName ?: return
        FontCache.INSTANCE.getTypeface(context, fontName)?.let { view.typeface = it }
    }

    private fun colorOf(key: String): Int? {
        val value = StyleKit.resolveColorList(key).firstOrNull() ?: return null
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
