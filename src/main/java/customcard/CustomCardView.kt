package customcard

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso

/** A deal card of the dynamic home: its picture (from an address) above two lines of text. */
class CustomCardView(context: Context) : LinearLayout(context) {

    val topImage = ImageView(context)
    val customCardTextContent1 = TextView(context)
    val customCardTextContent2 = TextView(context)

    init {
        orientation = VERTICAL
        addView(topImage)
        addView(customCardTextContent1)
        addView(customCardTextContent2)
    }

    fun setTopImage(url: String) {
        Picasso.get().load(url).into(topImage)
    }
}
