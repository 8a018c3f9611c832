/*
 * Settings gathers the look, and show() copies it into three shared fields that makeText reads on
 * every call. Every other factory here forwards to makeText, so all toasts share one look. A look
 * applies only to toasts made after show(); toasts already made keep the view they were built
 * with.
 */
package toast

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * The app's toasts. Once the theme has set colours and a typeface through [Settings], every toast
 * shows its text in them; before that a plain toast is shown. The callers' icon flag is accepted,
 * but these toasts carry no icon.
 */
object ToastUtils {

    /**
     * Null means the value was not set; if any one of the three is non-null, makeText builds the
     * custom view.
     */
    private var textColor: Int? = null
    private var backgroundColor: Int? = null
    private var typeface: Typeface? = null

    /**
     * JvmOverloads gives Java callers versions with two, three and four arguments, defaulting to a
     * short toast without an icon.
     */
    @JvmStatic
    @JvmOverloads
    fun makeText(context: Context, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = false): Toast {
        if (textColor == null && backgroundColor == null && typeface == null) {
            return Toast.makeText(context, message, duration)
        }
        // This is 12 dp in pixels, truncated: at density 2.75 it is 33 px on every side.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            this.text = message
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            textColor?.let { setTextColor(it) }
            backgroundColor?.let { setBackgroundColor(it) }
            // The qualifier is needed because inside apply a bare typeface would mean the
            // TextView's own property.
            this@ToastUtils.typeface?.let { setTypeface(it) }
        }
        // A toast with a custom view goes through the deprecated Toast.view property, hence the
        // suppression.
        @Suppress("DEPRECATION")
        return Toast(context).apply {
            this.duration = duration
            view = text
        }
    }

    @JvmStatic
    @JvmOverloads
    fun makeToast(context: Context, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = false): Toast =
        makeText(context, message, duration, withIcon)

    @JvmStatic
    @JvmOverloads
    fun createToast(context: Context, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = false): Toast =
        makeText(context, message, duration, withIcon)

    @JvmStatic
    fun makeCustomToast(context: Context, message: CharSequence?, duration: Int, withIcon: Boolean): Toast =
        makeText(context, message, duration, withIcon)

    @JvmStatic
    fun makeErrorToast(context: Context, message: CharSequence?): Toast = makeText(context, message)

    @JvmStatic
    fun success(context: Context, message: CharSequence?, duration: Int, withIcon: Boolean): Toast =
        makeText(context, message, duration, withIcon)

    @JvmStatic
    fun error(context: Context, message: CharSequence?, duration: Int, withIcon: Boolean): Toast =
        makeText(context, message, duration, withIcon)

    /** The toast look: `Settings.builder().textColor(..).backgroundColor(..).typeface(..).show()`. */
    class Settings private constructor() {
        private var textColor: Int? = null
        private var backgroundColor: Int? = null
        private var typeface: Typeface? = null

        fun textColor(color: Int) = apply { textColor = color }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun typeface(typeface: Typeface) = apply { this.typeface = typeface }

        /** Makes these settings the look of every toast from now on. */
        fun show() {
            // All three values are copied, and unset ones are copied as null, so a later show()
            // with only a text colour clears an earlier background and typeface.
            ToastUtils.textColor = textColor
            ToastUtils.backgroundColor = backgroundColor
            ToastUtils.typeface = typeface
        }

        companion object {
            @JvmStatic
            fun builder() = Settings()
        }
    }
}
