package uc

import android.content.Context
import app.settings.LocalSettingsDataSource
import datasource.SettingsDataSource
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
import yc.JsonProvider

/**
 * Gives the bag-tag library its own Koin container, apart from any the host app starts, so that
 * the library's repositories, NFC reader and JSON parser are one per process.
 */
class ScopeProvider(context: Context) : KoinComponent {
    private val appContext = context.applicationContext

    override fun getKoin(): Koin = koin ?: synchronized(ScopeProvider::class.java) {
        koin ?: koinApplication { modules(libraryModule(appContext)) }.koin.also { koin = it }
    }

    private companion object {
        const val PREFERENCES = "bridavia_ebt_library"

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
            single { PermissionHelper(context) }
            single<EbtBluetoothScanner> { NoTagBluetoothScanner() }
            single<EbtNfcReader> { NfcEbtScanner(context, get(), get()) }
        }
    }
}
