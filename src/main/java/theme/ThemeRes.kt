package theme

import app.R

/** The themes the activities set before they inflate their views. */
object ThemeRes {
    @JvmField val MAIN: Int = R.style.AppTheme
}
