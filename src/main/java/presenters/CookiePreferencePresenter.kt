package presenters

import android.content.Context
import android.view.View
import androidx.core.content.edit
import app.config2.AppDataStore
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import interfaces.CookiePreferenceInterface
import prefs.AppPreferences
import java.util.concurrent.TimeUnit

/**
 * The cookie consent page: the strictly necessary category (always on) and up to four optional
 * categories, each shown when its title label (tx_merciapps_cookie_pref_title_N) is set, with the
 * stored choice (COOKIE_TWO_TOGGLE_STATE ... COOKIE_FIVE_TOGGLE_STATE, the states the web pages
 * get). The button accepts every category until one is switched, then saves the choice as set.
 * Either way the choice is stored with the time the page asks again (COOKIE_PREFERENCE_INTERVAL,
 * now plus the parameter cookiePreferenceInterval in days), and the page's callback runs.
 */
class CookiePreferencePresenter(private val context: Context, private val view: CookiePreferenceInterface) {

    private val optionalKeys = listOf("COOKIE_TWO_TOGGLE_STATE", "COOKIE_THREE_TOGGLE_STATE", "COOKIE_FOUR_TOGGLE_STATE", "COOKIE_FIVE_TOGGLE_STATE")
    private var changed = false

    private fun optionalRows(): List<ToggleInfoView> = listOf(view.cookieTwo, view.cookieThree, view.cookieFour, view.cookieFive)

    fun start() {
        view.cookieHeader.pageHeaderText.text = AppDataStore.getLabel("tx_merciapps_cookie_preferences")
        view.cookieTitle.text = AppDataStore.getLabel("tx_merciapps_cookie_title")
        view.cookieContent.text = AppDataStore.getLabel("tx_merciapps_cookie_content")
        view.pageFooter.text = AppDataStore.getLabel("tx_merciapps_cookie_footer")
        view.cookieOne.toggleText.text = AppDataStore.getLabel("tx_merciapps_cookie_pref_title_1")
        view.cookieOne.toggleSwitch.isChecked = true
        view.cookieOne.toggleSwitch.isEnabled = false

        val prefs = AppPreferences.getPreferences()
        // The third to fifth rows come with the divider above them.
        val dividers = listOf(null, view.dividerThree, view.dividerFour, view.dividerFive)
        optionalRows().forEachIndexed { index, row ->
            val title = AppDataStore.getLabel("tx_merciapps_cookie_pref_title_${index + 2}")
            val visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            row.visibility = visibility
            dividers[index]?.visibility = visibility
            row.toggleText.text = title
            row.toggleSwitch.isChecked = prefs.getBoolean(optionalKeys[index], false)
            row.toggleSwitch.setOnCheckedChangeListener { _, _ ->
                changed = true
                view.acceptCookies.text = AppDataStore.getLabel("tx_merciapps_save_cookies")
            }
        }
        view.acceptCookies.text = AppDataStore.getLabel("tx_merciapps_accept_cookies")
        view.acceptCookies.setOnClickListener { store() }
    }

    private fun store() {
        val days = AppDataStore.getParameter("cookiePreferenceInterval").toLongOrNull() ?: 0L
        AppPreferences.getPreferences().edit {
            optionalRows().forEachIndexed { index, row ->
                val shown = row.visibility == View.VISIBLE
                putBoolean(optionalKeys[index], shown && (!changed || row.toggleSwitch.isChecked))
            }
            putLong("COOKIE_PREFERENCE_INTERVAL", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days))
        }
        view.callback?.invoke()
    }
}
