@file:JvmName("StyleExtensions")

package app.style

import android.content.Context
import android.view.View
import android.widget.TextView

// TextStyler's calls in the forms Kotlin callers use: as view extensions and as top-level functions.

fun TextView.applyTextStyle(key: String, context: Context? = null) = TextStyler.applyTextStyle(this, key, context)

@JvmName("applyTextStyleTo")
fun applyTextStyle(view: TextView, key: String, context: Context?) = TextStyler.applyTextStyle(view, key, context)

fun View.applyStyle(key: String, context: Context? = null) = TextStyler.applyStyle(this, key, context)

fun applyBackgroundStyle(view: View, key: String) = TextStyler.applyBackground(view, key)
