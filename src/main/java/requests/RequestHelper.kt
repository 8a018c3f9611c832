package requests

import android.content.Context
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable

/**
 * Hands data to the companion watch app through the wearable data layer: the stored trip list
 * ("TYPE_TRIP", path /trips) and the app's language ("TYPE_LANGUAGE", path /language), each as
 * its JSON text. Another type is not sent.
 */
object RequestHelper {

    private val paths = mapOf("TYPE_TRIP" to "/trips", "TYPE_LANGUAGE" to "/language")

    fun sendRequest(context: Context, content: String, type: String) {
        val path = paths[type] ?: return
        Wearable.getDataClient(context).putDataItem(PutDataRequest.create(path).setData(content.toByteArray(Charsets.UTF_8)))
    }
}
