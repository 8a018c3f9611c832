package parser

import app.cache.CacheHolder
import app.config2.AppDataStore
import app.store.FileCache
import app.store.RecordStore
import model.ErrorMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the sections of the app data JSON (the document bundled as
 * www/custom/json/<lang>_appdata.json) into maps for AppDataStore.
 *
 * A section is found in the whole document by its path below; the same section can also be
 * passed on its own (as stored in the database by AppDataLoader under siteParams, labels,
 * errorList and baseParams). Malformed JSON or a missing path throws JSONException.
 */
object JsonParser {

    private const val GLOBAL_LIST = "GLOBAL_LIST"

    // Same paths as AppDataLoader.saveAppData. The global lists are taken to be the entries of
    // data.globalData.global other than requestParam (which holds the base params).
    private val sectionPaths: Map<String, List<String>> = mapOf(
        "PARAMETER" to listOf("data", "booking", "mindexa", "siteParam"),
        "LABEL" to listOf("data", "booking", "mindexa", "labels"),
        "ERROR" to listOf("data", "booking", "mindexa", "errors"),
        "BASE_PARAM" to listOf("data", "globalData", "global", "requestParam", "baseParams"),
        GLOBAL_LIST to listOf("data", "globalData", "global")
    )

    /**
     * Reads one section from [json], which may be the whole app data document or the section's
     * own object. ERROR gives ErrorMessage values, the other sections String values.
     */
    @Throws(JSONException::class)
    fun loadSection(json: String, section: String): MutableMap<String, Any> {
        val root = JSONObject(json)
        return readSection(section, if (root.has("data")) find(root, section) else root)
    }

    /**
     * Reads one section, as loadSection. [isSection] tells whether [json] is the section's own
     * object (true) or the whole app data document (false).
     */
    @Throws(JSONException::class)
    fun parseSection(json: String, section: String, isSection: Boolean): MutableMap<String, Any> {
        val root = JSONObject(json)
        return readSection(section, if (isSection) root else find(root, section))
    }

    /**
     * Stores every global list as JSON text: the lists named in AppDataStore.getGlobalListKeys()
     * go to FileCache (written at once), the others to RecordStore. [storeAirportRoutes] then gets
     * both maps (file lists, database lists); [callback] runs on the main thread once RecordStore
     * has saved, and the saved keys are dropped from CacheHolder so the next fetch reads them anew.
     * [isMigration] does not change what is stored.
     */
    @Throws(JSONException::class)
    fun loadGlobalLists(
        json: String,
        callback: () -> Unit,
        isSection: Boolean,
        isMigration: Boolean,
        storeAirportRoutes: (Map<String, String>, Map<String, String>) -> Unit
    ) {
        val root = JSONObject(json)
        val lists = if (isSection) root else find(root, GLOBAL_LIST)
        val fileLists = LinkedHashMap<String, String>()
        val recordLists = LinkedHashMap<String, String>()
        for (key in lists.keys()) {
            if (key == "requestParam") {
                continue
            }
            val value = lists.get(key).toString()
            if (AppDataStore.getGlobalListKeys().contains(key)) {
                fileLists[key] = value
            } else {
                recordLists[key] = value
            }
        }
        for ((key, value) in fileLists) {
            FileCache.store.writeFile(key, value)
        }
        storeAirportRoutes(fileLists, recordLists)
        RecordStore.ops.saveAll(recordLists) {
            for (key in recordLists.keys) {
                CacheHolder.instance.cache.remove(key)
            }
            callback()
        }
    }

    private fun find(root: JSONObject, section: String): JSONObject {
        val path = sectionPaths[section] ?: throw JSONException("Unknown section $section")
        var node = root
        for (name in path) {
            node = node.getJSONObject(name)
        }
        return node
    }

    // An ERROR entry may be an object with a "message" or the message text itself.
    private fun readSection(section: String, node: JSONObject): MutableMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for (key in node.keys()) {
            if (section == "ERROR") {
                val entry = node.get(key)
                map[key] = ErrorMessage(if (entry is JSONObject) entry.optString("message") else entry.toString())
            } else {
                map[key] = node.optString(key)
            }
        }
        return map
    }
}
