package util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView

/** Shows a sentence with one part of it marked as a link (underlined); the view's click opens it. */
object TextLinkHelper {
    @JvmStatic
    fun setClickableText(view: TextView, fullText: String, linkText: String) {
        val text = SpannableString(fullText)
        val start = fullText.indexOf(linkText)
        if (start >= 0) {
            text.setSpan(UnderlineSpan(), start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
    }
}
