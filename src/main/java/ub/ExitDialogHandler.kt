package ub

/** A bag-tag screen host that asks the user before the framework is closed. */
interface ExitDialogHandler {
    fun showExitDialog()
}
