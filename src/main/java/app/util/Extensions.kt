@file:JvmName("UtilExtensions")

package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Kotlin forms (extensions and top-level functions) of the helpers in StringUtils, DateUtilsKt and
// TimeUtilsKt, as Kotlin callers use them.

fun loadDrawable(name: String, context: Context): Drawable? = StringUtils.loadDrawable(name, context)

fun loadDrawable(context: Context, id: Int): Drawable? = ResourceUtilsKt.getDrawableFrom(id, context)

fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun toBoolean(value: String): Boolean = StringUtils.toBoolean(value)

fun toBooleanOrDefault(value: String, default: Boolean): Boolean = StringUtils.toBooleanOrDefault(value, default)

fun String.toBool(): Boolean = StringUtils.toBoolean(this)

fun String.isTrue(): Boolean = StringUtils.toBoolean(this)

fun toIntOrZero(value: String): Int = StringUtils.toIntOrZero(value)

fun toLanguageCode(code: String): String = StringUtils.toLanguageCode(code)

fun String.fillPlaceholders(values: List<String>): String = StringUtils.fillPlaceholders(this, values)

@JvmName("fillPlaceholdersOf")
fun fillPlaceholders(text: String, values: List<String>): String = StringUtils.fillPlaceholders(text, values)

/** The text read with [pattern] in the default locale, or null when it does not parse. */
fun String.toDate(pattern: String): Date? = StringUtils.parseDate(this, pattern, Locale.getDefault(), false)

fun Long.toDateFromMillis(): Date = TimeUtilsKt.toDate(this)

fun timeSince(from: Date, to: Date): String = DateUtilsKt.timeSince(from, to)

/** The date in [pattern], in the default locale and time zone. */
fun formatDate(date: Date, pattern: String): String = DateUtilsKt.formatDate(date, pattern, Locale.getDefault(), "")

fun Long.startOfDay(): Calendar = TimeUtilsKt.startOfDay(this)

@JvmName("startOfDayOf")
fun startOfDay(dayInMillis: Long): Calendar = TimeUtilsKt.startOfDay(dayInMillis)

fun Map<String, Any?>.toJsonObject(): JSONObject = JSONObject(this)

fun hideViews(views: List<View>) = views.forEach { it.visibility = View.GONE }

fun hideKeyboard(view: View) {
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** [dp] in pixels at the system display density. */
fun dpToPx(dp: Int): Float = ResourceUtilsKt.dpToPx(dp)

@JvmName("intDpToPx")
fun Int.dpToPx(): Float = ResourceUtilsKt.dpToPx(this)
