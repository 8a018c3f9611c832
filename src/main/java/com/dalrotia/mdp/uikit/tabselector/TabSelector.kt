/*
 * Shows a horizontal row of tabs in a RecyclerView, driven either by DateOption values or by plain
 * labels. Each setter installs a horizontal layout manager and reports the start tab to the
 * callback at once. It then hands a copy of the data to a TabListAdapter, which reports later
 * taps.
 */
package com.dalrotia.mdp.uikit.tabselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding
import app.model.DateOption
import tablist.TabListAdapter

class TabSelector(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    var binding: RecyclerBinding =
        RecyclerBinding.inflate(LayoutInflater.from(context), this, true)
    var tabListView: RecyclerView = binding.list

    fun setOptions(
        options: ArrayList<DateOption>,
        startIndex: Int,
        onItemSelect: ((dateOption: DateOption, index: Int) -> Unit)?
    ) {
        tabListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The start tab is reported before the adapter exists, and only when startIndex is below
        // the list size. For example, three options with startIndex 3 report nothing.
        if (options.isNotEmpty() && options.size > startIndex && onItemSelect != null) {
            val dateOption = options[startIndex]
            onItemSelect(dateOption, startIndex)
        }
        tabListView.adapter = TabListAdapter(context, ArrayList(options), startIndex) { value, index ->
            onItemSelect?.invoke(value, index)
        }
    }

    fun setLabels(
        labels: ArrayList<String>,
        startIndex: Int,
        onItemSelect: ((label: String, index: Int) -> Unit)?
    ) {
        tabListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        if (labels.isNotEmpty() && labels.size > startIndex) {
            if (onItemSelect != null) {
                onItemSelect(labels[startIndex], startIndex)
            }
        }
        // Labels are wrapped as DateOption values so the same adapter can be reused, and the
        // callback unwraps them back to the label text.
        tabListView.adapter = TabListAdapter(
            context!!,
            ArrayList(labels.map { label -> DateOption(label = label) }),
            startIndex
        ) { value, index ->
            onItemSelect?.invoke(value.label, index)
        }
    }

    /**
     * Only valid after setOptions or setLabels, because the cast requires a TabListAdapter to be
     * set.
     */
    fun refreshTabs() {
        (tabListView.adapter as TabListAdapter).refresh()
    }

    /** No tab looks selected any more (a day picked elsewhere); nothing before the tabs are set. */
    fun clearSelection() {
        (tabListView.adapter as? TabListAdapter)?.clearSelection()
    }
}
