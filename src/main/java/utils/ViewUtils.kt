package utils

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/** Draws the user to a view that just appeared: the button that ends or retries a bag-tag write. */
object ViewUtils {
    /** Moves the screen reader's focus to [view], so it is read out next. */
    @JvmStatic
    fun requestAccessibilityFocus(view: View) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /** Fades [view] in, then moves the screen reader's focus to it. */
    @JvmStatic
    fun animateIn(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).withEndAction { requestAccessibilityFocus(view) }.start()
    }
}
