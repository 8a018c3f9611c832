/*
 * Keeps app configuration in process-wide maps on the companion: labels, parameters, error
 * messages and base params. loadAppData fills them from a single app-data JSON string and also
 * hands global lists to JsonParser, all under the companion's monitor. Getters read the maps by
 * key and fall back to an empty string or null. Global lists are read asynchronously through
 * fetchGlobalList, which tries the in-memory cache, then a file for keys in globalListKeys, then
 * the record store. isCacheEmpty reports whether any of the four maps has not been filled yet.
 */
package app.config2

import org.json.JSONException
import org.json.JSONObject

import app.cache.CacheHolder
import app.store.FileCache
import app.store.RecordStore

import exception.InvalidJsonException
import model.ErrorMessage
import parser.JsonParser

open class AppDataStore {
	companion object {
		// Java reads the companion as AppDataStore.shared and AppDataStore.INSTANCE as well as AppDataStore.Companion.
		@JvmField val shared: Companion = this
		@JvmField val INSTANCE: Companion = this
		
		/**
		 * loadBaseParams replaces this map, while fillBaseParams adds entries to whichever map is
		 * current.
		 */
		private var baseParams: MutableMap<String, String> = mutableMapOf()
		// ArrayList containing keys for fetching global lists from file
		private val globalListKeys: ArrayList<String> = arrayListOf("airportRoutesMap")
		private var labels: MutableMap<String, String> = mutableMapOf()
		private var parameters: MutableMap<String, String> = mutableMapOf()
		private var errorObjects: MutableMap<String, ErrorMessage> = mutableMapOf()
		
		fun loadBaseParams(baseParamJSON: String){
			synchronized(this){
				// The whole map is swapped, so a key missing from the new JSON no longer resolves
				// after this call.
				baseParams = JsonParser.loadSection(baseParamJSON, "BASE_PARAM") as MutableMap<String, String>
			}
		}
		
		fun loadErrors(errorJSON: String){
			synchronized(this){
				errorObjects = JsonParser.loadSection(errorJSON, "ERROR") as MutableMap<String, ErrorMessage>
			}
		}
		
		fun loadLabels(languageJSON: String){
			synchronized(this){
				labels = JsonParser.loadSection(languageJSON, "LABEL") as MutableMap<String, String>
			}
		}
		
		fun loadParameters(parameterJSON: String){
			synchronized(this){
				parameters = JsonParser.loadSection(parameterJSON, "PARAMETER") as MutableMap<String, String>
			}
		}
		
		fun getBaseParam(baseParamKey: String): String {
			// A missing key and a key mapped to "" both give "", so callers cannot tell the two
			// apart.
			return if(!baseParams.isEmpty() && !baseParams[baseParamKey].isNullOrEmpty()){
				baseParams[baseParamKey]!!
			} else {
				""
			}
		}
		
		fun getErrorObject(errorObjectKey: String): ErrorMessage? {
			// A key with no entry gives null rather than a default ErrorMessage.
			return if(!errorObjects.isEmpty() && errorObjects[errorObjectKey] != null){
				errorObjects[errorObjectKey]!!
			} else {
				null
			}
		}
		
		fun getGlobalListKeys(): ArrayList<String> {
			return globalListKeys
		}
		
		/**
		 * The callback runs immediately on a cache hit, or later from the file or record-store
		 * read.
		 */
		fun fetchGlobalList(globalListKey: String, callback: (value: Any?) -> Unit) {
		// Check in cache
			val cachedValue = CacheHolder.instance.cache.get(globalListKey)
			if (cachedValue != null) {
				callback(cachedValue)
			} else {
				if (getGlobalListKeys().contains(globalListKey)) {
					// A file result is passed on but not cached, so every call for these keys
					// reads the file again.
					FileCache.store.readFile(globalListKey) { callback(it) }
				} else {
					RecordStore.ops.loadValue(globalListKey){
						if(it != null){
							// Only non-null record-store values are cached, so a missing value is
							// looked up again on each call.
							CacheHolder.instance.cache.put(globalListKey, it)
							callback(it)
						} else {
							callback(null)
						}
					}
				}
			}
		}
		
		fun getLabel(localizationStringKey: String): String {
			return if(!labels.isEmpty() && !labels[localizationStringKey].isNullOrEmpty()){
				labels[localizationStringKey]!!
			} else {
				""
			}
		}
		
		fun getParameter(parameterKey: String): String {
			return if(!parameters.isEmpty() && !parameters[parameterKey].isNullOrEmpty()){
				parameters[parameterKey]!!
			} else {
				""
			}
		}
		
		fun fillBaseParams(baseParamJSON: String){
			// Invalid JSON throws JSONException here, and this method takes no lock, unlike the
			// loaders.
			val jsonParamsObject = JSONObject(baseParamJSON)
			val baseParamKeys = jsonParamsObject.keys()
			while(baseParamKeys.hasNext()){
				val key = baseParamKeys.next() as String
				// Each value must be a JSON string, otherwise the cast throws ClassCastException,
				// for example on a number such as 5.
				val value = jsonParamsObject[key] as String
				baseParams[key] = value
			}
		}
		
		fun parseErrors(errorJSON: String){
			synchronized(this){
				errorObjects = JsonParser.parseSection(errorJSON, "ERROR", false) as MutableMap<String, ErrorMessage>
			}
		}
		
		@Throws(InvalidJsonException::class)
		fun loadGlobalList(globalListJSON: String, isMigration:Boolean,loadAirportRoutes: (Map<String, String>, Map<String, String>) -> Unit, callback: () -> Unit){
			synchronized(this){
				// Whether and when the callback runs is left to JsonParser.loadGlobalLists.
				JsonParser.loadGlobalLists(globalListJSON, callback, false, isMigration = isMigration,storeAirportRoutes = loadAirportRoutes)
			}
		}
		
		fun parseLabels(languageJSON: String){
			synchronized(this){
				labels = JsonParser.parseSection(languageJSON, "LABEL", false) as MutableMap<String, String>
			}
		}
		
		fun parseParameters(parameterJSON: String){
			synchronized(this){
				parameters = JsonParser.parseSection(parameterJSON, "PARAMETER", false) as MutableMap<String, String>
			}
		}
		
		/**
		 * Load all data from AppData JSON into Memory and/or Cache/Storage
		 * @param loadAirportRoutesData function receiving the airport routes data
		 * @param appDataJSON: app data in JSON string format
		 * @throws InvalidJsonException() if invalid JSON is passed
		 */
		@JvmOverloads
		fun loadAppData(
			appDataJSON: String,
			isMigration: Boolean = false,
			loadAirportRoutesData: (Map<String, String>, Map<String, String>) -> Unit = { _, _ -> },
			callback: (() -> Unit)? = null
		) {
			// The nested calls below lock the same companion monitor again, which works because
			// JVM monitors are reentrant.
			synchronized(this) {
				// If an earlier section fails, the sections after it keep their previous contents.
				try {
					// Load label/param/error to memory
					AppDataStore.parseLabels(appDataJSON)
					AppDataStore.parseParameters(appDataJSON)
					AppDataStore.parseErrors(appDataJSON)
					// Load base param to memory
					AppDataStore.loadBaseParams(appDataJSON)
					// Load global lists
					AppDataStore.loadGlobalList(appDataJSON, isMigration,loadAirportRoutesData, callback = { callback?.invoke() })
				} catch (e: JSONException) {
					// Only JSONException is translated, and any other exception from the parser
					// propagates unchanged.
					throw InvalidJsonException("Invalid JSON passed and/or JSON passed " +
					"does not match required format")
				}
			}
		}
		
		// The same reads under the names their callers use: labels, parameters, global lists.
		fun getText(key: String): String = getLabel(key)
		fun getString(key: String): String = getLabel(key)
		fun label(key: String): String = getLabel(key)
		fun getLocalizedString(key: String): String = getLabel(key)
		fun getValue(key: String): String = getParameter(key)
		fun getFlag(key: String): String = getParameter(key)
		fun getConfig(key: String): String = getParameter(key)
		fun getConfigValue(key: String): String = getParameter(key)
		fun getConfigString(key: String): String = getParameter(key)
		fun getPreference(key: String): String = getParameter(key)
		/**
		 * Delivers a single result, exactly like fetchGlobalList, with no later updates.
		 */
		fun subscribe(key: String, callback: (value: Any?) -> Unit) = fetchGlobalList(key, callback)
		fun fetchValue(key: String, callback: (value: Any?) -> Unit) = fetchGlobalList(key, callback)

		/** True when the app data is not (fully) in memory, so the screen must restart to reload it. */
		fun needsRestart(): Boolean = isCacheEmpty()

		// Check if any of the 4 in-memory maps is empty
		fun isCacheEmpty(): Boolean {
			// For example, with labels loaded but no errors loaded this returns true, and so does
			// needsRestart.
			return (parameters.isEmpty() ||
			labels.isEmpty() ||
			baseParams.isEmpty() ||
			errorObjects.isEmpty())
		}
		
	}
}
