package app.model

/**
 * One entry of a list the app reads from its global lists ({"array":[{"code", "name",
 * "secondaryName"}]}): its place in the list, whether it is offered only as a carry-on choice and
 * whether it can be chosen.
 */
class ListItem {
    var name: String? = null
    var code: String? = null
    var secondaryName: String? = null
    var index: Int = 0
    var isCarryOnOnly: Boolean = false
    var isEnabled: Boolean = true

    /** The entry's key in a map of the list: its code, or its name when it has none. */
    val key: String?
        get() = if (code.isNullOrEmpty()) name else code
}
