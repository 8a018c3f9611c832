package app.lansarix

/** A rule of the dynamic home whose conditions hold: the kind of section it shows and its place. */
data class ProcessedRule(val type: String, val priority: Int)
