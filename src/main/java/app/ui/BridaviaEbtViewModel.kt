/*
 * Drives a Bridavia EBT update for a screen, starting with a preflight check and then one of
 * several library discovery modes. Each mode reports progress, NFC detection, the found device and
 * errors through callbacks, which become LiveData the screen observes, with an icon chosen per
 * product type. A shared flag latches the first success or error so later callbacks are ignored. A
 * dismissed flag set on timeout stops all further reporting through isActive. The access token,
 * and for image updates the Base64 data, must be set before a start method runs, and start methods
 * call setValue, so they must run on the main thread.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridavia.ebtlibrary.BridaviaEbtLibrary
import ec.toProductType
import gc.NfcEvent
import gc.Resource
import logging.Logger
import kotlinx.coroutines.launch
import app.analytics5.EbtFramework
import app.analytics5.ProductIcons
import model.UiState
import model.UpdateStatus
import app.analytics.event.BridaviaState
import app.analytics.event.BridaviaValue
import app.network2.ApiException
import ebt.model.UpdateProgress
import yb.ProductType

internal class BridaviaEbtViewModel(private val library: BridaviaEbtLibrary) : ViewModel() {
    private val preflightState = MutableLiveData<Resource<UiState>>()
    private val updateState = MutableLiveData<Resource<UpdateStatus>>()
    private val deviceStatus = MutableLiveData<Int>()
    private val libraryReady = MutableLiveData<Boolean>()
    private val nfcEvent = MutableLiveData<NfcEvent>()
    private val updateProgress = MutableLiveData<Float>()
    /**
     * Starts as false so isActive is true until a timeout posts true; an unset value would also
     * read as inactive, since isActive compares against false.
     */
    private val dismissed = MutableLiveData(false)

    private var accessToken = ""
    private var base64Data = ""
    /**
     * Reset to false by every start method, and set to true by a SUCCESS progress report or by the
     * first error.
     */
    private var updateSucceeded = false

    // Unmapped product types fall back to the Bridavia icon
    private val productIcons = mapOf(
        ProductType.RIMOWA to ProductIcons.rimowa,
        ProductType.BRIDAVIA to ProductIcons.bridavia,
        ProductType.BRIDAVIA_FLEX to ProductIcons.bridaviaFlex
    ).withDefault { ProductIcons.bridavia }

    /**
     * Sets Loading at once, then runs the library preflight in viewModelScope; both callbacks use
     * setValue, so they must be delivered on the main thread.
     */
    fun preflight() {
        preflightState.setValue(Resource(UiState.Loading))
        viewModelScope.launch {
            try {
                library.preflight(
                    {
                        EbtFramework.getInstance().getListener()?.onStateChange(BridaviaState.CHECK_IN_SUCCESS, null)
                        preflightState.setValue(Resource(UiState.Success))
                    },
                    { throwable ->
                        val data = (throwable as? ApiException)?.let {
                            mutableMapOf<BridaviaValue, String>().apply {
                                it.getReason()?.let { reason ->
                                    put(BridaviaValue.RESPONSE_MESSAGE, reason)
                                }
                                it.getStatusCode()?.let { code ->
                                    put(BridaviaValue.RESPONSE_STATUS_CODE, code.toString())
                                }
                            }
                        }
                        EbtFramework.getInstance().getListener()?.onStateChange(BridaviaState.CHECK_IN_ERROR, data)
                        preflightState.setValue(Resource(UiState.Error))
                    }
                )
            } catch (e: Exception) {
                preflightState.setValue(Resource(UiState.Error))
            }
        }
    }

    fun syncLibrary() {
        library.stop()
    }

    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

    fun setBase64(base64: String) {
        base64Data = base64
    }

    fun startRimowaUpdate(activity: AppCompatActivity) {
        updateSucceeded = false
        publishLibraryStatus()
        // This is the only variant that skips a null found device before mapping it to an icon.
        library.startDiscoveryWithToken(
            accessToken,
            activity,
            ::onUpdateProgress,
            ::onNfcDetected,
            { if (it != null) deviceStatus.postValue(productIcons.getValue(it.toProductType())) },
            {
                // Latch: the first reported error wins. Later errors and progress are dropped
                // until the next start resets the flag, and nothing is reported once dismissed.
                // Posted like the progress, so a progress posted just before cannot land after it.
                if (!updateSucceeded && isActive) {
                    updateSucceeded = true
                    Logger.e(it, "Update EBT failed")
                    updateState.postValue(Resource(UpdateStatus.ERROR))
                }
            },
            null
        ) { dismissed.postValue(true) }
    }

    fun startBridaviaUpdate(activity: AppCompatActivity) {
        updateSucceeded = false
        publishLibraryStatus()
        // Same flow as startRimowaUpdate, but the found device goes to toProductType without a
        // null check.
        library.startDiscoveryWithToken(
            accessToken,
            activity,
            ::onUpdateProgress,
            ::onNfcDetected,
            { deviceStatus.postValue(productIcons.getValue(it.toProductType())) },
            {
                if (!updateSucceeded && isActive) {
                    updateSucceeded = true
                    Logger.e(it, "Update EBT failed")
                    updateState.postValue(Resource(UpdateStatus.ERROR))
                }
            },
            null
        ) { dismissed.postValue(true) }
    }

    fun startFlexUpdate(activity: AppCompatActivity) {
        updateSucceeded = false
        publishLibraryStatus()
        // Same callbacks as the token variants, but the discovery goes through
        // startDiscoveryWithProfile.
        library.startDiscoveryWithProfile(
            accessToken,
            activity,
            ::onUpdateProgress,
            ::onNfcDetected,
            { deviceStatus.postValue(productIcons.getValue(it.toProductType())) },
            {
                if (!updateSucceeded && isActive) {
                    updateSucceeded = true
                    Logger.e(it, "Update EBT failed")
                    updateState.postValue(Resource(UpdateStatus.ERROR))
                }
            },
            null
        ) { dismissed.postValue(true) }
    }

    fun startFirmwareUpdate(activity: AppCompatActivity) {
        updateSucceeded = false
        publishLibraryStatus()
        // Same callbacks again, with discovery through startDiscoveryWithConfig.
        library.startDiscoveryWithConfig(
            accessToken,
            activity,
            ::onUpdateProgress,
            ::onNfcDetected,
            { deviceStatus.postValue(productIcons.getValue(it.toProductType())) },
            {
                if (!updateSucceeded && isActive) {
                    updateSucceeded = true
                    Logger.e(it, "Update EBT failed")
                    updateState.postValue(Resource(UpdateStatus.ERROR))
                }
            },
            null
        ) { dismissed.postValue(true) }
    }

    fun startUpdateWithBase64(activity: AppCompatActivity) {
        updateSucceeded = false
        publishLibraryStatus()
        // Sends whatever setBase64 stored last along with the token; the callbacks match the other
        // start methods.
        library.startDiscoveryWithImage(
            accessToken = accessToken,
            base64Image = base64Data,
            activity = activity,
            onUpdateProgress = ::onUpdateProgress,
            onNfcDetected = ::onNfcDetected,
            onEbtFound = { deviceStatus.postValue(productIcons.getValue(it.toProductType())) },
            onError = {
                if (!updateSucceeded && isActive) {
                    updateSucceeded = true
                    Logger.e(it, "Update EBT failed")
                    updateState.postValue(Resource(UpdateStatus.ERROR))
                }
            },
            timeout = null,
            onTimeout = { dismissed.postValue(true) }
        )
    }

    /**
     * Posts the progress value and the mapped status only while not latched and not dismissed. A
     * SUCCESS report is still posted, then latches. For example, SUCCESS at 1.0 posts 1.0 and its
     * mapped status, and a later error callback posts nothing.
     */
    private fun onUpdateProgress(progress: UpdateProgress, status: Float) {
        if (!updateSucceeded && isActive) {
            if (progress == UpdateProgress.SUCCESS) updateSucceeded = true
            updateProgress.postValue(status)
            updateState.postValue(Resource(UpdateStatus.toUpdateStatus(progress)))
        }
    }

    /**
     * Uses setValue, unlike the other update callbacks, so the library must call it on the main
     * thread. It emits a fresh NfcEvent and then NFC_DETECTED without checking the latch or
     * isActive.
     */
    private fun onNfcDetected() {
        nfcEvent.setValue(NfcEvent())
        updateState.setValue(Resource(UpdateStatus.NFC_DETECTED))
    }

    /**
     * Reads NFC enablement at each start, so observers get it before discovery begins.
     */
    private fun publishLibraryStatus() {
        libraryReady.setValue(library.isNfcEnabled())
    }

    /**
     * Expose the mutable holders as read-only LiveData, so only this class can change them.
     */
    val preflightLiveData: LiveData<Resource<UiState>> get() = preflightState
    val updateStateLiveData: LiveData<Resource<UpdateStatus>> get() = updateState
    val deviceStatusLiveData: LiveData<Int> get() = deviceStatus
    val dismissedLiveData: LiveData<Boolean> get() = dismissed
    val libraryReadyLiveData: LiveData<Boolean> get() = libraryReady
    val progressLiveData: LiveData<Float> get() = updateProgress
    /**
     * Reads the current value, so a dismissal sent with postValue only counts once it has been
     * applied on the main thread.
     */
    val isActive: Boolean get() = dismissed.getValue() == false
}
