package filtering

/** Drops from a list the entries that a restricted list (comma separated, any case) names. */
object RestrictedListFilter {

    fun filter(entries: List<String>, restricted: String): ArrayList<String> {
        val names = restricted.split(',').map { it.trim().uppercase() }.filter { it.isNotEmpty() }.toSet()
        return ArrayList(entries.map { it.trim() }.filter { it.isNotEmpty() && it.uppercase() !in names })
    }
}
