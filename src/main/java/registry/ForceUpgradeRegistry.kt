package registry

/**
 * Work that must wait until the launch configuration has been checked for a forced upgrade
 * (AppLaunchManager marks the app launched). A callback registered before the check is kept and
 * called once the check is done; one registered after it is called at once. When the app is
 * launched anew, later callbacks wait for the next check.
 */
object ForceUpgradeRegistry {

    private val waiting = ArrayList<(Boolean) -> Unit>()
    private var checked = false

    fun register(packageName: String, callback: (Boolean) -> Unit) {
        val now = synchronized(this) {
            if (!checked) waiting.add(callback)
            checked
        }
        if (now) {
            callback(true)
        }
    }

    fun onLaunchChecked(isChecked: Boolean) {
        val ready = synchronized(this) {
            checked = isChecked
            if (isChecked) ArrayList(waiting).also { waiting.clear() } else emptyList()
        }
        ready.forEach { it(true) }
    }
}
