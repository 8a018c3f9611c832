package com.bridavia.ebtlibrary

import android.content.Context
import android.util.Base64
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import timber.log.Timber
import ebt.nfc.EbtNfcReader
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import repository.AccountRepository
import repository.EbtRepository
import uc.ScopeProvider
import wc.ApiConfig
import wc.DeviceInfo
import ebt.model.Ebt as EbtDevice
import wc.EbtInfo
import wc.EbtResult
import ebt.model.UpdateProgress
import xc.AccessTokenRequest
import xc.ConfigRequest
import xc.EbtRequest
import xc.ImageRequest
import xc.ProfileRequest
import yc.JsonProvider

/**
 * Single process-wide instance, obtained through getInstance. It registers itself as a lifecycle
 * observer on each activity passed to startEbtDiscovery.
 */
class BridaviaEbtLibrary private constructor(
    context: Context,
    mainContext: CoroutineDispatcher = Dispatchers.Main,
    private val ioContext: CoroutineDispatcher = Dispatchers.Default
) : LifecycleObserver {
    /**
     * These fields live in the companion, so preflight data, label data and saved EBT info are
     * shared for the whole process and outlive any one activity.
     */
    companion object {
        private var labelData: String? = null
        private var preflightData: EbtResult? = null
        private var instance: BridaviaEbtLibrary? = null

        // Map to store the updated EBT info, this is cleared by clearEbtInfo
        private val updatedEbtInfoMap = HashMap<String, EbtInfo>()

        fun getInstance(context: Context): BridaviaEbtLibrary {
            if (instance == null) {
                // Only the application context is kept, so the long-lived instance never holds on
                // to the caller's activity.
                instance = BridaviaEbtLibrary(context.applicationContext)
            }
            return instance!!
        }

        fun clearEbtInfo() {
            updatedEbtInfoMap.clear()
        }
    }


    private val mainScope = CoroutineScope(mainContext)
    private val ioScope = CoroutineScope(ioContext)


    private val provider = ScopeProvider(context)

    @OptIn(org.koin.core.annotation.KoinInternalApi::class) private val scope get() = if (provider is org.koin.core.component.KoinScopeComponent) provider.scope else provider.getKoin().scopeRegistry.rootScope

    /**
     * Resolved on first use rather than at construction. SYNCHRONIZED makes sure only one instance
     * is created, even if main and IO coroutines touch it at the same time.
     */
    private val accountRepository : AccountRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(AccountRepository::class, null, null)
    }

    private val ebtRepository : EbtRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(EbtRepository::class, null, null)
    }

    private val nfcReader : EbtNfcReader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(EbtNfcReader::class, null, null)
    }

    private val jsonProvider : JsonProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(JsonProvider::class, null, null)
    }

    // Weak reference to the activity that started the discovery, to prevent memory leak.
    private var timeoutActivity: WeakReference<AppCompatActivity>? = null

    private var readerEnabled: Boolean = false

    // Save the EBT info to a map to make in accessible at a later point.
    // If the ebtId is null or empty, it will be saved with the device info's id as key.
    private fun saveEbtInfo(
        ebtId: String?,
        ebtConfig: ApiConfig?,
        errorMessage: String?,
        ebtDeviceInfo: DeviceInfo?
    ) {
        // An empty ebtId counts as absent. Entries with neither an id nor device info all fall
        // back to the same key and replace each other.
        if (ebtId != null && ebtId.isNotEmpty()) {
            updatedEbtInfoMap[ebtId] = EbtInfo(ebtId, ebtConfig, ebtDeviceInfo, errorMessage)
        } else {
            val key = ebtDeviceInfo?.id ?: ""
            updatedEbtInfoMap[key] = EbtInfo(
                null,
                ebtConfig,
                ebtDeviceInfo,
                errorMessage
            )
        }
    }

    private fun setPreflightData(ebtResult: EbtResult) {
        preflightData = ebtResult
    }

    fun stopNfcScan(): Boolean {
        return nfcReader.stopScan()
    }

    fun isNfcEnabled(): Boolean {
        return nfcReader.isEnabled()
    }

    fun isNfcAvailable(): Boolean {
        return nfcReader.isAvailable()
    }

    fun stopEbtDiscovery(): Boolean {
        // Returns false when the activity has been collected or reader mode was never enabled, for
        // example because NFC was off at discovery start.
        timeoutActivity?.get()?.let { activity ->
            if(readerEnabled) {
                val disabled = nfcReader.disableReaderMode(activity)
                return disabled;
            }
            return false;
        }
        return false;
    }

    // Updates a discovered EBT with the data of the given request.
    // Providing the necessary data and callbacks to update the EBT chip.
    private fun updateRegisterEbt(
        discoveredEbt: EbtDevice,
        onUpdateProgress: (updateProgress: UpdateProgress, progress: Float) -> Unit,
        onError: (e: Exception) -> Unit,
        onEbtFound: (device: DeviceInfo) -> Unit,
        ebtRequest: EbtRequest
    ) {
        // Check if the preflight data is available
        // This is needed to be able to upload the EBT data.
        if(preflightData == null){
            // This check runs before launching, so misuse throws straight to the caller and does
            // not go through onError.
            throw IllegalStateException("You must retrieve preflight data before you can discover EBT devices.")
        }

        // Stop the NFC scanning
        stopNfcScan();
        // Declared outside try so the catch block can still record the device when a later step
        // fails.
        var deviceInfo: DeviceInfo? = null
        // Start the coroutine to discover and update the EBT
        mainScope.launch {
            try {
                // Connect to the EBT device
                onUpdateProgress(UpdateProgress.CONNECTING, 3f)
                val ebtInfoVerify = withContext(ioContext) {
                    nfcReader.fetchEbtInfo(preflightData?.configuration!!, discoveredEbt)
                }
                // Get the signed data and upload it to the EBT device
                onUpdateProgress(UpdateProgress.UPDATING, 5f)
                val ebtResult = withContext(ioContext){
                    discoveredEbt.session
                    ebtRepository.uploadEbtData(null, ebtInfoVerify, ebtRequest)
                }
                // Save the device info
                deviceInfo = ebtResult.deviceInfo

                deviceInfo?.let { onEbtFound(it) }
                // Update the EBT device with the received data
                withContext(ioContext) {
                    // onUpdateProgress is handed to updateEbts inside ioContext, so the calls it
                    // makes there are not guaranteed to be on the main dispatcher.
                    nfcReader.updateEbts(ebtResult.updates, onUpdateProgress)
                }
                // Verify the EBT data
                onUpdateProgress(UpdateProgress.VERIFYING, 80f)
                withContext(ioContext){
                    // Generate a verify request to verify the EBT data
                    val verifyRequest = discoveredEbt.session!!.createVerifyRequest(ebtResult.updates)
                    // Verify the EBT data
                    ebtRepository.verifyEbtUpdate(verifyRequest)
                }

                onUpdateProgress(UpdateProgress.SUCCESS, 100f)
                // Saved with a null id, so the entry is keyed by the device info id. It is stored
                // after SUCCESS is reported, unlike updateEbt.
                saveEbtInfo(null, null, "success", deviceInfo);
            } catch (e: Exception){
                saveEbtInfo(null, null, "error", deviceInfo);
                Timber.e(e)
                // All exceptions are currently passed to the onError function.
                onError(e)
            } finally {
                // Runs on both success and failure.
                nfcReader.cancelTimeout()
            }
        }
    }

    /**
     * Retrieves the preflight data if it has not been retrieved yet.
     */
    fun preflight(onSuccess: () -> Unit, onError: (e: Exception) -> Unit) {
        // The preflight result is cached for the whole process. A later call invokes onSuccess
        // synchronously. Calls made while a fetch is still pending each start their own fetch.
        if (preflightData == null){
            mainScope.launch {
                try {
                    val preflight = withContext(ioContext){
                        ebtRepository.preflight()
                    }
                    // Stored before onSuccess so the callback can start discovery right away.
                    setPreflightData(preflight)
                    onSuccess();
                } catch (e: Exception){
                    Timber.e(e)
                    onError(e)
                }
            }
        } else {
            onSuccess();
        }
    }

    fun startDiscoveryWithToken(
        accessToken: String,
        activity: AppCompatActivity,
        onUpdateProgress: (updateProgress: UpdateProgress, progress: Float) -> Unit,
        onNfcDetected: () -> Unit,
        onEbtFound: (device: DeviceInfo) -> Unit,
        onError: (e: Exception) -> Unit,
        timeout: Long?,
        onTimeout: (() -> Unit)?
    ) {
        startDiscovery(
            activity,
            onUpdateProgress,
            onNfcDetected,
            onEbtFound,
            onError,
            timeout,
            AccessTokenRequest(accessToken), onTimeout
        );
    }

    fun startDiscovery(
        activity: AppCompatActivity,
        onUpdateProgress: (updateProgress: UpdateProgress, progress: Float) -> Unit,
        onNfcDetected: () -> Unit,
        onEbtFound: (device: DeviceInfo) -> Unit,
        onError: (e: Exception) -> Unit,
        timeout: Long?,
        ebtRequest: EbtRequest, onTimeout: (() -> Unit)?
    ) {
        // Only the first discovered device is used. An empty list does nothing.
        startEbtDiscovery(activity, onNext = { devices -> // Send the passed ebt request to the function
            val selectedDevice = devices.firstOrNull();
            selectedDevice?.let {
                updateRegisterEbt(
                    it,
                    onUpdateProgress,
                    onError,
                    onEbtFound,
                    ebtRequest,
                )
            }
        }, onNfcDetected, onError, timeout, onTimeout)
    }

    fun setAppUuid(appUuid: String){
        if (appUuid.isEmpty()) {
            throw java.lang.IllegalArgumentException("Appuuid is empty.")
        }
        // Blocks the calling thread until the value is stored.
        runBlocking {
            accountRepository.setAppUuid(appUuid)
        }
    }

    fun setEmailAddress(emailAddress: String){
        // Trimmed before validation, and the trimmed value is what gets stored.
        val trimmedEmail = emailAddress.trim()
        if (trimmedEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(
                trimmedEmail
            ).matches()) {
            throw java.lang.IllegalArgumentException("Email is not an valid email address.")
        }
        runBlocking {
            accountRepository.setEmailAddress(trimmedEmail)
        }
    }

    fun setFrameworkVersion(frameworkVersion: String){
        if (frameworkVersion.isEmpty()) {
            throw java.lang.IllegalArgumentException("frameworkVersion is empty.")
        }
        runBlocking {
            accountRepository.setFrameworkVersion(frameworkVersion)
        }
    }

    fun setLabelData(labelData: String){
        BridaviaEbtLibrary.labelData = labelData
    }

    fun startEbtDiscovery(
        activity: AppCompatActivity,
        onNext: (device: List<EbtDevice>) -> Unit,
        onNfcDetected: () -> Unit,
        onError: (e: Exception) -> Unit,
        timeout: Long?,
        onTimeout: (() -> Unit)?
    ) : Boolean {
        // A given timeout must be greater than zero
        if (timeout != null && timeout <= 0){
            throw IllegalArgumentException("Timeout cannot be lower or equal to zero")
        }
        // Check if the preflight data is available
        // This is needed to be able to upload the EBT data.
        if(preflightData == null){
            throw IllegalStateException("You must retrieve preflight data before you can discover EBT devices.")
        }
        // Registering lets ON_STOP end the scan. Adding the same observer again when discovery
        // restarts does not register it twice.
        activity.lifecycle.addObserver(this)
        timeoutActivity  = WeakReference(activity)

        // Reader mode is only enabled while NFC is on. Otherwise readerEnabled keeps its previous
        // value.
        if (isNfcEnabled()) {
            nfcReader.enableReaderMode(activity)
            readerEnabled = true;
        }

        nfcReader.setOnNfcDetected {
            mainScope.launch {
                onNfcDetected()
            }
        }

        // Restarts discovery with the same arguments. This registers the detected and lost
        // listeners again and repeats the preconditions above.
        nfcReader.setOnNfcLost {
            // Notify the caller, stop the NFC scan and rerun the discovery
            mainScope.launch {
                onTimeout?.invoke()
                stopNfcScan()
                startEbtDiscovery(activity, onNext, onNfcDetected, onError, timeout, onTimeout)
            }
        }

        // Cannot be null here because the check above already threw.
        val preflightRequest = preflightData?.configuration!!
        return nfcReader.startScan(preflightRequest, timeout, onNext, onError)
    }

    fun updateEbt(
        discoveredEbt: EbtDevice,
        onUpdateProgress: (updateProgress: UpdateProgress, progress: Float) -> Unit,
        onError: (e: Exception) -> Unit,
        onEbtFound: (device: DeviceInfo) -> Unit
    ) {
        // Check if the preflight data is available
        // This is needed to be able to upload the EBT data.
        if(preflightData == null){
            throw IllegalStateException("You must retrieve preflight data before you can discover EBT devices.")
        }
        // The email address must be set before an EBT can be updated.
        val emailAddress = runBlocking {
            accountRepository.getEmailAddress()
        } ?: throw IllegalStateException("You need to set a valid email address in order to update the EBT.")

        val labelData = BridaviaEbtLibrary.labelData
            ?: throw IllegalStateException("You must provide LabelData to the library before an EBT can be updated.")

        // Get the payload of the label data
        val payload = labelData.split(".")[1]
        // Decode the payload to a JSON string
        val decodedPayload = Base64.decode(payload, Base64.URL_SAFE)
        // Parse the payload to a API config object
        val jsonString = String(decodedPayload, Charset.defaultCharset())
        // Parsed before launching, so malformed label data throws synchronously. apiConfig is then
        // available to both the success and error records.
        val apiConfig = jsonProvider.provideGson().fromJson(jsonString, ApiConfig::class.java)

        // Stop the NFC scanning
        stopNfcScan()
        var deviceInfo: DeviceInfo? = null
        // Start the coroutine to discover and update the EBT
        mainScope.launch {
            try {
                // Connect to the EBT device
                onUpdateProgress(UpdateProgress.CONNECTING, 3f)
                val ebtInfoVerify = withContext(ioContext) {
                    nfcReader.fetchEbtInfo(preflightData?.configuration!!, discoveredEbt)
                }

                // Get the signed data and upload it to the EBT device
                onUpdateProgress(UpdateProgress.UPDATING, 5f)
                val ebtResult = withContext(ioContext) {
                    discoveredEbt.session
                    ebtRepository.updateEbt(emailAddress, null, labelData, ebtInfoVerify)
                }
                // Save the device info
                deviceInfo = ebtResult.deviceInfo
                deviceInfo?.let { onEbtFound(it) }

                // Update the EBT device with the received data
                withContext(ioContext){
                    nfcReader.updateEbts(ebtResult.updates, onUpdateProgress)
                }

                // Verify the EBT data
                onUpdateProgress(UpdateProgress.VERIFYING, 80f)
                withContext(ioContext){
                    // Generate a verify request to verify the EBT data
                    val verifyRequest = discoveredEbt.session!!.createVerifyRequest(ebtResult.updates)
                    // Verify the EBT data
                    ebtRepository.verifyEbt(verifyRequest)
                }

                // Save the device info to the ebt info list
                saveEbtInfo(labelData, apiConfig, "success", deviceInfo)
                // Inform the user that the EBT is updated
                onUpdateProgress(UpdateProgress.SUCCESS, 100f)
            } catch (e: Exception){
                saveEbtInfo(labelData, apiConfig, "error", deviceInfo)
                Timber.e(e)
                // All exceptions are currently passed to the onError function.
                onError(e)
            } finally {
                // Cancel the timeout
                nfcReader.cancelTimeout()
            }
        }
    }

    fun startDiscoveryWithConfig(
        accessToken: String,
        activity: AppCompatActivity,
        onUpdateProgress: (updateProgress: UpdateProgress, progress: Float) -> Unit,
        onNfcDetected: () -> Unit,
        onEbtFound: (device: DeviceInfo) -> Unit,
        onError: (e: Exception) -> Unit,
        timeout: Long?,
        onTimeout: (() -> Unit)?
    ) {
        startDiscovery(
            activity,
            onUpdateProgress,
            onNfcDetected,
            onEbtFound,
            onError,
            timeout,
            ConfigRequest(accessToken), onTimeout
        );
    }

    // Exposes the saved EBT info as a list
    fun getEbtInfoList(): List<EbtInfo> {
        // Returns a copy of the values. The order follows HashMap iteration and is unspecified.
        return updatedEbtInfoMap.values.toList()
    }

    /**
     * Function to discover and update the EBT data with just the activity and callbacks
     * Email and label data needs to be set before calling this function
     */
    fun discoverAndUpdateEbt(
        activity: AppCompatActivity,
        onUpdateProgress: (updateProgress: UpdateProgress, progress: Float) -> Unit,
        onNfcDetected: () -> Unit,
        onEbtFound: (device: DeviceInfo) -> Unit = {},
        onError: (e: Exception) -> Unit,
        timeout: Long? = null,
        onTimeout: (() -> Unit)? = null
    ) {
        // Email and label data are only checked inside updateEbt, when a device is found, not when
        // discovery starts.
        startEbtDiscovery(
            activity,
            onNext = { devices -> // Send the passed ebt request to the function
                val selectedDevice = devices.firstOrNull();
                selectedDevice?.let {
                    updateEbt(
                        it,
                        onUpdateProgress,
                        onError,
                        onEbtFound,
                    )
                }
            },
            onNfcDetected,
            onError,
            timeout,
            onTimeout
        );
    }

    fun startDiscoveryWithImage(
        accessToken: String,
        base64Image: String,
        activity: AppCompatActivity,
        onUpdateProgress: (updateProgress: UpdateProgress, progress: Float) -> Unit,
        onNfcDetected: () -> Unit,
        onEbtFound: (device: DeviceInfo) -> Unit,
        onError: (e: Exception) -> Unit,
        timeout: Long?,
        onTimeout: (() -> Unit)?
    ) {
        startDiscovery(
            activity,
            onUpdateProgress,
            onNfcDetected,
            onEbtFound,
            onError,
            timeout,
            ImageRequest(accessToken, base64Image), onTimeout
        );
    }

    /**
     * Triggered through the activity lifecycle registered in startEbtDiscovery. Stopping both the
     * scan and reader mode keeps NFC from running after the activity is no longer visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        stopNfcScan()
        stopEbtDiscovery()
    }

    fun startDiscoveryWithProfile(
        accessToken: String,
        activity: AppCompatActivity,
        onUpdateProgress: (updateProgress: UpdateProgress, progress: Float) -> Unit,
        onNfcDetected: () -> Unit,
        onEbtFound: (device: DeviceInfo) -> Unit,
        onError: (e: Exception) -> Unit,
        timeout: Long?,
        onTimeout: (() -> Unit)?
    ) {
        startDiscovery(
            activity,
            onUpdateProgress,
            onNfcDetected,
            onEbtFound,
            onError,
            timeout,
            ProfileRequest(accessToken), onTimeout
        );
    }

    fun getEmailAddress(): String? {
        // Blocks the calling thread until the repository returns.
        return runBlocking {
            accountRepository.getEmailAddress()
        }
    }

}
