/*
 * Suspending setters and getters over the library's persisted settings. The nullable getters let
 * callers treat a value as absent, while the environment uuid getter always yields a String.
 */
package datasource

import ebt.model.Protocol

/** Where the bag-tag library keeps its settings between runs. */
interface SettingsDataSource {
    suspend fun setFrameworkVersion(value: String)

    suspend fun setEmailAddress(value: String)

    suspend fun setAppUuid(value: String)

    suspend fun setProtocol(value: Protocol)

    suspend fun getOrCreateEnvironmentUuid(): String

    suspend fun getEmailAddress(): String?

    suspend fun getAppUuid(): String?

    suspend fun getFrameworkVersion(): String?

    suspend fun getSubUuid(): String?

    suspend fun getProtocol(): Protocol?
}
