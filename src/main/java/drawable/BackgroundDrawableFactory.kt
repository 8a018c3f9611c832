@file:JvmName("BackgroundDrawableFactory")

package drawable

/**
 * Kotlin form of the [BackgroundDrawable] constructor with named arguments: [cornerRadius] is the
 * kind (2 plain card, 5 filled button, 1 and 4 outlined), [strokeColor] the second colour key,
 * [shadowColor] the shadow key and [posIdentifier] the list of rounded corners (null rounds all
 * four, "" none).
 */
fun BackgroundDrawable(
    colorKey: String,
    cornerRadius: Int,
    strokeColor: String? = null,
    shadowColor: String? = null,
    posIdentifier: String? = null
): BackgroundDrawable = BackgroundDrawable(colorKey, cornerRadius, strokeColor, shadowColor, posIdentifier, 0f, 0, null)
