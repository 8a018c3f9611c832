/*
 * Implements AccountRepository by forwarding each call to SettingsDataSource inside withContext.
 * The calls run on the injected dispatcher, which defaults to Dispatchers.Default and can be
 * swapped in tests.
 */
package repository

import datasource.SettingsDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultAccountRepository(
        private val settingsDataSource: SettingsDataSource,
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : AccountRepository {

    override suspend fun setEmailAddress(email: String) = withContext(defaultDispatcher) {
        settingsDataSource.setEmailAddress(email)
    }

    override suspend fun setFrameworkVersion(version: String) = withContext(defaultDispatcher) {
        settingsDataSource.setFrameworkVersion(version)
    }

    /**
     * withContext returns the data source's value, which may be null.
     */
    override suspend fun getEmailAddress(): String? = withContext(defaultDispatcher) {
        settingsDataSource.getEmailAddress()
    }

    override suspend fun setAppUuid(uuid: String) = withContext(defaultDispatcher) {
        settingsDataSource.setAppUuid(uuid)
    }

}
