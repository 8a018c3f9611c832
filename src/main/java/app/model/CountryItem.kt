package app.model

/** A country site of the launch page: its code (for example "IN") and the name shown. */
data class CountryItem(val code: String, val displayName: String)
