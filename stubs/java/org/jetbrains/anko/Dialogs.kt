// Stand-in for Anko Commons (org.jetbrains.anko, alert dialogs), which no registry serves: builds a
// platform AlertDialog with a message, a title, two buttons and the cancelable flag.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder internal constructor(ctx: Context, message: CharSequence, title: CharSequence?) {
    private val builder = AlertDialog.Builder(ctx).setMessage(message).setTitle(title)

    /** Whether back presses and outside taps close the dialog (true unless set). */
    var isCancelable: Boolean = true
        set(value) {
            field = value
            builder.setCancelable(value)
        }

    fun positiveButton(buttonText: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    /** Creates the dialog and shows it. */
    fun show(): AlertDialog = builder.show()
}

/** A dialog builder with [message] and [title], set up by [init]; call show() to show it. */
fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder.() -> Unit)? = null
): AlertBuilder = AlertBuilder(this, message, title).apply { if (init != null) init() }
