package app.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Host activity of a bag-tag flow. The toolbar's up arrow goes back one screen of the flow's
 * navigation graph: a host says how in [navigateUp].
 */
abstract class BridaviaBaseActivity : AppCompatActivity() {
    open fun navigateUp(): Boolean = super.onSupportNavigateUp()

    override fun onSupportNavigateUp(): Boolean = navigateUp()
}
