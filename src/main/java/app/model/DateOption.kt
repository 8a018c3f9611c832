package app.model

/**
 * One choice of a tab selector: the label shown, and for day choices the formatted date
 * ("EEE, d MMM") and the day as epoch millis in text. Plain labels leave date and value empty.
 */
data class DateOption(
    val label: String,
    val date: String = "",
    val value: String = ""
)
