package helpers

import java.util.regex.PatternSyntaxException

/** Whether a whole text matches a pattern of the app data (a login id rule, a password rule). */
class RegexValidator {

    /** False as well when the pattern is not a valid regular expression. */
    fun matchesRegex(text: String, regex: String): Boolean = try {
        Regex(regex).matches(text)
    } catch (e: PatternSyntaxException) {
        false
    }
}
