package com.dalrotia.mdp.uikit.autocomplete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dalrotia.mdesmdp.R
import org.json.JSONObject
import java.util.Locale

/**
 * Searchable pick list (countries, languages, airports). The data is a global list
 * `{"array":[{"code":…,"name":…}, …]}`; the secondary data, when given, adds the entries of a second
 * list of the same form. Typing keeps the entries whose name or code contains the text (any case);
 * with none left the empty title and description show. A tap sends the target fragment
 * `onActivityResult(targetRequestCode, RESULT_OK, extra "airport" = "code#name")` and closes.
 */
class AutoCompleteDialog : DialogFragment() {

    /** One entry of the list: code and display name. */
    private class Entry(val code: String, val name: String) {
        override fun toString(): String = name
    }

    private val entries = ArrayList<Entry>()
    private val shown = ArrayList<Entry>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        entries.clear()
        entries.addAll(parse(args.getString(ARG_DATA)))
        entries.addAll(parse(args.getString(ARG_SECONDARY_DATA)))

        val view = inflater.inflate(R.layout.auto_complete_dialog, container, false)
        view.findViewById<TextView>(R.id.autoCompleteTitle).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.autoCompleteEmptyTitle).text = args.getString(ARG_EMPTY_TITLE)
        view.findViewById<TextView>(R.id.autoCompleteEmptyDescription).text = args.getString(ARG_EMPTY_DESCRIPTION)
        val emptyView = view.findViewById<View>(R.id.autoCompleteEmpty)
        val input = view.findViewById<EditText>(R.id.autoCompleteInput)
        input.hint = args.getString(ARG_HINT)

        val list = view.findViewById<ListView>(R.id.autoCompleteList)
        val adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, shown)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ -> select(shown[position]) }

        fun filter(text: String) {
            val query = text.trim().lowercase(Locale.getDefault())
            shown.clear()
            entries.filterTo(shown) {
                query.isEmpty() || it.name.lowercase(Locale.getDefault()).contains(query) ||
                    it.code.lowercase(Locale.getDefault()).contains(query)
            }
            adapter.notifyDataSetChanged()
            emptyView.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = filter(s?.toString() ?: "")
        })
        filter("")
        return view
    }

    @Suppress("DEPRECATION")
    private fun select(entry: Entry) {
        val result = Intent().putExtra(RESULT_EXTRA, entry.code + "#" + entry.name)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, result)
        dismiss()
    }

    private fun parse(data: String?): List<Entry> {
        if (data.isNullOrBlank()) return emptyList()
        val array = JSONObject(data).getJSONArray("array")
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            Entry(item.getString("code"), item.getString("name"))
        }
    }

    companion object {
        /** Extra of the result intent holding "code#name". */
        const val RESULT_EXTRA = "airport"
        private const val ARG_DATA = "data"
        private const val ARG_SECONDARY_DATA = "secondaryData"
        private const val ARG_TYPE = "type"
        private const val ARG_TITLE = "title"
        private const val ARG_HINT = "hint"
        private const val ARG_EMPTY_TITLE = "emptyTitle"
        private const val ARG_EMPTY_DESCRIPTION = "emptyDescription"
        private const val ARG_FLAGS = "flags"

        /**
         * [type] names the list ("airport_codes", "CountryAutoComplete", …). The four flags are kept
         * in the arguments; every caller passes false and the dialog does not change for them.
         */
        @JvmStatic
        fun create(
            data: String,
            secondaryData: String?,
            type: String,
            title: String,
            hint: String,
            emptyTitle: String,
            emptyDescription: String,
            flag1: Boolean,
            flag2: Boolean,
            flag3: Boolean,
            flag4: Boolean
        ): AutoCompleteDialog = AutoCompleteDialog().apply {
            arguments = bundleOf(
                ARG_DATA to data,
                ARG_SECONDARY_DATA to secondaryData,
                ARG_TYPE to type,
                ARG_TITLE to title,
                ARG_HINT to hint,
                ARG_EMPTY_TITLE to emptyTitle,
                ARG_EMPTY_DESCRIPTION to emptyDescription,
                ARG_FLAGS to booleanArrayOf(flag1, flag2, flag3, flag4)
            )
        }
    }
}
