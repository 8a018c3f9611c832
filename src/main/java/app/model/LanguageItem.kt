package app.model

/** A language of the launch page: its code and the name shown. */
data class LanguageItem(val code: String, val displayName: String)
