/*
 * Shows a vertical timeline of miles activities grouped by date. Each row displays one date's day,
 * month and year, and hosts a nested list that MilesActivityAdapter2 fills with that date's
 * activities. Rows follow the map's insertion order, because the dates list is copied from the
 * LinkedHashMap's keys once, at construction. The view holder tints its bullet and dotted-line
 * drawables once, when it is created, while text and the bottom bullet's visibility are set on
 * every bind so that recycled rows are updated.
 */
package app.loyalty2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailListBinding
import app.ids.ViewIds
import app.model2.DateObject
import app.model2.MilesActivityObject
import app.style.TextStyler
import app.text.TextStyles

class MilesActivityAdapter(private val activities: LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>?,
                           private val context: Context) :
        RecyclerView.Adapter<MilesActivityAdapter.MilesViewHolder>() {
    /**
     * Snapshot of the keys taken at construction, while getItemCount reads the live map size, so
     * the map is expected to stay unchanged after the adapter is built.
     */
    private val dates: List<DateObject>? = activities?.keys?.toList()
    /**
     * Overwritten by each onCreateViewHolder call, so it only refers to the most recently inflated
     * row; each holder keeps its own view references.
     */
    private var binding: DetailListBinding? = null
    private fun getBinding() = binding!!

    class MilesViewHolder(binding: DetailListBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val dayText: TextView = binding.title
        val monthText: TextView = binding.subtitle
        val yearText: TextView = binding.footer
        val activityList: RecyclerView = binding.list
        val bulletBottom: ImageView = binding.arrow
        private val bullet: ImageView = binding.icon
        private val dottedLine: ImageView = binding.badge

        init {
            // Each of these drawables must be a LayerDrawable that has the layer ids used below,
            // or the casts throw ClassCastException.
            applyLayerStyle(bulletBottom.drawable as LayerDrawable)
            applyLayerStyle(bullet.drawable as LayerDrawable)
            (dottedLine.drawable as LayerDrawable).findDrawableByLayerId(ViewIds.dottedLineLayer).setTint(
                TextStyles.colorFromName("milesConnectedLine"))


        }
        fun applyLayerStyle(layerDrawable: LayerDrawable){
            val outerCircleDrawable =
                (layerDrawable.findDrawableByLayerId(ViewIds.outerCircle) as GradientDrawable)
            val innerCircleDrawable =
                (layerDrawable.findDrawableByLayerId(ViewIds.innerCircle) as GradientDrawable)
            // GradientDrawable stroke widths are in pixels, so the ring is 3 px at every screen
            // density.
            outerCircleDrawable.setStroke(3,
                TextStyles.colorFromName("milesConnectedLine"))
            innerCircleDrawable.setColor(TextStyles.colorFromName("milesConnectedLine"))
        }
    }
    private fun applyTextStyles(holder: MilesViewHolder){
        TextStyler.applyStyle(holder.dayText,"milesDate",context)
        TextStyler.applyStyle(holder.monthText,"milesMonth",context)
        TextStyler.applyStyle(holder.yearText,"milesYear",context)
    }
    override fun onBindViewHolder(holder: MilesViewHolder, position: Int) {
        holder.dayText.text = dates?.get(holder.adapterPosition)?.day
        holder.monthText.text = dates?.get(holder.adapterPosition)?.month
        holder.yearText.text = dates?.get(holder.adapterPosition)?.year

        holder.activityList.layoutManager = LinearLayoutManager(holder.activityList.context)
        // Each bind creates a fresh MilesActivityAdapter2 for the date's list; when the map holds
        // no list for the date, no adapter is assigned here.
        val activitiesForDate = dates?.get(holder.adapterPosition)?.let { activities?.get(it) }
        if(activitiesForDate != null) {
            val activityAdapter = MilesActivityAdapter2(activitiesForDate, context)
            holder.activityList.adapter = activityAdapter
        }
        // Only the last row shows the bottom bullet that closes the timeline: with 3 dates,
        // positions 0 and 1 hide it and position 2 shows it. The else branch resets rows recycled
        // from the last position.
        if (holder.adapterPosition==itemCount-1){
            holder.bulletBottom.visibility =  View.VISIBLE
        } else {
            holder.bulletBottom.visibility =  View.GONE
        }
        applyTextStyles(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MilesViewHolder {
        binding = DetailListBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return MilesViewHolder(getBinding())
    }

    override fun getItemCount(): Int {
        // A null map yields zero rows.
        return activities?.size ?: 0
    }
}
