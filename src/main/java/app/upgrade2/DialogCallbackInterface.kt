package app.upgrade2

/** What UpgradeDialogFragment tells its owner: the dialog has started (window ready), and its views are bound (ready for the texts). */
interface DialogCallbackInterface {
    fun onDialogStarted()
    fun onDialogReady()
}
