/*
 * Persists app settings as string entries in SharedPreferences, with every read and write run
 * inside withContext on the injected dispatcher so any coroutine can call them. Plain values are
 * stored unchanged, while Protocol is turned into JSON by Gson on write and parsed back on read.
 * The environment UUID is created lazily: the first read that finds none generates and saves one,
 * and later reads return it. Each matching getter and setter share a key from the companion
 * object.
 */
package app.settings

import android.content.SharedPreferences
import datasource.SettingsDataSource
import ebt.model.Protocol
import com.google.gson.JsonSyntaxException
import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * This is the Settings repository that uses shared preferences to fetch uuids.
 * This ensures threads run on the provided Dispatcher.
 */
class LocalSettingsDataSource (
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val defaultDispatcher: CoroutineDispatcher
): SettingsDataSource {

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * later getter sees the new value without waiting for the disk write.
     */
    override suspend fun setFrameworkVersion (value: String) {
        withContext(defaultDispatcher) {
            with(sharedPreferences.edit()) {
                putString(KEY_PREFERENCE_FRAMEWORK_VERSION, value)
                apply()
            }
        }
    }

    override suspend fun setEmailAddress (value: String) {
        withContext(defaultDispatcher) {
            with(sharedPreferences.edit()) {
                putString(KEY_PREFERENCE_EMAIL, value)
                apply()
            }
        }
    }

    override suspend fun setAppUuid (value: String) {
        withContext(defaultDispatcher) {
            with(sharedPreferences.edit()) {
                putString(KEY_PREFERENCE_APP_UUID, value)
                apply()
            }
        }
    }

    override suspend fun setProtocol (value: Protocol) {
        withContext(defaultDispatcher) {
            with(sharedPreferences.edit()) {
                // Stored as Gson JSON, so getProtocol must parse it with the same Gson setup to
                // read it back.
                putString(KEY_PREFERENCE_PROTOCOL, gson.toJson(value))
                apply()
            }
        }
    }

    override suspend fun getOrCreateEnvironmentUuid(): String {
        return withContext(defaultDispatcher) {
            val uuid = sharedPreferences.getString(KEY_PREFERENCE_ENVIRONMENT_UUID, null)

            // Null means the key is absent, so a new UUID is made and saved; otherwise the stored
            // one is reused, keeping the value stable across launches.
            if (uuid == null) {
                createAndSaveEnvironmentUuid()
            } else {
                uuid
            }
        }
    }

    override suspend fun getEmailAddress(): String? {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString(KEY_PREFERENCE_EMAIL, null)
        }
    }

    override suspend fun getAppUuid(): String? {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString(KEY_PREFERENCE_APP_UUID, null)
        }
    }

    override suspend fun getFrameworkVersion (): String? {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString(KEY_PREFERENCE_FRAMEWORK_VERSION, null)
        }
    }

    override suspend fun getSubUuid (): String? {
        return withContext(defaultDispatcher) {
            sharedPreferences.getString(KEY_PREFERENCE_SUB_UUID, null)
        }
    }

    override suspend fun getProtocol (): Protocol? {
        return withContext(defaultDispatcher) {
            try {
                val protocolString = sharedPreferences.getString(KEY_PREFERENCE_PROTOCOL, null)

                // A missing key yields null without calling Gson; only a stored but malformed
                // string reaches the catch below.
                protocolString?.let { gson.fromJson(protocolString, Protocol::class.java) }
            } catch (e: JsonSyntaxException) {
                // The parse error is rethrown as a new JsonSyntaxException with a fixed message,
                // so callers catch the same exception type.
                throw JsonSyntaxException(Exception("Something went wrong with parsing json string from local storage"))
            }

        }
    }

    /**
     * Called from inside getOrCreateEnvironmentUuid on the same dispatcher; the new UUID is
     * returned at once, before apply() has reached disk.
     */
    private suspend fun createAndSaveEnvironmentUuid(): String {
        return withContext(defaultDispatcher) {
            val uuid = UUID.randomUUID().toString()

            with(sharedPreferences.edit()) {
                putString(KEY_PREFERENCE_ENVIRONMENT_UUID, uuid)
                apply()
            }

            uuid
        }
    }

    companion object {
        private const val KEY_PREFERENCE_FRAMEWORK_VERSION = "key_preference_framework_version"
        private const val KEY_PREFERENCE_EMAIL = "key_preference_email"
        private const val KEY_PREFERENCE_APP_UUID = "key_preference_app_uuid"
        private const val KEY_PREFERENCE_PROTOCOL = "key_preference_protocol"
        private const val KEY_PREFERENCE_ENVIRONMENT_UUID = "key_preference_environment_uuid"
        private const val KEY_PREFERENCE_SUB_UUID = "key_preference_sub_uuid"
    }
}
