package navigation

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.config2.AppDataStore
import app.model.CustomButton
import app.rewards.CustomButtonParser
import com.dalrotia.mdesmdp.activities.LaunchActivity
import org.json.JSONArray

/**
 * The app's launcher shortcuts. Each opens the app at one destination that MainActivity opens
 * from its intent ("intent_key_destination"), with "app shortcut" as the source.
 */
object ShortcutHelper {

    private const val SOURCE = "app shortcut"

    /** The destinations MainActivity opens from an intent, as the flow codes of their buttons. */
    private val destinations = listOf("HOME", "BOOKFLIGHT", "RETRIEVE", "MORE", "BOARDINGPASS")

    /** The label of a destination that no configured button names. */
    private val labelKeys = mapOf("BOARDINGPASS" to "tx_merciapps_label_boarding_passes")

    /** One shortcut for each configured button that opens one of the destinations. */
    fun initShortcuts(context: Context) {
        AppDataStore.subscribe("customButtons") { value ->
            if (value != null) {
                val buttons = CustomButtonParser.INSTANCE.parseCustomButtons(JSONArray(value.toString()))
                ShortcutManagerCompat.setDynamicShortcuts(context, buttonShortcuts(context, buttons))
            }
        }
    }

    /** Adds (or renews) the shortcut of the destination [code]. */
    fun addShortcut(code: String, context: Context) {
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut(context, code, label(code)))
    }

    /** The buttons' shortcuts, and the one of [code] whether a button names it or not. */
    fun updateShortcuts(code: String, context: Context, buttons: List<CustomButton>) {
        val shortcuts = buttonShortcuts(context, buttons).toMutableList()
        if (shortcuts.none { it.id == code }) {
            shortcuts.add(shortcut(context, code, label(code)))
        }
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }

    private fun buttonShortcuts(context: Context, buttons: List<CustomButton>): List<ShortcutInfoCompat> {
        return buttons.mapNotNull { button ->
            destinations.firstOrNull { button.code?.contains(it) == true }?.let { code ->
                shortcut(context, code, button.title.orEmpty().ifEmpty { label(code) })
            }
        }.distinctBy { it.id }
    }

    private fun label(code: String): String =
        labelKeys[code]?.let { AppDataStore.getLabel(it) }.orEmpty().ifEmpty { code }

    private fun shortcut(context: Context, code: String, label: String): ShortcutInfoCompat {
        val intent = Intent(context, LaunchActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .putExtra("intent_key_destination", code)
            .putExtra("intent_key_destination_source", SOURCE)
        return ShortcutInfoCompat.Builder(context, code)
            .setShortLabel(label)
            .setIntent(intent)
            .build()
    }
}
