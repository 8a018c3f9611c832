package app.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A home page card of the app data: picture, title, description and an action button. */
class StaticCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val image = ImageView(context)
    val title = TextView(context)
    val description = TextView(context)
    val actionButton = Button(context)

    init {
        orientation = VERTICAL
        addView(image)
        addView(title)
        addView(description)
        addView(actionButton)
    }
}
