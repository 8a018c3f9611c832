package tablist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorIds
import app.ids.ViewIds
import app.model.DateOption
import app.style.TextStyler

/**
 * Horizontal tab list of a TabSelector: one tab per option, the one at selectedIndex marked as
 * selected (full opacity, the others dimmed). A tap selects that tab and reports its option and
 * position.
 */
class TabListAdapter(
    private val context: Context,
    private val options: ArrayList<DateOption>,
    private var selectedIndex: Int,
    private val onItemSelect: (DateOption, Int) -> Unit
) : RecyclerView.Adapter<TabListAdapter.TabHolder>() {

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tabTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder =
        TabHolder(LayoutInflater.from(context).inflate(ColorIds.tabItem, parent, false))

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val option = options[position]
        holder.title.text = option.label
        holder.title.contentDescription = option.label
        TextStyler.applyTextStyle(holder.title, "tabNormalText", context)
        val selected = position == selectedIndex
        holder.itemView.isSelected = selected
        holder.itemView.alpha = if (selected) 1f else 0.6f
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedIndex = index
            notifyDataSetChanged()
            onItemSelect(options[index], index)
        }
    }

    /** Binds every tab again, for instance after the theme changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** Marks no tab as selected, until the next tap. */
    fun clearSelection() {
        selectedIndex = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }
}
