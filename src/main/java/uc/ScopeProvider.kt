/*
 * getKoin builds the container on its first call and keeps it in a companion field, so every
 * ScopeProvider instance gets the same one, built with the application context of whichever
 * instance asked first. Each single is created on its first lookup; the Gson from JsonProvider
 * feeds both the settings store and the Retrofit converter.
 */
package uc

import android.content.Context
import api.EbtApiService
import app.analytics5.EbtFramework
import app.settings.LocalSettingsDataSource
import com.dalrotia.mdesmdp.R
import datasource.EbtDataSource
import datasource.SettingsDataSource
import ebt.RestEbtDataSource
import ebt.nfc.EbtBluetoothScanner
import ebt.nfc.EbtNfcReader
import ebt.nfc.NfcEbtScanner
import ebt.nfc.NoTagBluetoothScanner
import kotlinx.coroutines.Dispatchers
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import permission.PermissionHelper
import repository.AccountRepository
import repository.DefaultAccountRepository
import repository.DefaultEbtRepository
import repository.EbtRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import yc.JsonProvider

/**
 * Gives the bag-tag library its own Koin container, apart from any the host app starts, so that
 * the library's repositories, NFC reader and JSON parser are one per process. The bag-tag backend
 * is reached at the framework's host (EbtFramework.dcsHost), under ebt/.
 */
class ScopeProvider(context: Context) : KoinComponent {
    /**
     * The application context is kept because the shared container outlives this instance and
     * holds on to it.
     */
    private val appContext = context.applicationContext

    /**
     * Double-checked locking: the second null check under the lock keeps two threads that both saw
     * null from building two containers.
     */
    override fun getKoin(): Koin = koin ?: synchronized(ScopeProvider::class.java) {
        koin ?: koinApplication { modules(libraryModule(appContext)) }.koin.also { koin = it }
    }

    private companion object {
        const val PREFERENCES = "bridavia_ebt_library"

        /**
         * Volatile, so a thread that reads a non-null container sees it fully built.
         */
        @Volatile
        var koin: Koin? = null

        fun libraryModule(context: Context) = module {
            single { JsonProvider() }
            single<SettingsDataSource> {
                LocalSettingsDataSource(
                    context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE),
                    get<JsonProvider>().provideGson(),
                    Dispatchers.IO
                )
            }
            single<AccountRepository> { DefaultAccountRepository(get()) }
            single<EbtApiService> {
                // dcsHost is read once, when the service is first needed; Retrofit requires the
                // base address to end in a slash, which ebt/ supplies.
                Retrofit.Builder().baseUrl(EbtFramework.dcsHost() + "ebt/")
                    .addConverterFactory(GsonConverterFactory.create(get<JsonProvider>().provideGson()))
                    .build().create(EbtApiService::class.java)
            }
            single<EbtDataSource> { RestEbtDataSource(context, get()) }
            single<EbtRepository> {
                DefaultEbtRepository(get(), get(), get(), context.resources.getInteger(R.integer.ebt_protocol_version),
                    context.resources.getInteger(R.integer.ebt_program_id))
            }
            single { PermissionHelper(context) }
            single<EbtBluetoothScanner> { NoTagBluetoothScanner() }
            single<EbtNfcReader> { NfcEbtScanner(context, get(), get()) }
        }
    }
}
