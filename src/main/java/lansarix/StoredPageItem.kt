package lansarix

import app.booking.PriceModel
import app.store.DatabaseAccess
import com.google.gson.reflect.TypeToken
import serialization.GSON

/** Stored fares of the dynamic home page: a database value holding a JSON map of PriceModels. */
object StoredPageItem {

    private class FareMapType : TypeToken<LinkedHashMap<String, PriceModel>>()

    /** Reads key and hands its fares to callback, null when nothing (or nothing readable) is stored. */
    @JvmStatic
    fun runStored(key: String, callback: (LinkedHashMap<String, PriceModel>?) -> Unit) {
        DatabaseAccess.getValue(key) { json ->
            val fares: LinkedHashMap<String, PriceModel>? =
                if (json.isNullOrEmpty()) null
                else try {
                    GSON.fromJson<LinkedHashMap<String, PriceModel>>(json, FareMapType().type)
                } catch (e: RuntimeException) {
                    null
                }
            callback(fares)
        }
    }
}
