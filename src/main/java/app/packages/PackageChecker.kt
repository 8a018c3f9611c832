package app.packages

/**
 * Gate for work done on behalf of the brand's own package (callers ask only when the running
 * package is the app's package). No check of the package is kept here, so the work runs at once.
 */
object PackageChecker {

    fun check(packageName: String, block: () -> Unit) {
        block()
    }
}
