package app.style

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import org.json.JSONArray
import org.json.JSONObject
import textstyle.MenuItemText
import timber.log.Timber

/**
 * The app's theme, read from the assets colors.json and fonts.json.
 *
 * colors.json maps a key to one colour or to a list of colours (a gradient, first to last). Each
 * entry is a "#RRGGBB"/"#AARRGGBB" value or the key of another entry, so palette names such as
 * "color3" can be shared: `{"color3": "#1F3A5F", "headerBg": "color3", "customHeaderBg": ["color3", "#000000"]}`.
 * fonts.json maps a text style key to `{"fontName": "Body", "fontSize": 14, "color": "color3"}`.
 * Until parseStyles runs, every key resolves to nothing and views keep their own look.
 */
class StyleKit {
    companion object {
        private const val MAX_ALIAS_DEPTH = 8

        private var colors: Map<String, List<String>> = emptyMap()
        private var fonts: Map<String, MenuItemText> = emptyMap()

        /** Replaces the theme. A null or malformed file leaves that half of the theme as it was. */
        fun parseStyles(colorsJson: String?, fontsJson: String?) {
            try {
                if (colorsJson != null) colors = parseColors(JSONObject(colorsJson))
            } catch (e: Exception) {
                Timber.e(e, "colors.json")
            }
            try {
                if (fontsJson != null) fonts = parseFonts(JSONObject(fontsJson))
            } catch (e: Exception) {
                Timber.e(e, "fonts.json")
            }
        }

        private fun parseColors(json: JSONObject): Map<String, List<String>> {
            val result = HashMap<String, List<String>>()
            for (key in json.keys()) {
                val value = json.get(key)
                result[key] = if (value is JSONArray) {
                    (0 until value.length()).map { value.getString(it) }
                } else {
                    listOf(value.toString())
                }
            }
            return result
        }

        private fun parseFonts(json: JSONObject): Map<String, MenuItemText> {
            val result = HashMap<String, MenuItemText>()
            for (key in json.keys()) {
                val style = json.optJSONObject(key) ?: continue
                result[key] = MenuItemText(
                    style.optString("fontName").ifEmpty { null },
                    style.optDouble("fontSize", 0.0).toFloat(),
                    style.optString("color").ifEmpty { null }
                )
            }
            return result
        }

        /**
         * The colours of key with every alias replaced by its colours; a key that is itself a
         * colour value gives that value. Unknown keys, and aliases nested deeper than 8, give none.
         */
        fun resolveColorList(key: String): List<String> = resolve(key, 0)

        /** The first colour of key (see resolveColorList), or "" when key names none. */
        fun resolveAlias(key: String): String = resolveColorList(key).firstOrNull() ?: ""

        private fun resolve(key: String, depth: Int): List<String> {
            if (key.startsWith("#")) return listOf(key)
            val entries = colors[key] ?: return emptyList()
            if (depth >= MAX_ALIAS_DEPTH) return emptyList()
            return entries.flatMap { resolve(it, depth + 1) }
        }

        /** The text style of key, or null when fonts.json has none. */
        fun getFont(key: String): MenuItemText? = fonts[key]

        /** A left-to-right gradient of the parseable colours; one colour gives a solid fill. */
        fun getGradient(colorList: List<String>): GradientDrawable {
            val parsed = colorList.mapNotNull {
                try {
                    Color.parseColor(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            val drawable = GradientDrawable()
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            when {
                parsed.size >= 2 -> drawable.colors = parsed.toIntArray()
                parsed.size == 1 -> drawable.setColor(parsed[0])
            }
            return drawable
        }
    }
}
