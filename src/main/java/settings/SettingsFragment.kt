/*
 * Shows a language picker. The title comes from a label, the list is filled later from the stored
 * language list, and a tap passes the chosen entry's code to the language switcher along with the
 * host activity.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.R
import app.callbacks.DialogCallbacks
import app.config2.AppDataStore
import app.language.LanguageSwitcher
import logging.Logger
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The settings page: the languages of the app data (global list langNameList); picking one
 * switches the app to it (LanguageSwitcher.changeLanguage), which reloads its app data and
 * restarts the screen.
 */
class SettingsFragment : Fragment() {

    companion object {
        /**
         * The callbacks live in a field rather than in arguments, so a fragment the system
         * recreates has none and reports no readiness.
         */
        fun newInstance(callbacks: DialogCallbacks): SettingsFragment =
            SettingsFragment().apply { this.callbacks = callbacks }
    }

    private var callbacks: DialogCallbacks? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.settings_title).text = AppDataStore.getLabel("tx_merciapps_lbl_select_language")
        val list = view.findViewById<ListView>(R.id.settings_languages)
        // Entries look like {"array": [{"name": "English", "code": "en"}]}: the list shows
        // English, and a tap switches to en. A null value leaves the list empty.
        AppDataStore.fetchGlobalList("langNameList") { value ->
            val languages = value?.let { JSONObject(it.toString()).getJSONArray("array") } ?: return@fetchGlobalList
            val items = (0 until languages.length()).map { languages.getJSONObject(it) }
            // The adapter and the click listener are set inside post, so they run on the list's UI
            // thread.
            list.post {
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, items.map { it.optString("name") })
                list.setOnItemClickListener { _, _, position, _ ->
                    val activity = activity as? AppCompatActivity ?: return@setOnItemClickListener
                    LanguageSwitcher.instance.changeLanguage(items[position].getString("code"), WeakReference(activity)) {
                        Logger.warn("Language change failed")
                    }
                }
            }
        }
        // Readiness is reported right away, before the language list has arrived.
        callbacks?.onDialogReady("SETTINGS")
    }
}
